/*
 * Lazily created singleton that forwards ad-tag configuration calls to AllAdTagRepo. It offers an
 * observable fetch, a synchronous disk read that may return null, and a demo-mode switch that
 * returns this for chaining.
 */
package bk.androidreader.manager;

import androidx.annotation.Nullable;

import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.networking.utils.AllAdTagRepo;

import io.reactivex.Observable;

public class AllAdTagManager {
    private static AllAdTagManager sInstant;

    public static AllAdTagManager getInstance() {
        if (sInstant == null) {
            sInstant = new AllAdTagManager();
        }
        return sInstant;
    }

    public AllAdTagManager enableDemoMode(Boolean demo) {
        AllAdTagRepo.getInstance().enableDemoMode(demo);
        return this;
    }

    public Observable<GAdConfigBean.Data> getAllAdTag() {
        return AllAdTagRepo.getInstance().getAllAdTag();
    }

    @Nullable
    public GAdConfigBean.Data getAllAdTagSync() {
        return AllAdTagRepo.getInstance().getAllAdTagFromDiskSync();
    }
}
