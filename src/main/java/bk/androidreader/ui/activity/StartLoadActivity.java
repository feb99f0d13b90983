/*
 * Splash screen that records whether it was opened from a push, prepares any app link and starts a
 * 3-second timer that moves on to MainActivity. It also syncs the face list, refreshes user
 * properties for the Firebase and OneSignal managers, and fires an app-launch analytics event. The
 * push URL read from the launch extras reaches MainActivity through the static
 * BKApplication.openUrl. Back presses are ignored, and the timer subscription is disposed in
 * onDestroy.
 */
package bk.androidreader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.face.BkFaceRepo;
import bk.androidreader.domain.utils.AppLinkHelper;
import bk.androidreader.manager.SmartAnalyticsManager;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.NielsenManager;
import bk.androidreader.util.OneSignalManager;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class StartLoadActivity extends BKBaseActivity {

    //判断从推送进入用
    private String mOpenUrl;

    private Disposable mDisposable;

    private Disposable mTimerDisposable;

    /**
     * 打开页面信息
     */
    private void fireAppLaunchEvent() {
        // Disposes any earlier lookup before starting another, so mDisposable holds only one
        // pending subscription.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Waits up to 10 seconds for the Nielsen id off the main thread. With an id, the launch
        // event carries it as NIELSENID; on error or timeout the event is sent without it. If the
        // source completes without emitting an id, no launch event is sent.
        NielsenManager.INSTANCE.getNielsenId()
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        SmartAnalyticsManager.getInstance().sendPvAppLaunch();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(String nielsenId) {
                        SmartAnalyticsManager.getInstance().addUserProperty("NIELSENID", nielsenId).sendPvAppLaunch();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void handlePushOpen() {
        Bundle bundle = getIntent().getExtras();
        Log.d("push", "extras = " + bundle);
        boolean isNotifyOpen = false;
        // Without extras, mOpenUrl stays null and the launch counts as "direct"; any non-empty
        // "type" extra makes it "app_push".
        if (bundle != null) {
            mOpenUrl = bundle.getString("openurl");
            String type = bundle.getString("type");
            Log.d("push", "type = " + type);
            isNotifyOpen = !TextUtils.isEmpty(type);
        }

        FirebaseManager.getInstance().sendStartAppEvent(isNotifyOpen ? "app_push" : "direct");
    }

    private void skipMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Stored statically so MainActivity's handlePush can open the URL on its next resume.
        BKApplication.openUrl = mOpenUrl;
        skipActivity(this, intent);
    }

    private void startCount() {
        // Fixed 3 second splash delay before opening the main screen; the subscription is kept
        // and disposed when the screen is destroyed.
        Completable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mTimerDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                        skipMainActivity();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();

        // ST模式判断
        BKApplication.isTestMode = false;

        //判断是否需要去app链唤起app
        Intent intent = getIntent();
        // Extras are read before the timer starts, so mOpenUrl is already set when
        // skipMainActivity copies it.
        handlePushOpen();
        AppLinkHelper.prepareAppLink(intent);
        Log.d("mode", "是否是测试模式 ：" + BKApplication.isTestMode);
        //正式模式下才走逻辑
        if (!BKApplication.isTestMode) {
            // isTestMode is set to false a few lines up, so this branch always runs and the timer
            // always starts.
            startCount();
        }

        //初始化SDK
        BkFaceRepo.init(getApplicationContext()).syncFaceList();
        FirebaseManager.getInstance().onUserPropertiesChanged();
        OneSignalManager.INSTANCE.onUserInfoChanged();
        // The launch event runs alongside the timer and does not delay navigation.
        fireAppLaunchEvent();
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public boolean isEnable() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Empty override swallows back presses, so the splash is left only when the timer fires.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending timer so skipMainActivity cannot run after the splash is destroyed.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_startload);
    }

    @Override
    public void widgetClick(View v) {

    }
}
