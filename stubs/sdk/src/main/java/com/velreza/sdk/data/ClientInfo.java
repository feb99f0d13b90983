/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: the data collected for
 * one report or RTD call (advertising id, the app's values and the device's values), which can be
 * added to a request's query and stored as JSON to compare with the next call.
 */
package com.velreza.sdk.data;

import com.velreza.sdk.configuration.DataComponent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;

public class ClientInfo {

    public static class IdentifiersData {
        private final String advertiserId;
        private final boolean limitedTrackingEnabled;

        public IdentifiersData(String advertiserId, boolean limitedTrackingEnabled) {
            this.advertiserId = advertiserId;
            this.limitedTrackingEnabled = limitedTrackingEnabled;
        }

        public String getAdvertiserId() {
            return advertiserId;
        }

        public boolean isLimitedTrackingEnabled() {
            return limitedTrackingEnabled;
        }
    }

    private final IdentifiersData identifiersData;
    private final Map<String, String> appData = new TreeMap<>();
    private final Map<String, String> deviceData = new TreeMap<>();

    public ClientInfo(IdentifiersData identifiersData, Map<String, String> appData, Map<String, String> deviceData) {
        this.identifiersData = identifiersData;
        putAll(this.appData, appData);
        putAll(this.deviceData, deviceData);
    }

    /**
     * Null names and values are left out.
     */
    private static void putAll(Map<String, String> target, Map<String, String> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, String> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public IdentifiersData getIdentifiersData() {
        return identifiersData;
    }

    /**
     * The component's data as text, for comparing two calls.
     */
    public String valueOf(DataComponent component) {
        switch (component) {
            case app_data:
                return appData.toString();
            case device_data:
                return deviceData.toString();
            default:
                return identifiersData.getAdvertiserId() + "|" + identifiersData.isLimitedTrackingEnabled();
        }
    }

    /**
     * Adds the advertising id (xl8Id, with idtype AAID) and every app and device value.
     */
    public void toQueryParams(HttpUrl.Builder builder) {
        if (identifiersData.getAdvertiserId() != null) {
            builder.addQueryParameter("xl8Id", identifiersData.getAdvertiserId());
            builder.addQueryParameter("idtype", "AAID");
        }
        for (Map.Entry<String, String> entry : appData.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : deviceData.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("advertiser_id", identifiersData.getAdvertiserId());
        json.put("limited_tracking", identifiersData.isLimitedTrackingEnabled());
        json.put("app_data", new JSONObject(appData));
        json.put("device_data", new JSONObject(deviceData));
        return json;
    }

    /**
     * @return the info stored with toJson, or null for no text
     */
    public static ClientInfo fromJson(String text) throws JSONException {
        if (text == null) {
            return null;
        }
        JSONObject json = new JSONObject(text);
        IdentifiersData identifiers = new IdentifiersData(json.optString("advertiser_id", null),
                json.optBoolean("limited_tracking", false));
        return new ClientInfo(identifiers, toMap(json.optJSONObject("app_data")), toMap(json.optJSONObject("device_data")));
    }

    private static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new TreeMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }
}
