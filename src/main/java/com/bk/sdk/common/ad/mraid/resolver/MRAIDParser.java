package com.bk.sdk.common.ad.mraid.resolver;

import android.net.Uri;
import android.util.Log;

import com.bk.sdk.common.ad.mraid.MRAIDView;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries out a call the ad's page makes through the mraid object, which reaches the app as a
 * navigation to mraid://command?name=value&amp;...
 */
public class MRAIDParser {
    private static final String TAG = "MRAIDParser";

    public void parser(String url, MRAIDView mraidView) {
        Uri uri = Uri.parse(url);
        String command = uri.getHost();
        Map<String, String> params = new HashMap<>();
        // For a name given more than once, getQueryParameter returns its first value, decoded, so
        // later repeats are dropped.
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        // With no host there is no command, so nothing on the view is called.
        if (command == null) {
            return;
        }
        switch (command) {
            case "close":
                mraidView.close();
                break;
            case "expand":
                // When the url parameter is absent, null is passed on.
                mraidView.expand(params.get("url"));
                break;
            case "resize":
                mraidView.resize();
                break;
            case "open":
                mraidView.open(params.get("url"));
                break;
            case "playVideo":
                mraidView.playVideo(params.get("url"));
                break;
            case "storePicture":
                mraidView.storePicture(params.get("url"));
                break;
            case "useCustomClose":
                // The flag goes on as the raw string the page sent, without being converted.
                mraidView.useCustomClose(params.get("useCustomClose"));
                break;
            case "setOrientationProperties":
                // The whole parameter map is passed so the view can read whichever keys it needs.
                mraidView.setOrientationProperties(params);
                break;
            case "setResizeProperties":
                mraidView.setResizeProperties(params);
                break;
            default:
                Log.d(TAG, "unknown command " + command);
                break;
        }
    }
}
