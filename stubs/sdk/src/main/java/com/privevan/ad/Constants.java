/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): the SDK-wide values,
 * set by AmazeAd.getInstance from the app (package name, screen size in pixels), and whether a
 * pop-over ad is on screen.
 */
package com.privevan.ad;

public class Constants {

    public enum ScreenStateType {
        ScreenOn, ScreenOff
    }

    /**
     * The app's package, where the SDK's drawables and preferences are looked up.
     */
    public static String PACKAGE_NAME = "";
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static boolean isPopOverShown;

    private Constants() {
    }
}
