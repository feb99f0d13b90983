/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: the kinds of error the
 * SDK records.
 */
package com.velreza.sdk.exception;

public enum SDKErrorEnum {
    GENERAL_SDK_ERROR,
    GET_DATA_FROM_CDN_ERROR,
    SEND_DATA_TO_VELREZA_ERROR
}
