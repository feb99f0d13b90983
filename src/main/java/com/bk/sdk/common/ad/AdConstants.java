/*
 * Groups shared ad values: a cache path, display and placement type strings, result codes,
 * animation and button-position codes, and three mutable enable switches.
 */
package com.bk.sdk.common.ad;

import com.bk.sdk.common.Constants;

import java.io.File;

public class AdConstants {
    /**
     * Joins Constants.AppName, Constants.appTag and "adCache" with the platform file separator,
     * computed once when this class loads.
     */
    public final static String CACHE_PATH = Constants.AppName + File.separator + Constants.appTag + File.separator + "adCache";
    public final static String DISPLAY_TEXT = "text";
    public final static String DISPLAY_IMAGE = "image";
    public final static String DISPLAY_VIDEO = "video";
    public final static String DISPLAY_HTML = "html";

    /**
     * The success code is 200 while the failure codes are 1 to 3.
     */
    public final static int CODE_SUCCEED = 200;
    public final static int CODE_PARAMETER_FAILED = 1;
    public final static int CODE_DATA_FAILED = 2;
    public final static int CODE_SERVER_FAILED = 3;

    public final static String TYPE_BANNER = "banner";
    public final static String TYPE_FULLSCREEN = "fullscreen";
    public final static String TYPE_POPUP = "popup";

    /**
     * The numbering does not follow declaration order: RIGHT is 3 and TOP is 4.
     */
    public final static int AD_ANIM_FADE = 1;
    public final static int AD_ANIM_LEFT = 2;
    public final static int AD_ANIM_TOP = 4;
    public final static int AD_ANIM_RIGHT = 3;
    public final static int AD_ANIM_BOTTOM = 5;

    /**
     * These are static and not final, so any code can toggle them at run time and the change is
     * seen process-wide.
     */
    public static boolean IS_BANNER_ENABLE = true;
    public static boolean IS_POPUP_ENABLE = true;
    public static boolean IS_FULLSCREEN_ENABLE = true;


    public final static int SAVE_CACHE = 1;

    public final static int BTN_CB_DELAY_VISIBLE = 0;
    public final static int BTN_CB_DELAY_GONE = -1;

    public final static int BTN_TO_LEFT = 1;
    public final static int BTN_TO_RIGHT = 2;

    public final static int BTN_BOTTOM_LEFT = 3;
    public final static int BTN_BOTTOM_RIGHT = 4;

    /**
     * 0 is also the value of an unset int field, so such a field compares equal to BTN_GONE.
     */
    public final static int BTN_GONE = 0;
    public final static int BTN_MARGIN = 5;
    public final static int BTN_PADDING = 5;
}
