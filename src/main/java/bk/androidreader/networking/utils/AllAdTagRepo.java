/*
 * Supplies the ad configuration from three sources tried in order: an in-memory copy, a JSON copy
 * in shared preferences that is honoured for one hour after it was written, and the ads web
 * service. getAllAdTag concatenates the sources and keeps only the first item, so a later source
 * is reached only when the earlier ones complete empty. Whatever comes through becomes the memory
 * copy. Remote data has its tag placeholders filled before it is written to disk, and
 * enableDemoMode swaps the prefix used for that and drops both caches.
 */
package bk.androidreader.networking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.gad.GAdConfigBean;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AllAdTagRepo {

    private static AllAdTagRepo sInstant;

    @Nullable
    private GAdConfigBean.Data mCache;
    /**
     * 是否啟用demo模式。
     *
     * @see #enableDemoMode(boolean)
     */
    private boolean enabledDemo;

    public static AllAdTagRepo getInstance() {
        if (sInstant == null) {
            sInstant = new AllAdTagRepo();
        }
        return sInstant;
    }

    private SharedPreferences getPreferences() {
        return BKApplication.getInstance().getSharedPreferences("adTag", Context.MODE_PRIVATE);
    }

    /**
     * The timestamp written alongside the JSON is what getAllAdTagFromDiskSync compares against to
     * decide whether the stored copy is still inside its one-hour window.
     */
    private void setAllAdTagLocalJson(String allAdTagJson) {
        getPreferences().edit()
                .putString("allAdTagJson", allAdTagJson)
                .putLong("apiSuccessTime_allAdTag", System.currentTimeMillis()) // for checking the local cache expired or not.
                .apply();
    }

    @Nullable
    private String getAllAdTagLocalJson() {
        return getPreferences().getString("allAdTagJson", null);
    }

    /**
     * 如果為true，會把tagPrefix的值設為<code>"/57302086/DEV-BK_app_android/"</code>，並清除快取。
     *
     * @param enabledDemo 是否開啟這個demo mode
     * @return 這個 AllAdTagRepo，供鏈式呼叫用的。
     */
    public AllAdTagRepo enableDemoMode(boolean enabledDemo) {
        // Clearing afterwards makes the next getAllAdTag go to the network, so the new prefix is
        // applied to fresh data instead of serving tags built with the old one.
        this.enabledDemo = enabledDemo;
        clearAllCache();
        return this;
    }

    /**
     * 從memory、disk、網路 這三個來源取得最新的廣告設定檔，concat時會照順序依續撈取資料，当先取得的資料會被take起來。
     */
    public Observable<GAdConfigBean.Data> getAllAdTag() {
        // The memory source is picked when this method is called, because getAllAdTagBeanCache
        // reads mCache eagerly. The disk source reads preferences only on subscription, and
        // take(1) stops concat from subscribing to any source after the first one that emits.
        return Observable.concat(getAllAdTagBeanCache(), getAllAdTagDisk(), getAllAdTagBeanRemote())
                .take(1)
                .doOnNext(data -> mCache = data);
    }

    private Observable<GAdConfigBean.Data> getAllAdTagBeanCache() {
        if (mCache == null) {
            return Observable.empty();
        } else {
            return Observable.just(mCache);
        }
    }

    @Nullable
    public GAdConfigBean.Data getAllAdTagFromDiskSync() {
        long timeDiff = getPreferences().getLong("apiSuccessTime_allAdTag", 0L);
        // Example: saved at 1,000,000 ms and read at 4,000,000 ms gives 1,000,000 + 3,600,000 =
        // 4,600,000, still later than now, so the stored JSON is used. A stored time of 0 means
        // nothing was ever saved, so it is skipped.
        if (timeDiff > 0L && timeDiff + TimeUnit.HOURS.toMillis(1L) > System.currentTimeMillis()) { // 自己記的時間與現在時間差少於一小時，才會真的從disk拿值出來
            String allAdTagJson = getAllAdTagLocalJson();
            if (!TextUtils.isEmpty(allAdTagJson)) {
                return new Gson().fromJson(allAdTagJson, GAdConfigBean.Data.class);
            }
        }
        return null;
    }

    private Observable<GAdConfigBean.Data> getAllAdTagDisk() {
        return Observable.create(new ObservableOnSubscribe<GAdConfigBean.Data>() {
            @Override
            public void subscribe(ObservableEmitter<GAdConfigBean.Data> e) {
                GAdConfigBean.Data localTag = getAllAdTagFromDiskSync();
                if (localTag != null) {
                    e.onNext(localTag);
                }
                // Completing without an item lets concat move on to the remote source.
                e.onComplete();
            }
        });
    }

    private Observable<GAdConfigBean.Data> getAllAdTagBeanRemote() {
        return NetworkingUtils.INSTANCE
                .getAdsService()
                .getAllAdTagBean()
                .filter(new Predicate<GAdConfigBean>() {
                    @Override
                    public boolean test(GAdConfigBean gAdConfigBean) {
                        // Responses whose status is not "1" are dropped, in which case the whole
                        // getAllAdTag chain can complete with no item.
                        return TextUtils.equals(gAdConfigBean.getStatus(), "1");
                    }
                })
                .map(new Function<GAdConfigBean, GAdConfigBean.Data>() {
                    @Override
                    public GAdConfigBean.Data apply(GAdConfigBean gAdConfigBean) {
                        return gAdConfigBean.getData();
                    }
                })
                .doOnNext(new Consumer<GAdConfigBean.Data>() {
                    @Override
                    public void accept(GAdConfigBean.Data data) {
                        // Every {tagPrefix} placeholder in each page's tags is replaced in place
                        // on the data object before it is serialised, so both the saved JSON and
                        // the emitted value carry finished tags.
                        String tagPrefix = enabledDemo ? "/57302086/DEV-BK_app_android/" : data.getTagPrefix();
                        List<GAdConfigBean.Data.Pages> pages = data.getPages();
                        for (GAdConfigBean.Data.Pages page : pages) {
                            List<GAdConfigBean.Data.Pages.AdTags> adTags = page.getAdTags();
                            for (GAdConfigBean.Data.Pages.AdTags adTag : adTags) {
                                String tag = adTag.getTag();
                                tag = tag.replace("{tagPrefix}", tagPrefix);
                                adTag.setTag(tag);
                            }
                        }
                        setAllAdTagLocalJson(new Gson().toJson(data));
                    }
                });
    }

    private void clearAllCache() {
        mCache = null;
        // Only the JSON is removed and the stored timestamp stays, so a still-fresh timestamp now
        // meets empty JSON and getAllAdTagFromDiskSync returns null.
        getPreferences().edit().remove("allAdTagJson").apply();
    }
}
