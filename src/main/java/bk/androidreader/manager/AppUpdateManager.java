/*
 * Runs a startup check that may show an OS-update dialog, a forced-update screen or a soft-update
 * dialog, then calls AgreementManager to show the agreement if needed. checkAppUpdate fetches
 * start-app data, and getFlowFunction picks at most one step. Each step is a Completable that
 * completes when its screen is launched or its dialog is answered, or at once when its
 * preconditions fail, so the agreement step runs whenever the fetch completes without error.
 * AppVersionHelper supplies the version checks and stores the last-shown times used for cooldowns.
 * The processed flag stops later calls once start-app data has arrived.
 */
package bk.androidreader.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.ui.activity.home.ForceUpdateActivity;

import com.bk.sdk.common.appVersion.AppVersionHelper;
import com.bk.sdk.common.appVersion.AppVersionModel;
import com.bk.sdk.common.appVersion.ForceUpdateModel;
import com.bk.sdk.common.appVersion.LatestUpdateModel;
import com.bk.sdk.common.appVersion.OsVersionModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppUpdateManager {
    private static final String TAG = AppUpdateManager.class.getSimpleName();
    private static AppUpdateManager sInstant;
    private AppVersionHelper mHelper;
    /**
     * Set to true when start-app data first reaches getFlowFunction, not when checkAppUpdate is
     * called. A call whose fetch failed before that point, or emitted nothing, can therefore run
     * again.
     */
    private boolean processed = false;
    /**
     * Previous subscription, disposed before a new check so that an older flow does not also run
     * its dialogs and agreement step.
     */
    @Nullable
    private Disposable mDisposable = null;

    public AppUpdateManager() {
        mHelper = new AppVersionHelper(BKApplication.getInstance());
    }

    public static AppUpdateManager getInstance() {
        if (sInstant == null) {
            sInstant = new AppUpdateManager();
        }
        return sInstant;
    }

    /**
     * Last step of every flow that completes, including one where no dialog was needed.
     */
    private void onAppUpdateFlowCompleted(FragmentActivity activity) {
        AgreementManager.INSTANCE.showAgreementIfNeeded(activity);
    }

    /**
     * Starts ForceUpdateActivity with the url, message, button text and image url as extras. This
     * happens only when the helper reports a force update, forceUpdate exists, its enable value is
     * "true" in any letter case, and all four strings are non-empty; any other case completes
     * without UI. It completes right after starting the activity, so the agreement step does not
     * wait for that screen.
     */
    private Completable showForceUpdateDialog(Context context,
                                              @NonNull AppVersionModel appVersion) {
        return Completable.create(emitter -> {
            if (mHelper.needAppVersionForceUpdate(appVersion)) {
                if (appVersion.getForceUpdate() != null) {
                    ForceUpdateModel forceUpdate = appVersion.getForceUpdate();
                    if (forceUpdate.getEnable() != null && TextUtils.equals(forceUpdate.getEnable().toLowerCase(), "true")) {

                        if (TextUtils.isEmpty(appVersion.getUpdateUrl()) ||
                                TextUtils.isEmpty(forceUpdate.getUpdateMessage()) ||
                                TextUtils.isEmpty(forceUpdate.getPositiveButton()) ||
                                TextUtils.isEmpty(forceUpdate.getImageUrl())) {
                            emitter.onComplete();
                            return;
                        }

                        //传递参数
                        Intent intent = new Intent(context, ForceUpdateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("force_update_url", appVersion.getUpdateUrl());
                        bundle.putString("force_update_message", forceUpdate.getUpdateMessage());
                        bundle.putString("force_update_positive_btn", forceUpdate.getPositiveButton());
                        bundle.putString("force_update_image_url", forceUpdate.getImageUrl());
                        intent.putExtras(bundle);
                        //开启Activity
                        context.startActivity(intent);
                        //通知Complete
                        emitter.onComplete();

                    } else emitter.onComplete();
                } else emitter.onComplete();
            } else emitter.onComplete();
        });

    }

    /**
     * Shows a non-cancelable dialog only if enable is "true" in any case, the OS is not faded out,
     * the helper says to show it, the interval cooldown has passed, and both the message and the
     * button text are present. It completes only when the button is pressed.
     */
    private Completable showOsUpdateDialog(Context context,
                                           @NonNull OsVersionModel osVersion) {
        return Completable.create(emitter -> {

            if (osVersion.getEnable() == null ||
                    !TextUtils.equals(osVersion.getEnable().toLowerCase(), "true") ||
                    mHelper.isFadedOutOs(osVersion) ||
                    !mHelper.needShowOsUpdate(osVersion)) {
                emitter.onComplete();
                return;
            }

            // A missing or non-numeric interval becomes 0, which is passed to the helper's
            // cooldown check unchanged. A digits-only value beyond int range makes parseInt throw
            // inside create, which ends the flow through onError.
            int coolDown = 0;
            if (!TextUtils.isEmpty(osVersion.getInterval()) && TextUtils.isDigitsOnly(osVersion.getInterval())) {
                coolDown = Integer.parseInt(osVersion.getInterval());
            }

            //检查冷却时间
            if (mHelper.isOsUpdateCoolingDown(coolDown)) {
                emitter.onComplete();
                return;
            }

            if (TextUtils.isEmpty(osVersion.getMessage()) || TextUtils.isEmpty(osVersion.getPositiveButton())) {
                emitter.onComplete();
                return;
            }

            //显示弹窗
            new AlertDialog.Builder(context)
                    .setMessage(osVersion.getMessage())
                    .setPositiveButton(osVersion.getPositiveButton(), (dialog, which) -> {
                        dialog.dismiss();
                        emitter.onComplete();
                    })
                    .setCancelable(false)
                    .show();

            //更新Os显示时间
            mHelper.setLastOsUpdateTime();
        });

    }

    /**
     * Shows a non-cancelable dialog with positive and negative buttons under these conditions: the
     * helper reports a soft update, latestUpdate exists with enable "true", the message, both
     * button labels and the update url are non-empty, and the interval cooldown has passed. A
     * missing or non-numeric interval is treated as 0.
     */
    private Completable showSoftUpdateDialog(Context context,
                                             @NonNull AppVersionModel appVersion) {

        return Completable.create(emitter -> {

            if (!mHelper.needAppVersionSoftUpdate(appVersion)) {
                emitter.onComplete();
                return;
            }

            if (appVersion.getLatestUpdate() == null) {
                emitter.onComplete();
                return;
            }

            LatestUpdateModel latestUpdate = appVersion.getLatestUpdate();

            if (latestUpdate == null || latestUpdate.getEnable() == null
                    || !TextUtils.equals(latestUpdate.getEnable().toLowerCase(), "true")) {
                emitter.onComplete();
                return;
            }

            if (TextUtils.isEmpty(latestUpdate.getUpdateMessage()) ||
                    TextUtils.isEmpty(latestUpdate.getPositiveButton()) ||
                    TextUtils.isEmpty(latestUpdate.getNegativeButton()) ||
                    TextUtils.isEmpty(appVersion.getUpdateUrl())) {
                emitter.onComplete();
                return;
            }

            int interval = 0;
            if (!TextUtils.isEmpty(latestUpdate.getInterval()) && TextUtils.isDigitsOnly(latestUpdate.getInterval())) {
                interval = Integer.parseInt(latestUpdate.getInterval());
            }

            if (mHelper.isSoftUpdateCoolingDown(interval)) {
                Log.e(TAG, "soft cooling down");
                emitter.onComplete();
                return;
            }

            new AlertDialog.Builder(context)
                    .setMessage(latestUpdate.getUpdateMessage())
                    .setPositiveButton(latestUpdate.getPositiveButton(), (dialog, which) -> {
                        // Completes before opening the url with ACTION_VIEW, so the agreement step
                        // starts while the url opens. The dialog closes through AlertDialog's
                        // default dismiss on a button click.
                        emitter.onComplete();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.getUpdateUrl())));
                    })
                    .setNegativeButton(latestUpdate.getNegativeButton(), (dialog, which) -> {
                        dialog.dismiss();
                        emitter.onComplete();
                    }).setCancelable(false)
                    .show();

            //更新弹出时间
            mHelper.setLastSoftUpdateTime();
        });
    }

    /**
     * Does nothing once a flow has chosen its step. The fetch is subscribed on an io thread, but
     * observeOn moves the step choice and the dialogs to the main thread, where AlertDialog must
     * be built.
     */
    public void checkAppUpdate(@NonNull final FragmentActivity activity) {
        if (processed) return;
        if (mDisposable != null) mDisposable.dispose();
        StartAppManager.getInstance()
                .getStartApp()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(startApp -> getFlowFunction(activity, startApp))
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        onAppUpdateFlowCompleted(activity);
                    }

                    // An error skips the agreement step. processed may already be true by then, in
                    // which case later calls also do nothing.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Chooses one step: the OS update when the helper says it is needed and the OS is not faded
     * out. Only when no OS update is needed does it fall to the app checks, where a forced update
     * wins over a soft one. An OS that needs an update but is faded out gets no dialog at all, not
     * even an app update. The OS dialog rechecks these conditions plus enable and cooldown.
     */
    private CompletableSource getFlowFunction(FragmentActivity activity, StartAppBean.Data startApp)
            throws PackageManager.NameNotFoundException {
        // Set here, on the main thread, only once data has actually arrived.
        processed = true;
        if (mHelper.needShowOsUpdate(startApp.getOsVersion())) {

            if (!mHelper.isFadedOutOs(startApp.getOsVersion())) {
                return showOsUpdateDialog(activity, startApp.getOsVersion());
            }

        } else {

            if (mHelper.needAppVersionForceUpdate(startApp.getAppVersion())) {
                return showForceUpdateDialog(activity, startApp.getAppVersion());
            } else if (mHelper.needAppVersionSoftUpdate(startApp.getAppVersion())) {
                return showSoftUpdateDialog(activity, startApp.getAppVersion());
            }
        }
        return Completable.complete();
    }
}
