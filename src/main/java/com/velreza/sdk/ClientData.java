package com.velreza.sdk;

import android.content.Context;

import com.velreza.sdk.data.AdIdHandler;
import com.velreza.sdk.data.DeviceInfo;

import java.util.Map;

/**
 * This object holds and manages all the data that are needed in order to report data
 * to velreza.
 * 
 */
public class ClientData {
    /**
     * Per-call settings for one report or RTD request, built by VelrezaReporter.createClientData.
     */
    private Map<String,String> appData;
    private String apiKey;
    private DeviceInfo deviceInfo;
    private AdIdHandler adIdHandler;
    private Context context;
    /**
     * Off unless the manifest meta-data turns it on; only the protected setter changes it.
     */
    private boolean debugMode = false;
    
    /**
     * Debug mode flag
     * @param debugMode true to enable debug mode
     */
    protected void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
    
    /**
     * Returns the adIdHandler object for the app data
     * @return {@link AdIdHandler}
     */
    public AdIdHandler getAdIdHandler() {
        return adIdHandler;
    }
    
    /**
     * Returns the apiKey - this key is used to identify the user - this is required
     * @return the api key
     */
    public String getApiKey() {
        return apiKey;
    }
    
    /**
     * Returns the appData Map object
     * @return {@link Map}
     */
    public Map<String,String> getAppData() {
        // The caller's map is kept as given, not copied.
        return appData;
    }
    
    /**
     * Returns the Context Object for this client data
     * @return Android Context
     */
    public Context getContext() {
        return context;
    }
    
    /**
     * Returns the device info object
     * @return device info
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
    
    /**
     * Gets the current state of the debug mode flag
     * @return true == debug mode is on
     */
    public boolean isDebugMode() {
        return debugMode;
    }
    
    /**
     * Sets the ad id handler object
     * @param {@link AdIdHandler}
     */
    public void setAdIdHandler(AdIdHandler adIdHandler) {
        this.adIdHandler = adIdHandler;
    }

    /**
     * Sets the velreza api key
     * @param apiKey
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Sets the appData map
     * @param {@link Map}
     */
    public void setAppData(Map<String, String> appData) {
        this.appData = appData;
    }

    /**
     * Sets the context
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sets the device info
     * @param {@link DeviceInfo}
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
