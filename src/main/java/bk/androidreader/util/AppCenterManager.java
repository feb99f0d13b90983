/*
 * A lazily created singleton that wraps the App Center SDK. init enables Analytics and starts App
 * Center with Analytics and Crashes, using the app id from a string resource. The other methods
 * toggle those services or set the reported user id. Every method returns the same instance, so
 * calls can be chained. The crash listener is built once on demand and is attached only while
 * crash reporting is enabled.
 */
package bk.androidreader.util;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKUser;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.crashes.CrashesListener;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

public class AppCenterManager {
    private static AppCenterManager instance;
    @Nullable
    private CrashesListener crashesListener;

    private AppCenterManager() {
    }

    /**
     * Built on first use and reused by later enable calls. It processes every report, never waits
     * for user confirmation and supplies no attachments.
     */
    @NonNull
    private CrashesListener getCrashesListener() {
        if (crashesListener == null) {
            crashesListener = new CrashesListener() {
                @Override
                public boolean shouldProcess(ErrorReport report) {
                    return true;
                }
                @Override
                public boolean shouldAwaitUserConfirmation() {
                    return false;
                }
                @Override
                public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport report) {
                    return null;
                }
                @Override
                public void onBeforeSending(ErrorReport report) {
                }
                @Override
                public void onSendingFailed(ErrorReport report, Exception e) {
                }
                @Override
                public void onSendingSucceeded(ErrorReport report) {
                }
            };
        }
        return crashesListener;
    }

    //單例
    public static AppCenterManager getInstance() {
        if (instance == null)
            instance = new AppCenterManager();

        return instance;
    }

    public AppCenterManager clearUserInfo() {
        AppCenter.setUserId(null);

        return this;
    }

    public AppCenterManager enableAnalytics(boolean enable) {
        Analytics.setEnabled(enable);

        return this;
    }

    public AppCenterManager enableCrashlytics(boolean enable) {
        Crashes.setEnabled(enable);
        // Disabling also detaches the listener, so a later enable attaches the cached listener
        // again.
        Crashes.setListener(enable ? getCrashesListener() : null);

        return this;
    }

    public AppCenterManager init(@NonNull Application app) {
        // Analytics is enabled before start, so it is already on when App Center starts.
        enableAnalytics(true);

        AppCenter.start(app, app.getString(R.string.AppCenter_appId), Analytics.class, Crashes.class);

        return this;
    }

    public AppCenterManager updateUserInfo(@NonNull BKUser.Data user) {
        // A null or empty uid is ignored, which leaves any previously set user id in place.
        if (!TextUtils.isEmpty(user.getUid()))
            AppCenter.setUserId(user.getUid());

        return this;
    }

    public AppCenterManager logException(Throwable throwable) {
        return this;
    }
}
