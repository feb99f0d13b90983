/*
 * Stands in for the missing part of the velreZa (Nielsen) measurement SDK: collects the errors of
 * one report or RTD call, under the API key it was made with, for Worker.handleError.
 */
package com.velreza.sdk.exception;

import java.util.ArrayList;
import java.util.List;

public class SDKExceptionHandler {

    private final String apiKey;
    private final List<SDKException> errors = new ArrayList<>();

    public SDKExceptionHandler(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public synchronized void addError(SDKException exception) {
        errors.add(exception);
    }

    public synchronized List<SDKException> getErrors() {
        return new ArrayList<>(errors);
    }

    /**
     * The text as it would stand inside a JSON string: backslashes, quotes and control characters
     * escaped.
     */
    public static String escapeJsonString(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }
}
