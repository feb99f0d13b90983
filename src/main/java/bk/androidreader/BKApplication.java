/*
 * Sets up the process-wide application object: onCreate starts crash reporting, analytics, push
 * and ad SDKs, registers three in-app broadcast receivers and starts a background start-app fetch.
 * The instance and the Google Analytics tracker sit in static fields so other code can reach them
 * without a Context, and both stay null until onCreate assigns them. Screens record ad display
 * times in a per-name map and register themselves in a weak set on the single instance.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.api.ApiAddressManager;
import bk.androidreader.domain.fcm.BKPushMessageHandler;
import bk.androidreader.domain.fcm.DealPushReceiver;
import bk.androidreader.domain.receiver.CheckOutReceiver;
import bk.androidreader.domain.utils.CacheCleanUtil;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.manager.SmartAnalyticsManager;
import bk.androidreader.manager.StartAppManager;
import bk.androidreader.util.AppCenterManager;
import bk.androidreader.util.CrashlyticsManager;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.OneSignalManager;

import com.bk.sdk.common.Constants;
import com.bk.sdk.common.PluginApplication;
import com.bk.sdk.common.push.PushConfig;
import com.bk.sdk.common.utils.AppUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class BKApplication extends PluginApplication {
    /**
     * Assigned only in onCreate, so getInstance and getApp return null before then; volatile makes
     * the assignment visible to other threads.
     */
    private volatile static Application instance;
    public static boolean isTestMode;
    public static boolean isDebug; //是否是debug版本
    public static boolean isAppOpen;
    public static String openUrl;
    public static String fcm_token;


    public static BKApplication getInstance() {
        return (BKApplication) instance;
    }

    /**
     * The older screens' name for this application (their BaseActivity keeps the time each ad
     * screen was last shown here).
     */
    public static BKApplication getApp() {
        return (BKApplication) instance;
    }

    /**
     * Keyed by controller name; put replaces the earlier time, so each name keeps only its latest
     * value. A plain HashMap with no locking.
     */
    private final Map<String, Long> adsdelay = new HashMap<>();

    /**
     * Returns the live field, not a copy, so callers see and can change later entries.
     */
    public Map<String, Long> getAdsdelay() {
        return adsdelay;
    }

    public void setAdsdelay(String controllerName, long time) {
        adsdelay.put(controllerName, time);
    }

    /** The older screens register themselves here while they live. */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Weak keys let a finished activity be garbage-collected without any removal call; adding the
     * same activity twice keeps one entry.
     */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//本项目APP没有夜间模式
        isDebug = AppUtils.isApkInDebug(this);
        LogUtil.d("app当前是否是debug环境：" + isDebug);
        Constants.appTag = "HkBk";


        // Set before the SDK managers below are initialised, so getInstance already returns this
        // object while they run.
        instance = this;
        AppCenterManager.getInstance().init(this);
        FirebaseManager.getInstance().init(this);

        CrashlyticsManager.getInstance().init(this);
        // Crashlytics is initialised just above because this handler forwards to it each RxJava
        // error that cannot reach a subscriber; with no handler RxJava passes such errors to the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(throwable -> {
            CrashlyticsManager.getInstance().logException(throwable);
        });

        initReceiver();
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker(getString(R.string.ga_trackingId));
        tracker.enableExceptionReporting(true);
        tracker.setAppName(getString(R.string.ga_appName));//使用跟踪id，在analytics 中查看的名字 标记用
        tracker.setAppVersion(AppUtils.getVersionName());
        tracker.enableAutoActivityTracking(true);

        //限制缓存大小
        CacheCleanUtil.cleanCache(this, 200 * 1024 * 1024);

        OneSignalManager.INSTANCE.initSDK(this);

        ApiAddressManager.newInstance().init();
        SmartAnalyticsManager.getInstance().onUserIdChanged();


        // ignoreElements drops the emitted values so only completion or failure is observed; the
        // work runs on the IO scheduler, and a failure is only printed, leaving startup to carry
        // on.
        StartAppManager.getInstance().getStartApp()
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });

        GAdManager.getInstance().init();
        // Passes the stored user id only after the ad manager was initialised on the line above.
        GAdManager.getInstance().onUserIdChanged(BKConfig.getUserUid(this));

    }

    /**
     * 注册广播监听
     */
    private void initReceiver() {
        // Registered on the application context and never unregistered, so the receivers live as
        // long as the process; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        IntentFilter exitFilter = new IntentFilter();
        exitFilter.addAction("com.bk2015.ReOutConstants.logout.timeout");
        exitFilter.addAction("com.bk2015.ReOutConstants.logout");
        exitFilter.addAction("com.bk2015.ReOutConstants.check");
        exitFilter.addAction("com.bk2015.ReOutConstants.relogout");
        ContextCompat.registerReceiver(this, new CheckOutReceiver(), exitFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册消息处理BroadCastReceiver
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction(PushConfig.getActionMessageHandler(this));
        messageFilter.addAction(PushConfig.getActionNotificClick(this));
        ContextCompat.registerReceiver(this, new BKPushMessageHandler(), messageFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册系统消息弹窗
        IntentFilter dealPushFilter = new IntentFilter();
        dealPushFilter.addAction("com.android.bk.push.BOOT_NOTIFICATION");
        ContextCompat.registerReceiver(this, new DealPushReceiver(), dealPushFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * google analytics
     */
    private static GoogleAnalytics analytics;
    /**
     * Both fields stay null until onCreate runs, so the static accessors below return null if
     * called earlier.
     */
    private static Tracker tracker;

    public static GoogleAnalytics analytics() {
        return analytics;
    }

    public static Tracker tracker() {
        return tracker;
    }

}
