/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: facts about the device
 * that the app hands to the SDK itself (so the SDK needs no permission to find them), as names and
 * values.
 */
package com.velreza.sdk.data;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class DeviceInfo {

    private final Map<String, String> values = new TreeMap<>();

    public DeviceInfo put(String name, String value) {
        values.put(name, value);
        return this;
    }

    public Map<String, String> getValues() {
        return Collections.unmodifiableMap(values);
    }
}
