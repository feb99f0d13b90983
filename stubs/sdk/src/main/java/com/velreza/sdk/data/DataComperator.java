/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: answers the report
 * rules' questions for DecisionMaker, as "true" or "false": has a data component changed since the
 * last report (it has when there was none), and has a period (in seconds) passed since it.
 */
package com.velreza.sdk.data;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.DataComponent;

public class DataComperator {

    private final ClientInfo current;
    private final ClientInfo previous;
    private final long lastUpdate;

    /**
     * @param lastUpdate time of the last report, in milliseconds since the epoch (0 for none)
     */
    public DataComperator(ClientInfo current, ClientInfo previous, long lastUpdate, ConfigurationManager configuration) {
        this.current = current;
        this.previous = previous;
        this.lastUpdate = lastUpdate;
    }

    public String evaluateOnChange(DataComponent component) {
        if (previous == null) {
            return "true";
        }
        return String.valueOf(!current.valueOf(component).equals(previous.valueOf(component)));
    }

    /**
     * @param seconds the period, as a whole number of seconds
     */
    public String evaluateTimePeriod(String seconds) {
        long period = Long.parseLong(seconds.trim()) * 1000L;
        return String.valueOf(System.currentTimeMillis() - lastUpdate >= period);
    }
}
