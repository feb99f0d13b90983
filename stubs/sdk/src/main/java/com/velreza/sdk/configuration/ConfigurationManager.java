/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: the SDK's
 * configuration. The real SDK fetches it from velreZa's CDN, which can't be reached here; this one
 * is read from a JSON document, e.g. {"disabled":false, "rtd_end_point":"...",
 * "optout_end_point":"...", "report_end_point":"...", "data_components":{"app_data":"ON_CHANGE"}}.
 * Each data component maps to the rule that decides when a report is sent.
 */
package com.velreza.sdk.configuration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationManager {

    private final boolean disabled;
    private final String rtdEndPoint;
    private final String optoutEndPoint;
    private final String reportEndPoint;
    private final Map<DataComponent, String> dataComponentConfiguration = new LinkedHashMap<>();

    private ConfigurationManager(JSONObject json) throws JSONException {
        disabled = json.optBoolean("disabled", false);
        rtdEndPoint = json.optString("rtd_end_point", null);
        optoutEndPoint = json.optString("optout_end_point", null);
        reportEndPoint = json.optString("report_end_point", null);
        JSONObject components = json.optJSONObject("data_components");
        if (components != null) {
            Iterator<String> keys = components.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dataComponentConfiguration.put(DataComponent.valueOf(key), components.getString(key));
            }
        }
    }

    /**
     * @throws JSONException       when the text is not such a JSON object
     * @throws IllegalArgumentException when a data component is not one of DataComponent
     */
    public static ConfigurationManager fromJson(String json) throws JSONException {
        return new ConfigurationManager(new JSONObject(json));
    }

    /**
     * True when velreZa asks the SDK to stay silent.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public String rtdEndPoint() {
        return rtdEndPoint;
    }

    public String optoutEndPoint() {
        return optoutEndPoint;
    }

    public String reportEndPoint() {
        return reportEndPoint;
    }

    /**
     * The report rule of each data component; the map may be changed by the caller.
     */
    public Map<DataComponent, String> getDataComponentConfiguration() {
        return dataComponentConfiguration;
    }
}
