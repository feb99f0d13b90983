/*
 * Keeps one shared copy of the remote configuration and fetches it from the web service only while
 * none is stored. The nested holder class creates the single instance, and newInstance returns
 * that same instance on every call. A fetch runs on an io thread and stores its result on the main
 * thread. The first getApiAddressBean call therefore returns null and starts the fetch, and later
 * calls see the bean once onNext has run. On error the bean stays null, so the next call retries.
 */
package bk.androidreader.domain.api;

import bk.androidreader.networking.utils.NetworkingUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

public final class ApiAddressManager {
    private static ApiAddressManager apiAddressManager;

    public static ApiAddressManager newInstance() {
        if (apiAddressManager == null)
            synchronized (ApiAddressManager.class) {
                if (apiAddressManager == null)
                    apiAddressManager = ApiAddressManagerFactory.factory;
            }
        return apiAddressManager;
    }

    private ApiAddressBean mApiAddressBean = null;
    @Nullable
    private Disposable mDisposable = null;

    private void request() {
        // Cancels any earlier subscription first, so a second call while a fetch is pending drops
        // the older fetch instead of letting two results race to set the bean.
        if (mDisposable != null)
            mDisposable.dispose();
        NetworkingUtils.INSTANCE.getBkWebService()
                .getRemoteConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiAddressBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ApiAddressBean apiAddressBean) {
                        mApiAddressBean = apiAddressBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Nullable
    public ApiAddressBean getApiAddressBean() {
        if (mApiAddressBean == null)
            init();
        return mApiAddressBean;
    }

    public void init() {
        if (mApiAddressBean == null)
            request();
    }

    private ApiAddressManager() {

    }

    static class ApiAddressManagerFactory {
        static ApiAddressManager factory = new ApiAddressManager();
    }
}
