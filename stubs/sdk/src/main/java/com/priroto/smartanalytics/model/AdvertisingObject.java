/*
 * Stands in for the missing part of the SmartAnalytics SDK: the advertising object that
 * SAUtil.getAdvertisingObject hands to SmartAnalytics, holding an advertising id and whether the
 * user limits ad tracking.
 */
package com.priroto.smartanalytics.model;

import androidx.annotation.NonNull;

public class AdvertisingObject {

    @NonNull
    private final String advertId;
    private final boolean isLimitAdTrackingEnabled;

    public AdvertisingObject(@NonNull String advertId, boolean isLimitAdTrackingEnabled) {
        this.advertId = advertId;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
    }

    @NonNull
    public String getAdvertId() {
        return advertId;
    }

    public boolean getIsLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }
}
