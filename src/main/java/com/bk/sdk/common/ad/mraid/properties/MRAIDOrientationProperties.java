package com.bk.sdk.common.ad.mraid.properties;

import java.util.Map;

/**
 * The ad's orientation wishes (mraid.setOrientationProperties): forceOrientation is 0 for
 * portrait, 1 for landscape and 2 for none; allowOrientationChange lets the screen rotate when
 * nothing is forced.
 */
public class MRAIDOrientationProperties {
    public static final int FORCE_ORIENTATION_PORTRAIT = 0;
    public static final int FORCE_ORIENTATION_LANDSCAPE = 1;
    public static final int FORCE_ORIENTATION_NONE = 2;

    public boolean allowOrientationChange = true;
    public int forceOrientation = FORCE_ORIENTATION_NONE;

    /**
     * Reads the values the page sent ("true"/"false" and "portrait"/"landscape"/"none"); a value
     * that is missing keeps its current setting.
     */
    public void update(Map<String, String> properties) {
        String allow = properties.get("allowOrientationChange");
        if (allow != null) {
            allowOrientationChange = Boolean.parseBoolean(allow);
        }
        String force = properties.get("forceOrientation");
        if ("portrait".equals(force)) {
            forceOrientation = FORCE_ORIENTATION_PORTRAIT;
        } else if ("landscape".equals(force)) {
            forceOrientation = FORCE_ORIENTATION_LANDSCAPE;
        } else if ("none".equals(force)) {
            forceOrientation = FORCE_ORIENTATION_NONE;
        }
    }
}
