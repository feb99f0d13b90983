/*
 * Supplies the start-app configuration from memory, then from a one-hour disk copy in shared
 * preferences, then from the web service, keeping the first value that appears. Each delivered
 * value becomes the memory copy. If that value carries a non-empty rapi domain that differs from
 * BKConfig.RAPI_HOST, the host is overwritten and NetworkingUtils is told about the change.
 */
package bk.androidreader.networking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.StartAppBean;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class StartAppRepo {

    private static StartAppRepo sInstant;

    @Nullable
    private StartAppBean.Data mCache;

    public static StartAppRepo getInstance() {
        if (sInstant == null) {
            sInstant = new StartAppRepo();
        }
        return sInstant;
    }

    private SharedPreferences getPreferences() {
        return BKApplication.getInstance().getSharedPreferences("startApp", Context.MODE_PRIVATE);
    }

    private void setStartAppLocalJson(String allAdTagJson) {
        getPreferences().edit()
                .putString("startAppJson", allAdTagJson)
                .putLong("apiSuccessTime_startApp", System.currentTimeMillis()) // for checking the local cache expired or not.
                .apply();
    }

    @Nullable
    private String getStartAppLocalJson() {
        return getPreferences().getString("startAppJson", null);
    }

    /**
     * 從memory、disk、網路 這三個來源取得最新的startApp設定，concat時會照順序依續撈取資料，当先取得的資料會被take起來。
     */
    public Observable<StartAppBean.Data> getStartApp() {
        return Observable
                .concat(getStartAppBeanCache(), getStartAppDisk(), getStartAppBeanRemote())
                .take(1)
                // rapi網域有變更時，更新RAPI_HOST並通知
                .doOnNext(data -> {
                    mCache = data;
                    // The null and empty checks keep a response without a domain from blanking the
                    // host. The equality check skips the notification when the value is unchanged.
                    if (data.getApiDomain() != null && !TextUtils.isEmpty(data.getApiDomain().getRapi()) && !BKConfig.RAPI_HOST.equals(data.getApiDomain().getRapi())) {
                        BKConfig.RAPI_HOST = data.getApiDomain().getRapi();
                        NetworkingUtils.INSTANCE.notifyRApiDomainChanged();
                    }
                });
    }

    private Observable<StartAppBean.Data> getStartAppBeanCache() {
        if (mCache == null) {
            return Observable.empty();
        } else {
            return Observable.just(mCache);
        }
    }

    private Observable<StartAppBean.Data> getStartAppBeanRemote() {
        return NetworkingUtils.INSTANCE
                .getBkWebService()
                .getStartAppBean()
                .doOnNext(data -> setStartAppLocalJson(new Gson().toJson(data)));
    }

    private Observable<StartAppBean.Data> getStartAppDisk() {
        // Preferences are read here, when getStartApp builds its chain, not on subscription, so
        // the freshness check uses the time of that call.
        long timeDiff = getPreferences().getLong("apiSuccessTime_startApp", 0L);
        StartAppBean.Data data = null;
        if (timeDiff > 0L && timeDiff + TimeUnit.HOURS.toMillis(1L) > System.currentTimeMillis()) { // 自己記的時間與現在時間差少於一小時，才會真的從disk拿值出來
            String allAdTagJson = getStartAppLocalJson();
            if (!TextUtils.isEmpty(allAdTagJson)) {
                data = new Gson().fromJson(allAdTagJson, StartAppBean.Data.class);
            }
        }
        if (data == null) {
            return Observable.empty();
        } else {
            return Observable.just(data);
        }
    }
}
