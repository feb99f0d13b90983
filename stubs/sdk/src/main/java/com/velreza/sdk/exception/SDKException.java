/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: an error of the SDK,
 * with its kind and the properties that describe it (endpoint, response, ...).
 */
package com.velreza.sdk.exception;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SDKException extends RuntimeException {

    private final SDKErrorEnum error;
    private final Map<String, String> properties;

    public SDKException(SDKErrorEnum error, Map<String, String> properties, Throwable cause) {
        super(error.name() + (properties != null ? " " + properties : ""), cause);
        this.error = error;
        this.properties = properties == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public SDKErrorEnum getError() {
        return error;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
