package com.velreza.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.data.AdIdHandler;
import com.velreza.sdk.data.ClientInfo;
import com.velreza.sdk.data.DataCollector;
import com.velreza.sdk.data.DeviceInfo;
import com.velreza.sdk.data.GoogleAdIdHandler;
import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;
import com.velreza.sdk.http.CommManager;

import java.util.Map;

import okhttp3.HttpUrl;

public class VelrezaReporter {

    /**
     * Returns null when the app lacks the INTERNET permission, when no API key is found in the
     * manifest meta-data, or when anything else throws.
     */
    protected static ClientData createClientData(Context context, Map<String, String> appData, DeviceInfo deviceInfo, AdIdHandler adIdHandler) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) {
            return null;
        }
        
        try {
            ClientData params = new ClientData();
            params.setContext(context);
            //Update ClientData from metadata
            updateFromMetaData(context, params);
            // Without an API key nothing can be reported, so no ClientData is produced.
            if (params.getApiKey() == null) {
                return null;
            }
            params.setDeviceInfo(deviceInfo);
            params.setAppData(appData);
            
            if (adIdHandler == null) {
                // When no handler is supplied, the advertising id comes from GoogleAdIdHandler.
                adIdHandler = new GoogleAdIdHandler(context);
            }
            
            params.setAdIdHandler(adIdHandler);
            
            return params;
        } catch (Exception e) {
            return null;
        }
    }
    
    protected static void executeReport(Context context, Map<String, String> appData, DeviceInfo deviceInfo, AdIdHandler adIdHandler) {
        Worker worker = new Worker();
        // createClientData can return null here, and that null is passed to the worker as is.
        worker.execute(createClientData(context, appData, deviceInfo, adIdHandler));
    }

    /**
     * Sends data to eXelates servers for reporting, the method will decide whether to update asset or not based on the last update time, type of data and amount of elapsed time since last update.
     * The call is done asynchronously in order for the method call not to block the caller execution.
     * @param context of the application calling this method
     * @param appData description of the data that will be sent to the server.
     */
    public static void report(Context context, Map<String, String> appData) {
        // Runs asynchronously; the caller gets no result.
        report(context, appData, null);
    }

    /**
     * Send the GAID to get back an RTD (Real Time Data) for the user associated
     * with this GAID.
     * The call for the RTD is made synchronously, thread blocking, and a string object is returned as a response (or null if something went wrong)
     * @param context application's {@link Context}.
     * @param appData Description of the data that will be sent to the server.
     * @param devInfo 
     * @return the RTD as String, if anything went wrong, null will be returned.
     */
    public static String rtd(Context context, Map<String, String> appData, DeviceInfo devInfo) {
        return rtd(context, appData, devInfo, null);
    }

    private static void updateFromMetaData(Context context, ClientData params) {
        try {
            // Any failure here, such as missing meta-data, is swallowed and leaves the API key
            // null, which createClientData then rejects.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String apiKey = bundle.getString("com.velreza.android.API_KEY");
            Boolean debugMode = bundle.getBoolean("com.velreza.android.DEBUG",false);
            params.setApiKey(apiKey);
            // Only a true flag is copied, so the default of false is left alone otherwise.
            if (debugMode) {
                params.setDebugMode(debugMode);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies only the scheme, host and path segments; port, query, fragment and user info of the
     * given URL are dropped.
     */
    public static HttpUrl.Builder urlBuilder(String current) {
        HttpUrl parsed = HttpUrl.parse(current);
        HttpUrl.Builder builder = new HttpUrl.Builder();
        builder.scheme(parsed.scheme());
        builder.host(parsed.host());
        for (String s : parsed.pathSegments())  {
            builder.addPathSegment(s);
        }

        return builder;
    }
    
    /**
     * Sends data to eXelates servers for reporting, the method will decide whether to update asset or not based on the last update time, type of data and amount of elapsed time since last update.
     * The call is done asynchronously in order for the method call not to block the caller execution.
     * @param context of the application calling this method
     * @param appData description of the data that will be sent to the server.
     * @param deviceInfo is describes specific information that are related to the device itself - the idea is to allow SDK users 
     * to avoid granting permissions to velreZa and allowing the velreZa SDK to collect information as provided by the mobile application.
     */
    public static void report(Context context, Map<String, String> appData, DeviceInfo deviceInfo) {
        executeReport(context, appData, deviceInfo, null);
    }

    /**
     * Send the GAID to get back an RTD (Real Time Data) for the user associated
     * with this GAID.
     * The call for the RTD is made synchronously, thread blocking, and a string object is returned as a response (or null if something went wrong)
     * @param context application's {@link Context}.
     * @param appData Description of the data that will be sent to the server.
     * @param adIdHandler
     * @return the RTD as String, if anything went wrong, null will be returned.
     */
    public static String rtd(Context context, Map<String, String> appData, AdIdHandler adIdHandler) {
        return rtd(context, appData, null, adIdHandler);
    }

    public static String rtd(Context context, Map<String, String> appData) {
        return rtd(context, appData, null, null);
    }
    
    /**
     * Send the GAID to get back an RTD (Real Time Data) for the user associated
     * with this GAID.
     * The call for the RTD is made synchronously, thread blocking, and a string object is returned as a response (or null if something went wrong)
     * @param context application's {@link Context}.
     * @param appData description of the data that will be sent to the server.
     * @param deviceInfo describes specific information that are related to the device itself - the idea is to allow SDK users 
     * to avoid granting permissions to velreZa and allowing the velreZa SDK to collect information as provided by the mobile application.
     * @param the {@link AdIdHandler} implementor of this interface should be able to extract the GAID and limit tracking status on devices
     * @return the RTD as String, if anything went wrong, null will be returned.
     */
    public static String rtd(Context context, Map<String, String> appData, DeviceInfo deviceInfo, AdIdHandler adIdHandler) {
        // Blocks the calling thread for configuration, data collection and the network call.
        ClientData clientData = createClientData(context, appData, deviceInfo, adIdHandler);
        if (clientData == null) {
            return null;
        }
        SDKExceptionHandler exceptionHandler = new SDKExceptionHandler(clientData.getApiKey());
        // A null configuration is handled inside the try below, so the finally block still runs.
        ConfigurationManager configuration = Worker.checkConfiguration(clientData, exceptionHandler);
        try {
            //Return null if no configuration available or configuration required disabling
            if (configuration == null || configuration.isDisabled()) {
                Worker.debug(clientData.getContext(), clientData.isDebugMode(), "ConfigurationManager is disabled - returning null");
                return null;
            }

            DataCollector collector = new DataCollector(configuration, clientData, exceptionHandler);
            //try to gather the data
            ClientInfo clientInfo = collector.harvest();
            // Without an advertising id no request is sent at all.
            if (clientInfo != null && clientInfo.getIdentifiersData().getAdvertiserId() != null) {
                //Only if we has AdID we continue to report
                //If no adID we dont go any further
                if (clientInfo.getIdentifiersData().isLimitedTrackingEnabled()) {
                    HttpUrl.Builder optoutEndpoint = urlBuilder(configuration.optoutEndPoint());
                    if (clientInfo.getIdentifiersData().getAdvertiserId() != null) {
                        optoutEndpoint.addQueryParameter("xl8Id", clientInfo.getIdentifiersData().getAdvertiserId());
                        optoutEndpoint.addQueryParameter("idtype", "AAID");
                        }

                    String result = CommManager.callOptout(optoutEndpoint.build().toString());
                    if (clientData.isDebugMode()) {
                        Log.w("velreZaSDK", "optout response:" + result);
                    }
                    return null;
                }
                HttpUrl.Builder rtdEndpoint = urlBuilder(configuration.rtdEndPoint());
                // The collected client info is added as query parameters to the RTD endpoint.
                clientInfo.toQueryParams(rtdEndpoint);
                
                return CommManager.callRtd(rtdEndpoint.build().toString());
            } 
            
            Worker.debug(clientData.getContext(), clientData.isDebugMode(),"Could not harvest client info, returning null");
            return null;
            
        } catch (Exception e) {
            // Every exception is turned into a general SDK error and the caller gets null.
            exceptionHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, e));
            return null;
        } finally {
            // Runs on every path, including early returns, so collected errors are always handed
            // to the worker.
            Worker.handleError(configuration, clientData, exceptionHandler);
        }
    }
}
