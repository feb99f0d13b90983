/*
 * Holds two string keys, startAppJson and apiSuccessTime_startApp, and has no methods.
 */
package bk.androidreader.domain;

public class  StartAppConfig {
    public static final String K_START_APP_JSON = "startAppJson";
    public static final String K_LAST_API_SUCCESS_TIME = "apiSuccessTime_startApp";
}
