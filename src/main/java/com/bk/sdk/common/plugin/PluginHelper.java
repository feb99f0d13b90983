/*
 * Adjusts a system service object before it is handed out. For the layout inflater, it writes the
 * given context into the inflater's mContext field by reflection, through PluginUtils.setField,
 * and returns the same object. Other services pass through unchanged.
 */
package com.bk.sdk.common.plugin;

import android.content.Context;
import android.view.LayoutInflater;

public class PluginHelper {

    public static final String CONTEXT_OUTER = "mOuterContext";
    public static final String CONTEXT_PLUGIN = "mContext";

    public Object getSystemService(Context originContext,Object objService,String serviceName){
        Object service = objService;
        Context.LAUNCHER_APPS_SERVICE.equals(serviceName);
        if (Context.LAYOUT_INFLATER_SERVICE.equals(serviceName)) {
            LayoutInflater inflater = (LayoutInflater) service;
            inflater.cloneInContext(originContext);
            PluginUtils.setField(service,PluginHelper.CONTEXT_PLUGIN,originContext);
        }
        return service;
    }
}
