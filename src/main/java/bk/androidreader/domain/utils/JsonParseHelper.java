/*
 * Lazily created singleton wrapping one Gson instance. fromJson and toJson swallow any exception,
 * print its trace and return null. The parse overloads delegate to JsonServer.
 */
package bk.androidreader.domain.utils;

import com.bk.sdk.hkbk.JsonServer;
import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonParseHelper {
    private Gson gson;
    private volatile static JsonParseHelper parseHelper;

    private JsonParseHelper() {
        gson = new Gson();
    }

    /**
     * Double-checked locking: the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static JsonParseHelper getInstance() {
        if (parseHelper == null) {
            synchronized (JsonParseHelper.class) {
                if (parseHelper == null) {
                    parseHelper = new JsonParseHelper();
                }
            }
        }
        return parseHelper;
    }

    /**
     * A parse failure yields null instead of an exception, so callers must null-check.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    public <T> T parse(String json, Class<T> cls, T t) {
        return JsonServer.getJsonInstance().parse(json, cls, t);
    }

    public String toJson(Object json) {
        String strJson = null;
        try {
            strJson = gson.toJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strJson;
    }

    public <T> JSONObject parse(T t) {
        return JsonServer.getJsonInstance().parse(t);
    }
}
