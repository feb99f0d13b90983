/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: the parts of the
 * collected data that the configuration's report rules (ON_CHANGE, COMPONENT_CHANGE(...)) name.
 */
package com.velreza.sdk.configuration;

public enum DataComponent {
    /**
     * The values the app passes to report and rtd.
     */
    app_data,
    /**
     * The DeviceInfo values the app passes.
     */
    device_data,
    /**
     * The advertising id and its limit-tracking flag.
     */
    identifiers_data
}
