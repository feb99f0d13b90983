/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: the worker behind
 * VelrezaReporter. It runs a report off the calling thread: with a configuration that is not
 * disabled it collects the data, asks DecisionMaker whether a report is due against the last one
 * sent, and if so posts the data as JSON to the configuration's report endpoint. The real SDK
 * fetches its configuration from velreZa's CDN, which can't be reached here; this one uses the
 * configuration JSON kept in the SDK's SharedPreferences (see ConfigurationManager), and with none
 * nothing is reported. Errors are written to the log.
 */
package com.velreza.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.data.ClientInfo;
import com.velreza.sdk.data.DataCollector;
import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;
import com.velreza.sdk.http.CommManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class Worker {

    private static final String TAG = "velreZaSDK";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Reports in the background; a null ClientData (no permission or API key) reports nothing.
     */
    void execute(final ClientData clientData) {
        if (clientData == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                report(clientData);
            }
        });
    }

    private static void report(ClientData clientData) {
        SDKExceptionHandler exceptionHandler = new SDKExceptionHandler(clientData.getApiKey());
        ConfigurationManager configuration = checkConfiguration(clientData, exceptionHandler);
        try {
            if (configuration == null || configuration.isDisabled() || configuration.reportEndPoint() == null) {
                debug(clientData.getContext(), clientData.isDebugMode(), "No usable configuration - not reporting");
                return;
            }
            ClientInfo current = new DataCollector(configuration, clientData, exceptionHandler).harvest();
            if (current == null || current.getIdentifiersData().getAdvertiserId() == null) {
                debug(clientData.getContext(), clientData.isDebugMode(), "Could not harvest client info - not reporting");
                return;
            }
            SharedPreferences prefs = getPreferences(clientData.getContext());
            ClientInfo previous = ClientInfo.fromJson(prefs.getString(Constants.SHARED_PREF_PREVIOUS_CALL_IDENTIFER, null));
            String lastUpdate = String.valueOf(prefs.getLong(Constants.SHARED_PREF_LAST_SEND_DATA_IDENTIFER, 0L));
            if (!DecisionMaker.decide(current, previous, configuration, lastUpdate)) {
                debug(clientData.getContext(), clientData.isDebugMode(), "No report due");
                return;
            }
            String data = current.toJson().toString();
            CommManager.callRestService(configuration.reportEndPoint(), data);
            prefs.edit()
                    .putString(Constants.SHARED_PREF_PREVIOUS_CALL_IDENTIFER, data)
                    .putLong(Constants.SHARED_PREF_LAST_SEND_DATA_IDENTIFER, System.currentTimeMillis())
                    .apply();
        } catch (SDKException e) {
            exceptionHandler.addError(e);
        } catch (Exception e) {
            exceptionHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, e));
        } finally {
            handleError(configuration, clientData, exceptionHandler);
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constants.SHARED_PREF_IDENTIFIER, Context.MODE_PRIVATE);
    }

    /**
     * The stored configuration, or null when none is stored or it can't be read (recorded with the
     * exception handler).
     */
    static ConfigurationManager checkConfiguration(ClientData clientData, SDKExceptionHandler exceptionHandler) {
        String json = getPreferences(clientData.getContext()).getString(Constants.SHARED_PREF_CONFIGURATION_IDENTIFER, null);
        if (json == null) {
            debug(clientData.getContext(), clientData.isDebugMode(), "No configuration stored");
            return null;
        }
        try {
            return ConfigurationManager.fromJson(json);
        } catch (Exception e) {
            exceptionHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, e));
            return null;
        }
    }

    static void debug(Context context, boolean debugMode, String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }

    /**
     * Writes every error the call collected to the log.
     */
    static void handleError(ConfigurationManager configuration, ClientData clientData, SDKExceptionHandler exceptionHandler) {
        for (SDKException error : exceptionHandler.getErrors()) {
            Log.w(TAG, "apiKey " + exceptionHandler.getApiKey() + ": " + error.getMessage(), error.getCause());
        }
    }
}
