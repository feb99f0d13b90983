/*
 * Keeps one process-wide analytics instance, created by init, which stores the Application, starts
 * a background advertising-id lookup and initialises SALocationManager. A lazily created session
 * profile is shared by the user-property methods, the advertising callback and prepareBuilder.
 * prepareBuilder seeds each request builder with that profile, a timestamp and a random hex
 * string. getInstance throws until init has run. Calling init again replaces the instance, and
 * with it the profile and its user properties.
 */
package com.priroto.smartanalytics;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priroto.smartanalytics.builder.SABuilder;
import com.priroto.smartanalytics.model.AdvertisingObject;
import com.priroto.smartanalytics.model.SASessionProfile;
import com.priroto.smartanalytics.utils.SALocationManager;
import com.priroto.smartanalytics.utils.SAUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SmartAnalytics {

    private static final String TAG = SmartAnalytics.class.getSimpleName();
    @Nullable
    private SASessionProfile mSessionProfile;
    @NonNull
    private final Application mApplicationContext;
    @NonNull
    private String baseUrl = "";

    /**
     * Set only by init. While it is null, getInstance throws instead of returning null.
     */
    private static SmartAnalytics sInstant;

    private SmartAnalytics(@NonNull Application applicationContext) {
        mApplicationContext = applicationContext;
        getAdvertisingObjectTask();
    }

    /**
     * The lookup runs on an io thread and its result is delivered on the main thread some time
     * after construction. Requests prepared before then carry whatever adid and blk the profile
     * already held.
     */
    private void getAdvertisingObjectTask() {
        Observable.create(new ObservableOnSubscribe<AdvertisingObject>() {
            @Override
            public void subscribe(ObservableEmitter<AdvertisingObject> emitter) {
                // RxJava turns an exception thrown here, or a null result passed to onNext, into
                // onError. In that case the profile is left untouched and the failure is only
                // logged.
                emitter.onNext(SAUtil.getAdvertisingObject(mApplicationContext));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertisingObject>() {
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "getAdvertisingObjectTask onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "getAdvertisingObjectTask onError" + e.toString());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d(TAG, "getAdvertisingObjectTask onSubscribe");
                    }

                    @Override
                    public void onNext(AdvertisingObject advertisingObject) {
                        // getSessionProfile creates the profile here if nothing has asked for it
                        // yet, so the advertising values are never dropped.
                        getSessionProfile().setBlk(advertisingObject.getIsLimitAdTrackingEnabled());
                        getSessionProfile().setAdid(advertisingObject.getAdvertId());
                        Log.d(TAG, "getAdvertisingObjectTask onNext, Adid: " + advertisingObject.getAdvertId() + " Blk: " + advertisingObject.getIsLimitAdTrackingEnabled());
                    }
                });
    }

    public static SmartAnalytics getInstance() {
        if (sInstant == null) {
            throw new IllegalArgumentException("SmartAnalytics has not been initialized, fail to load instance");
        } else {
            return sInstant;
        }
    }

    /**
     * Replaces any existing instance without a check. The new instance's constructor has already
     * scheduled the advertising lookup before the location manager is initialised.
     */
    public static SmartAnalytics init(@NonNull Application applicationContext) {
        sInstant = new SmartAnalytics(applicationContext);
        SALocationManager.init(applicationContext);
        return getInstance();
    }

    /**
     * The entry lives in the profile's user properties and is copied into every SABuilder built
     * afterwards, until clearUserProperties runs.
     */
    public SmartAnalytics addUserProperties(@NonNull String key, @Nullable Object value) {
        getSessionProfile().getUserProperties().put(key, value);
        return this;
    }

    public SmartAnalytics clearUserProperties() {
        getSessionProfile().getUserProperties().clear();
        return this;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Lazy and unsynchronised. Both the main-thread advertising callback and any caller of the
     * public methods reach it.
     */
    public SASessionProfile getSessionProfile() {
        if (mSessionProfile == null) {
            mSessionProfile = new SASessionProfile(mApplicationContext);
        }
        return mSessionProfile;
    }

    public SABuilder.SmartAnalyticsRequestBuilder prepareBuilder() {
        // The timestamp and random string are fixed when the builder is prepared, not when the
        // request is sent.
        return new SABuilder.SmartAnalyticsRequestBuilder(getSessionProfile(), SAUtil.getCurrentTimeStamp(), SAUtil.getRandomHexString(32));
    }

    public SmartAnalytics setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }
}
