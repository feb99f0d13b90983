/*
 * Names of one SharedPreferences file and of the keys stored in it: last send time, previous call,
 * last configuration update and the configuration itself.
 */
package com.velreza.sdk;

/**
 * SDK constants holder
 * 
 */
public class Constants {
    public static final String SHARED_PREF_IDENTIFIER = "VelrezaSharePref";
    public static final String SHARED_PREF_LAST_SEND_DATA_IDENTIFER = "LastTimeSendData";
    /**
     * Stored values live under this exact spelling, so renaming the key would leave data already
     * saved under it unreadable.
     */
    public static final String SHARED_PREF_PREVIOUS_CALL_IDENTIFER = "PerviousCall";
    public static final String SHARED_PREF_LAST_CONFIGURATION_UPDATE_IDENTIFER = "LastConfigUpdate";
    public static final String SHARED_PREF_CONFIGURATION_IDENTIFER = "Configuration";

}
