/*
 * A singleton facade. init reads the crashlytics_enable flag and applies it to both the App Center
 * manager and the Firebase manager, and logException forwards each exception to both of them.
 */
package bk.androidreader.util;

import android.app.Application;

import androidx.annotation.NonNull;

import bk.androidreader.R;

public class CrashlyticsManager {
    private static CrashlyticsManager instance;

    //單例
    @NonNull
    public static CrashlyticsManager getInstance() {
        if (instance == null)
            instance = new CrashlyticsManager();

        return instance;
    }

    private CrashlyticsManager() {
    }

    public CrashlyticsManager init(@NonNull Application app) {
        // Both services read the same boolean resource, so they are always switched on or off
        // together.
        AppCenterManager.getInstance().enableCrashlytics(app.getResources().getBoolean(R.bool.crashlytics_enable));
        FirebaseManager.getInstance().enableCrashlytics(app.getResources().getBoolean(R.bool.crashlytics_enable));

        return this;
    }

    public CrashlyticsManager logException(Throwable throwable) {
        AppCenterManager.getInstance().logException(throwable);
        FirebaseManager.getInstance().logException(throwable);

        return this;
    }
}
