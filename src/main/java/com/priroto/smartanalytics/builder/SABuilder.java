/*
 * Collects one analytics event into immutable strings and sends it as a flat parameter map.
 * SmartAnalyticsRequestBuilder gathers event fields and one-time parameters. build copies the
 * session profile's current values plus those fields into a new SABuilder, and send puts them
 * under fixed upper-case keys. Extra parameters are merged with a fixed precedence: user
 * properties are overridden by one-time parameters, and both override the fixed keys. The request
 * is enqueued through the shared Retrofit instance, and its outcome is only logged.
 */
package com.priroto.smartanalytics.builder;

import android.util.Log;

import androidx.annotation.NonNull;

import com.priroto.smartanalytics.model.SASessionProfile;
import com.priroto.smartanalytics.network.RetrofitClientInstance;
import com.priroto.smartanalytics.network.interfaces.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SABuilder {
    private static final String TAG = SABuilder.class.getSimpleName();
    /**
     * The fields from clientId through ip are copied from the session profile when build runs. A
     * later change to the profile, such as the adid arriving, does not reach an SABuilder that
     * already exists.
     */
    @NonNull
    private final String clientId;
    @NonNull
    private final String prod;
    @NonNull
    private final String l;
    @NonNull
    private final String platform;
    @NonNull
    private final String sz;
    @NonNull
    private final String os;
    @NonNull
    private final String appver;
    @NonNull
    private final String sess;
    @NonNull
    private final String device;
    @NonNull
    private final String did;
    @NonNull
    private final String uid;
    @NonNull
    private final String fbid;
    @NonNull
    private final String adid;
    @NonNull
    private final String lat;
    @NonNull
    private final String lon;
    @NonNull
    private final String wifi;
    @NonNull
    private final String bt;
    @NonNull
    private final String bat;
    @NonNull
    private final String blk;
    @NonNull
    private final String ip;
    /**
     * The fields from action through source come from the request builder. Each holds an empty
     * string unless its setter was called.
     */
    @NonNull
    private final String action;
    @NonNull
    private final String channel;
    @NonNull
    private final String section;
    @NonNull
    private final String subsect;
    @NonNull
    private final String subsubsect;
    @NonNull
    private final String content;
    @NonNull
    private final String cat;
    @NonNull
    private final String subcat;
    @NonNull
    private final String site;
    @NonNull
    private final String pubdate;
    @NonNull
    private final String cid;
    @NonNull
    private final String title;
    @NonNull
    private final String auth;
    @NonNull
    private final String ky;
    @NonNull
    private final String source;
    /**
     * ts and rs come from prepareBuilder through the request builder's constructor. Sending the
     * same SABuilder twice therefore repeats both values.
     */
    @NonNull
    private final String ts;
    @NonNull
    private final String rs;

    /**
     * Filled only in the constructor: user properties first, then one-time parameters.
     */
    @NonNull
    private HashMap<String, Object> customParams = new HashMap<>();

    /**
     * Builds a fresh map on every call and enqueues a new call each time. Nothing here stops the
     * same event from being sent more than once.
     */
    public void send() {
        Map<String, Object> requestParams = new HashMap<>();

        requestParams.put("ACTION", action);
        requestParams.put("CLID", clientId);
        requestParams.put("PROD", prod);
        requestParams.put("CHANNEL", channel);
        requestParams.put("SECTION", section);
        requestParams.put("SUBSECT", subsect);
        requestParams.put("SUBSUBSECT", subsubsect);
        requestParams.put("CONTENT", content);
        requestParams.put("CAT", cat);
        requestParams.put("SUBCAT", subcat);
        requestParams.put("SITE", site);
        requestParams.put("PUBDATE", pubdate);
        requestParams.put("CID", cid);
        requestParams.put("TITLE", title);
        requestParams.put("AUTH", auth);
        requestParams.put("L", l);
        requestParams.put("KY", ky);
        requestParams.put("SOURCE", source);
        requestParams.put("PLATFORM", platform);
        requestParams.put("UID", uid);
        requestParams.put("FBID", fbid);
        requestParams.put("DID", did);
        requestParams.put("ADID", adid);
        requestParams.put("SZ", sz);
        requestParams.put("OS", os);
        // The keys are sent exactly as written. ts and rs stay lower-case while every other fixed
        // key is upper-case.
        requestParams.put("ts", ts);
        requestParams.put("rs", rs);
        requestParams.put("APPVER", appver);
        requestParams.put("DEVICE", device);
        requestParams.put("LAT", lat);
        requestParams.put("LON", lon);
        requestParams.put("SESS", sess);
        requestParams.put("WIFI", wifi);
        requestParams.put("BT", bt);
        requestParams.put("BAT", bat);
        requestParams.put("BLK", blk);
        requestParams.put("IP", ip);

        // Custom entries are written after the fixed keys, so a custom key with the same name
        // replaces the fixed value. For example, a user property "CAT" = "x" overrides the CAT set
        // with setCat.
        if (customParams.size() > 0) {
            for (HashMap.Entry<String, Object> entry : customParams.entrySet()) {
                requestParams.put(entry.getKey(), entry.getValue());
            }
        }

        Retrofit retrofitInstance = RetrofitClientInstance.getRetrofitInstance();
        // A new ApiInterface proxy is created on each send from the Retrofit instance that
        // RetrofitClientInstance returns.
        ApiInterface apiInterface = retrofitInstance.create(ApiInterface.class);
        // enqueue returns at once and runs the callback later. Retrofit calls onResponse for any
        // HTTP response, including 4xx and 5xx codes, so the "success" log also covers error
        // statuses. Only transport failures reach onFailure.
        apiInterface.getRequestParams(requestParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                Log.e(TAG, "Request success: " + response.toString());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, "Request fail: " + t.toString());
            }
        });
    }

    /**
     * Private, so a request builder's build is the only way to create an instance.
     */
    private SABuilder(SmartAnalyticsRequestBuilder smartAnalyticsRequestBuilder) {
        SASessionProfile sessionProfile = smartAnalyticsRequestBuilder.sessionProfile;

        this.clientId = sessionProfile.getClientId();
        this.prod = sessionProfile.getProd();
        this.l = sessionProfile.getL();
        this.platform = sessionProfile.getPlatform();
        this.sz = sessionProfile.getSz();
        this.os = sessionProfile.getOs();
        this.appver = sessionProfile.getAppVer();
        this.sess = sessionProfile.getSess();
        this.device = sessionProfile.getDevice();
        this.did = sessionProfile.getDid();
        this.uid = sessionProfile.getUid();
        this.fbid = sessionProfile.getFbid();
        this.adid = sessionProfile.getAdid();
        this.lat = sessionProfile.getLat();
        this.lon = sessionProfile.getLon();
        this.wifi = sessionProfile.getWifi();
        this.bt = sessionProfile.getBt();
        this.bat = sessionProfile.getBat();
        this.blk = sessionProfile.getBlk();
        this.ip = sessionProfile.getIp();
        // Copying user properties before the one-time parameters lets addCustomParam win on a key
        // they share.
        customParams.putAll(sessionProfile.getUserProperties());

        this.action = smartAnalyticsRequestBuilder.action;
        this.channel = smartAnalyticsRequestBuilder.channel;
        this.section = smartAnalyticsRequestBuilder.section;
        this.subsect = smartAnalyticsRequestBuilder.subsect;
        this.subsubsect = smartAnalyticsRequestBuilder.subsubsect;
        this.content = smartAnalyticsRequestBuilder.content;
        this.cat = smartAnalyticsRequestBuilder.cat;
        this.subcat = smartAnalyticsRequestBuilder.subcat;
        this.site = smartAnalyticsRequestBuilder.site;
        this.pubdate = smartAnalyticsRequestBuilder.pubdate;
        this.cid = smartAnalyticsRequestBuilder.cid;
        this.title = smartAnalyticsRequestBuilder.title;
        this.auth = smartAnalyticsRequestBuilder.auth;
        this.ky = smartAnalyticsRequestBuilder.ky;
        this.source = smartAnalyticsRequestBuilder.source;
        // Values put after this point replace user properties with the same key.
        customParams.putAll(smartAnalyticsRequestBuilder.oneTimeParams);
        this.ts = smartAnalyticsRequestBuilder.ts;
        this.rs = smartAnalyticsRequestBuilder.rs;
    }

    /**
     * Holds a reference to the profile, not a copy. The profile is read only when build runs.
     */
    public static class SmartAnalyticsRequestBuilder {
        @NonNull
        private String action = "";
        @NonNull
        private String channel = "";
        @NonNull
        private String section = "";
        @NonNull
        private String subsect = "";
        @NonNull
        private String subsubsect = "";
        @NonNull
        private String content = "";
        @NonNull
        private String cat = "";
        @NonNull
        private String subcat = "";
        @NonNull
        private String site = "";
        @NonNull
        private String pubdate = "";
        @NonNull
        private String cid = "";
        @NonNull
        private String title = "";
        @NonNull
        private String auth = "";
        @NonNull
        private String ky = "";
        @NonNull
        private String source = "";

        @NonNull
        private String ts = "";

        @NonNull
        private String rs = "";

        @NonNull
        private HashMap<String, Object> oneTimeParams = new HashMap<>();

        @NonNull
        private SASessionProfile sessionProfile;

        /**
         * Normally called from prepareBuilder, which supplies the current timestamp and a random
         * hex string.
         */
        public SmartAnalyticsRequestBuilder(@NonNull SASessionProfile sessionProfile, @NonNull String ts, @NonNull String rs) {
            this.sessionProfile = sessionProfile;
            this.ts = ts;
            this.rs = rs;
        }

        public SmartAnalyticsRequestBuilder setAction(@NonNull String action) {
            this.action = action;
            return this;
        }

        public SmartAnalyticsRequestBuilder setChannel(@NonNull String channel) {
            this.channel = channel;
            return this;
        }

        public SmartAnalyticsRequestBuilder setSection(@NonNull String section) {
            this.section = section;
            return this;
        }

        public SmartAnalyticsRequestBuilder setSubsect(@NonNull String subsect) {
            this.subsect = subsect;
            return this;
        }

        public SmartAnalyticsRequestBuilder setSubsubsect(@NonNull String subsubsect) {
            this.subsubsect = subsubsect;
            return this;
        }

        public SmartAnalyticsRequestBuilder setContent(@NonNull String content) {
            this.content = content;
            return this;
        }

        public SmartAnalyticsRequestBuilder setCat(@NonNull String cat) {
            this.cat = cat;
            return this;
        }

        public SmartAnalyticsRequestBuilder setSubcat(@NonNull String subcat) {
            this.subcat = subcat;
            return this;
        }

        public SmartAnalyticsRequestBuilder setSite(@NonNull String site) {
            this.site = site;
            return this;
        }

        public SmartAnalyticsRequestBuilder setPubdate(@NonNull String pubdate) {
            this.pubdate = pubdate;
            return this;
        }

        public SmartAnalyticsRequestBuilder setCid(@NonNull String cid) {
            this.cid = cid;
            return this;
        }

        public SmartAnalyticsRequestBuilder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        public SmartAnalyticsRequestBuilder setAuth(@NonNull String auth) {
            this.auth = auth;
            return this;
        }

        public SmartAnalyticsRequestBuilder setKy(@NonNull String ky) {
            this.ky = ky;
            return this;
        }

        public SmartAnalyticsRequestBuilder setSource(@NonNull String source) {
            this.source = source;
            return this;
        }

        /**
         * Applies to this request builder only. A second call with the same key replaces the first
         * value.
         */
        public SmartAnalyticsRequestBuilder addCustomParam(@NonNull String key, @NonNull Object object) {
            this.oneTimeParams.put(key, object);
            return this;
        }

        /**
         * Can be called more than once. Each SABuilder takes its own merged copy of the parameters
         * and a snapshot of the profile at that moment.
         */
        public SABuilder build() {
            return new SABuilder(this);
        }
    }


}
