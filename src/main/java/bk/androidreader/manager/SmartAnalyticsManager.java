/*
 * Sets up the analytics SDK once, on first getInstance, with a base url, client id, product, L
 * value and app version. It then offers chainable calls for user properties and the user id, plus
 * a fixed app-launch page-view event.
 */
package bk.androidreader.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;

import com.bk.sdk.common.utils.SystemUtils;
import com.priroto.smartanalytics.SmartAnalytics;

public class SmartAnalyticsManager {
    private static SmartAnalyticsManager sInstant;

    /**
     * Runs once per instance, and getInstance creates a single instance; the chained calls fill
     * the session profile with client id, product, L and app version.
     */
    private SmartAnalyticsManager() {
        SmartAnalytics.init(BKApplication.getInstance())
                .setBaseUrl("https://imp.example")
                .getSessionProfile()
                .setClientId("YOUR_CLIENT_ID")
                .setProd("RDR")
                .setL("TC")
                .setAppVer(SystemUtils.getAppVersion(BKApplication.getInstance()));
    }

    public static SmartAnalyticsManager getInstance() {
        if (sInstant == null) {
            sInstant = new SmartAnalyticsManager();
        }
        return sInstant;
    }

    public SmartAnalyticsManager addUserProperty(@NonNull String key, @Nullable String value) {
        SmartAnalytics.getInstance().addUserProperties(key, value);
        return this;
    }

    public SmartAnalyticsManager clearUserProperties() {
        SmartAnalytics.getInstance().clearUserProperties();
        return this;
    }

    /**
     * Reads the uid from BKConfig at call time, so it has to be called after the stored uid has
     * changed for the new value to be set.
     */
    public SmartAnalyticsManager onUserIdChanged() {
        SmartAnalytics.getInstance().getSessionProfile().setUid(BKConfig.getUserUid(BKApplication.getInstance()));
        return this;
    }

    /**
     * Sends a PV event whose channel, section, category, subcategory and title are all fixed, so
     * every call sends the same fields.
     */
    public void sendPvAppLaunch() {
        SmartAnalytics
                .getInstance()
                .prepareBuilder()
                .setAction("PV")
                .setChannel("RDR")
                .setSection("APPSTART")
                .setCat("CRM")
                .setSubcat("LOGIN")
                .setTitle("APP START UP")
                .build()
                .send();
    }
}
