/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: what gives the SDK the
 * device's advertising id and whether the user limits ad tracking.
 */
package com.velreza.sdk.data;

public interface AdIdHandler {

    /**
     * @return the advertising id, or null when there is none
     */
    String getAdvertiserId();

    boolean isLimitedTrackingEnabled();
}
