/*
 * Singleton that builds ad request targeting and looks up page entries in the ad-tag configuration
 * supplied by AllAdTagManager. getGeneralAdRequestBuilder merges the shared session params (the
 * uid comes from onUserIdChanged) with the Nielsen segment list into a fresh request builder.
 * generateCustomHitParams turns per-hit values into a plain map for callers to add themselves.
 * Page lookups come in two reactive forms (getPageId, getPageObject) and one synchronous form
 * (getPageObjectOrigin), and each takes the first page entry that matches. init subscribes once to
 * the configuration with demo mode off and discards every element and error, so it runs that
 * source only for its side effects.
 */
package bk.androidreader.gad;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.manager.AllAdTagManager;
import bk.androidreader.util.NielsenManager;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GAdManager {

    private static final String TAG = GAdManager.class.getSimpleName();

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static GAdManager instance;

    /**
     * Shared session state read by every general request builder; a uid set through
     * onUserIdChanged affects only builders created after it.
     */
    private BkAdSessionParams adSessionParams = new BkAdSessionParams();

    public static synchronized GAdManager getInstance() {
        if (instance == null) {
            instance = new GAdManager();
        }
        return instance;
    }

    /**
     * A null hitParams is passed straight to the parameter builder, and the map it builds is
     * returned unchanged.
     */
    public Map<String, String> generateCustomHitParams(@Nullable BkAdHitParams hitParams) {
        return new BkAdCustomParameterBuilder().setHitParams(hitParams).build();
    }

    /**
     * Returns a new builder on each call, so callers can add page-specific targeting before
     * build() without affecting other requests.
     */
    public PublisherAdRequest.Builder getGeneralAdRequestBuilder() {
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        Map<String, String> params = new BkAdCustomParameterBuilder()
                .setSessionParams(adSessionParams)
                .build();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addCustomTargeting(entry.getKey(), entry.getValue());
        }
        // Nielsen_SEG is added after the session params, so every general request carries the
        // current segment list.
        builder.addCustomTargeting("Nielsen_SEG", NielsenManager.INSTANCE.getNielsenSegList());
        return builder;
    }

    /**
     * 获取指定termId的pageId
     *
     * @param termId 页面终端id
     * @return 当前termId对应的pageId
     */
    public Observable<String> getPageId(@NonNull final String termId) {
        // Config emissions that are null or have no page list are filtered out and produce
        // nothing. take(1) applies per emission, so each config emitted yields at most one pageId.
        // For pages [{termId "a", pageId "1"}, {termId "a", pageId "2"}] and termId "a", only "1"
        // is emitted. Work runs on the io scheduler and results arrive on the main thread.
        return AllAdTagManager.getInstance()
                .getAllAdTag()
                .filter(new Predicate<GAdConfigBean.Data>() {
                    @Override
                    public boolean test(GAdConfigBean.Data data) {
                        return data != null && data.getPages() != null;
                    }
                })
                .map(new Function<GAdConfigBean.Data, List<GAdConfigBean.Data.Pages>>() {
                    @Override
                    public List<GAdConfigBean.Data.Pages> apply(GAdConfigBean.Data data) {
                        return data.getPages();
                    }
                })
                .flatMap(new Function<List<GAdConfigBean.Data.Pages>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(List<GAdConfigBean.Data.Pages> datas) {
                        return Observable.fromArray(datas.toArray(new GAdConfigBean.Data.Pages[0]))
                                .filter(new Predicate<GAdConfigBean.Data.Pages>() {
                                    @Override
                                    public boolean test(GAdConfigBean.Data.Pages s) {
                                        // TextUtils.equals handles a null page termId, so such
                                        // pages simply do not match the non-null termId.
                                        return TextUtils.equals(termId, s.getTermId());
                                    }
                                })
                                .take(1).map(new Function<GAdConfigBean.Data.Pages, String>() {
                                    @Override
                                    public String apply(GAdConfigBean.Data.Pages s) {
                                        return s.getPageId();
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as getPageId, but it matches on pageId and emits the whole page entry. No
     * schedulers are set, so it runs on whatever thread the config source and subscriber use.
     */
    public Observable<GAdConfigBean.Data.Pages> getPageObject(@NonNull final String pageId) {
        return AllAdTagManager.getInstance()
                .getAllAdTag()
                .filter(new Predicate<GAdConfigBean.Data>() {
                    @Override
                    public boolean test(GAdConfigBean.Data data) {
                        return data != null && data.getPages() != null;
                    }
                })
                .map(new Function<GAdConfigBean.Data, List<GAdConfigBean.Data.Pages>>() {
                    @Override
                    public List<GAdConfigBean.Data.Pages> apply(GAdConfigBean.Data data) {
                        return data.getPages();
                    }
                })
                .flatMap(new Function<List<GAdConfigBean.Data.Pages>, ObservableSource<GAdConfigBean.Data.Pages>>() {
                    @Override
                    public ObservableSource<GAdConfigBean.Data.Pages> apply(List<GAdConfigBean.Data.Pages> pages) {
                        return Observable.fromArray(pages.toArray(new GAdConfigBean.Data.Pages[0]))
                                .filter(new Predicate<GAdConfigBean.Data.Pages>() {
                                    @Override
                                    public boolean test(GAdConfigBean.Data.Pages pages) {
                                        return TextUtils.equals(pageId, pages.getPageId());
                                    }
                                })
                                .take(1);
                    }
                });
    }

    @Nullable
    public GAdConfigBean.Data.Pages getPageObjectOrigin(@NonNull final String pageId) {
        // Synchronous counterpart. It returns null when the synchronous config is null, has no
        // page list, or holds no page with this pageId.
        GAdConfigBean.Data data = AllAdTagManager.getInstance().getAllAdTagSync();
        if (data != null && data.getPages() != null) {
            for (GAdConfigBean.Data.Pages pages : data.getPages()) {
                if (TextUtils.equals(pageId, pages.getPageId())) {
                    return pages;
                }
            }
        }
        return null;
    }

    public void init() {
        // All emissions are dropped through ignoreElements, and the empty observer swallows
        // errors, so a failed load here is silent.
        AllAdTagManager.getInstance().enableDemoMode(false).getAllAdTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements()
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Returns this so calls can be chained.
     */
    public GAdManager onUserIdChanged(@Nullable String uid) {
        adSessionParams.setUid(uid);
        return this;
    }
}
