/*
 * Builds the storage paths used for plugins and reads or writes object fields by reflection. Every
 * path starts from getInsidePluginPath, which caches its result in mInsidePluginPath. Both field
 * helpers share getClassField, which searches the target's class hierarchy.
 */
package com.bk.sdk.common.plugin;

import android.text.TextUtils;

import com.bk.sdk.common.Constants;

import java.io.File;
import java.lang.reflect.Field;

public class PluginUtils {

    private static String path = File.separator + "plugins" + File.separator;
    private static String mInsidePluginPath = Constants.AppName + File.separator + Constants.appTag+path;

    /**
     * Checks the runtime class first, then each superclass until the field is found or the
     * hierarchy ends, so inherited private fields are reachable. Each level without the field
     * prints a NoSuchFieldException trace. Returns null for a null target, an empty name or no
     * match.
     */
    private static Field getClassField(Object target, String filedName) {

        Field field = null;
        if(target == null || TextUtils.isEmpty(filedName)) return  field;
        Class classOrSuperClass = target.getClass();
        while (field == null && classOrSuperClass != null) {
            try {
                field = classOrSuperClass.getDeclaredField(filedName);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (field == null){
                classOrSuperClass = classOrSuperClass.getSuperclass();
            }
        }
        return field;
    }

    /**
     * For dex "core" this gives the inside plugin path followed by dalvik-cache/core.dex.
     */
    public static String getDexCacheFilePath(String dex) {
        return getDexCacheParentDirectPath()+dex+".dex";
    }

    public static String getDexCacheParentDirectPath() {
        return getInsidePluginPath()+"dalvik-cache/";
    }

    /**
     * Returns null both when the field is missing or inaccessible and when its value is null, so
     * callers cannot tell these cases apart.
     */
    public static Object getField(Object target, String filedName) {
        Field field = getClassField(target,filedName);
        if(field != null) {
            try {
                return field.get(target);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getInsidePluginPath(){
        if(mInsidePluginPath != null) return mInsidePluginPath;
        return mInsidePluginPath = PluginManager.mBaseContext.getFilesDir().getPath()+path;
    }

    public static String getPluginDir(String pluginName){
        return getInsidePluginPath()+pluginName+File.separator;
    }

    /**
     * Does nothing when the field is not found; an access failure only prints its stack trace.
     */
    public static void setField(Object target, String filedName,Object value) {
        Field field = getClassField(target,filedName);
        if(field != null) {
            try {
                field.set(target,value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
