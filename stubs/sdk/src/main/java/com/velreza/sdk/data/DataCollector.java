/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: gathers the data of one
 * call from the ClientData (advertising id through its AdIdHandler, the app's values, the device's
 * values). A failure is recorded with the exception handler and gives no data.
 */
package com.velreza.sdk.data;

import com.velreza.sdk.ClientData;
import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;

public class DataCollector {

    private final ClientData clientData;
    private final SDKExceptionHandler exceptionHandler;

    public DataCollector(ConfigurationManager configuration, ClientData clientData, SDKExceptionHandler exceptionHandler) {
        this.clientData = clientData;
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * @return the collected data, or null when collecting failed
     */
    public ClientInfo harvest() {
        try {
            AdIdHandler adIdHandler = clientData.getAdIdHandler();
            ClientInfo.IdentifiersData identifiers = adIdHandler == null
                    ? new ClientInfo.IdentifiersData(null, false)
                    : new ClientInfo.IdentifiersData(adIdHandler.getAdvertiserId(), adIdHandler.isLimitedTrackingEnabled());
            DeviceInfo deviceInfo = clientData.getDeviceInfo();
            return new ClientInfo(identifiers, clientData.getAppData(), deviceInfo == null ? null : deviceInfo.getValues());
        } catch (Exception e) {
            exceptionHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, e));
            return null;
        }
    }
}
