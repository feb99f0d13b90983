/*
 * Handles session broadcasts. A check action measures the time since login against the stored
 * limit and logs out locally once that limit is reached. A relogout action logs out straight away.
 * Logging out blanks the stored account fields in BKConfig and resets related settings. It then
 * tells the AppCenter, analytics, ad, Firebase and OneSignal managers, and finally broadcasts
 * MainActivity.out.
 */
package bk.androidreader.domain.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.manager.AgreementManager;
import bk.androidreader.manager.SmartAnalyticsManager;
import bk.androidreader.util.AppCenterManager;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.OneSignalManager;

public class CheckOutReceiver extends BroadcastReceiver {
    private final String TAG = "CheckOutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents are dropped before the action is read.
        if (intent == null) return;
        try {
            String action = intent.getAction();
            Log.d(TAG, "action：" + action);
            if ("com.bk2015.ReOutConstants.logout.timeout".equals(action)
                    || "com.bk2015.ReOutConstants.logout".equals(action)) { //通知退出
            } else if ("com.bk2015.ReOutConstants.check".equals(action)) { //检测是否超时
                checkTimerOut();
            } else if ("com.bk2015.ReOutConstants.relogout".equals(action)) { //本地退出
                out();
            }
        } catch (Exception e) {
            // Exceptions from the check or the logout are printed and swallowed rather than thrown
            // out of onReceive.
            e.printStackTrace();
        }
    }

    /**
     * The stored limit is in seconds and is scaled to milliseconds. An empty or unparseable value
     * leaves the limit at 0, so out() runs unless the clock reads earlier than the login time.
     * Example: limit "3600" gives 3,600,000 ms. At 3,000,000 ms after login the method returns,
     * and from 3,600,000 ms on it logs out.
     */
    private void checkTimerOut() {
        long overTime = 0;
        try {
            String userLoginoverTime = BKConfig.getUserLoginoverTime(BKApplication.getInstance());
            if (!TextUtils.isEmpty(userLoginoverTime)) {
                overTime = Long.parseLong(userLoginoverTime) * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A negative limit turns the check off.
        if (overTime < 0) return;
        long currentTimeMillis = System.currentTimeMillis();
        long userLoginTime = BKConfig.getUserLoginTime(BKApplication.getInstance());
        if (currentTimeMillis - userLoginTime < overTime) return;

        out();
    }

    /**
     * Account fields are cleared first, then the dependent managers are told, and the
     * MainActivity.out broadcast goes out last, after every stored value is already blank.
     */
    private void out() {
        Application application = BKApplication.getInstance();
        AppCenterManager.getInstance().clearUserInfo();

        BKConfig.setIsLogin(application, false);
        BKConfig.setUserUid(application,"");
        // Runs after the uid is blanked, so anything these calls read from BKConfig already sees
        // the cleared id.
        SmartAnalyticsManager.getInstance().onUserIdChanged();
        GAdManager.getInstance().onUserIdChanged("");

        BKConfig.setUserPWD(application, "");
        BKConfig.setUserUsername(application, "");
        BKConfig.setUserAvatar(application, "");
        BKConfig.setUserEmail(application, "");
        BKConfig.setUserGroupid(application, "");
        BKConfig.setUserAdminid(application, "");
        BKConfig.setUserGrouptitle(application, "");
        BKConfig.setUserToken(application, "");
        BKConfig.setOrdertype(application, "2");
        BKConfig.cleanForumPW(application);
        BKConfig.cleanPhotosPW(application);
        BKConfig.cleanBKThreadSave(application);
        BKConfig.setThreadViewSizeByTxt(TextSizeHelper.getSize(R.dimen.x38));//设置正文字体大小

        BKConfig.setUserLoginoverTime(application, "");
        // With the limit empty and the login time zero, a later check action finds a limit of 0
        // and runs out() again.
        BKConfig.setUserLoginTime(application, 0);

        AgreementManager.INSTANCE.setAgreedVersion(0);
        CookieManager.getInstance().flush();

        FirebaseManager.getInstance().onUserPropertiesChanged();
        OneSignalManager.INSTANCE.onUserInfoChanged();
        Intent intent1 = new Intent("MainActivity.out");
        application.sendBroadcast(intent1);
    }

}
