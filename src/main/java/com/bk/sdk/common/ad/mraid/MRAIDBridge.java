/*
 * Builds JavaScript call strings for the mraid object by filling fixed String.format templates.
 * The methods only return text and never run it, so the caller must evaluate each string itself.
 */
package com.bk.sdk.common.ad.mraid;

public class MRAIDBridge {
    private final String INTERSTITIAL = "interstitial";
    private final String INLINE = "inline";

    /**
     * Package-private, so instances can be created only from this package.
     */
    MRAIDBridge() {
    }

    /**
     * The placement word goes between single quotes, giving e.g. mraid.setPlacementType('inline');
     */
    private final String setPlacementType = "mraid.setPlacementType('%1$s');";

    private final String calendar = "mraid.SUPPORTED_FEATURES.CALENDAR";
    private final String inlineVideo = "mraid.SUPPORTED_FEATURES.INLINEVIDEO";
    private final String sms = "mraid.SUPPORTED_FEATURES.SMS";
    private final String storePicture = "mraid.SUPPORTED_FEATURES.STOREPICTURE";
    private final String tel = "mraid.SUPPORTED_FEATURES.TEL";
    /**
     * %1$s inserts the feature expression unquoted, so the script reads the constant from
     * mraid.SUPPORTED_FEATURES, and %2$b prints true or false.
     */
    private final String setSupports = "mraid.setSupports(%1$s,%2$b);";

    private final String setScreenSize = "mraid.setScreenSize(%1$d,%2$d);";

    private final String setMaxSize = "mraid.setMaxSize(%1$d,%2$d);";

    /**
     * Arguments run x, y, width, height, so setDefaultPosition(0, 50, 320, 50) gives
     * mraid.setDefaultPosition(0,50,320,50);
     */
    private final String setDefaultPosition = "mraid.setDefaultPosition(%1$d,%2$d,%3$d,%4$d);";

    private final String setCurrentPosition = "mraid.setCurrentPosition(%1$d,%2$d,%3$d,%4$d);";
    private final String fireStateChangeEvent = "mraid.fireStateChangeEvent('%1$s');";
    private final String fireReadyEvent = "mraid.fireReadyEvent();";
    private final String fireViewableChangeEvent = "mraid.fireViewableChangeEvent(%1$b);";

    /**
     * The state text is placed between single quotes as a JavaScript string literal.
     */
    public String fireStateChangeEvent(String state) {
        return String.format(fireStateChangeEvent, state);
    }

    public String fireViewableChangeEvent(boolean isVisible) {
        return String.format(fireViewableChangeEvent, isVisible);
    }

    public String setCurrentPosition(int x, int y, int width, int height) {
        return String.format(setCurrentPosition, x, y, width, height);
    }

    public String setDefaultPosition(int x, int y, int width, int height) {
        return String.format(setDefaultPosition, x, y, width, height);
    }

    public String setMaxSize(int width, int height) {
        return String.format(setMaxSize, width, height);
    }

    /**
     * true selects interstitial, and false selects inline.
     */
    public String setPlacementType(boolean isInterstitial) {
        return String.format(setPlacementType, isInterstitial ? INTERSTITIAL : INLINE);
    }

    public String setScreenSize(int width, int height) {
        return String.format(setScreenSize, width, height);
    }

    /**
     * e.g. true gives mraid.setSupports(mraid.SUPPORTED_FEATURES.CALENDAR,true);
     */
    public String setSupportsCalendar(boolean isCan) {
        return String.format(setSupports, calendar, isCan);
    }

    public String setSupportsInlineVideo(boolean isCan) {
        return String.format(setSupports, inlineVideo, isCan);
    }

    public String setSupportsSms(boolean isCan) {
        return String.format(setSupports, sms, isCan);
    }

    public String setSupportsStorePicture(boolean isCan) {
        return String.format(setSupports, storePicture, isCan);
    }

    public String setSupportsTel(boolean isCan) {
        return String.format(setSupports, tel, isCan);
    }

    /**
     * Returns the fixed text with no formatting, since the call takes no arguments.
     */
    public String fireReadyEvent() {
        return fireReadyEvent;
    }
}
