/*
 * Loads the hot search keywords from the web service, keeps the latest list in memory, and decides
 * whether the hot-key panel is shown. fetchSearchHotKeyFromRemote runs on an IO thread with
 * results on the main thread, replaces the cached list and passes the new list to the view.
 * getSearchHotKeys and showSearchHotKey both read that cache. Until a fetch succeeds the cache is
 * empty, so showSearchHotKey hides the panel.
 */
package bk.androidreader.presenter.impl;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import bk.androidreader.domain.bean.SearchHotKeyBean;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.SearchHotKeyPresenter;
import bk.androidreader.ui.fragment.ForumSearchFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchHotKeyPresenterImpl extends LifecyclePresenter<SearchHotKeyPresenter.View> implements SearchHotKeyPresenter {

    /**
     * Never reassigned, so a reference obtained from getSearchHotKeys keeps seeing the results of
     * later fetches.
     */
    @NonNull
    private ArrayList<SearchHotKeyBean.Data> arrSearchHotKey = new ArrayList<>();

    public SearchHotKeyPresenterImpl(Context context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void fetchSearchHotKeyFromRemote() {
        NetworkingUtils.INSTANCE.getBkWebService().getSearchHotKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SearchHotKeyBean.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "SearchHotKey");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<SearchHotKeyBean.Data> searchHotKeyBeans) {
                        // Clearing before adding replaces the contents rather than appending, so
                        // repeated fetches do not duplicate keywords.
                        arrSearchHotKey.clear();
                        arrSearchHotKey.addAll(searchHotKeyBeans);

                        getBaseView().onGetSearchHotKeySucceed(searchHotKeyBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cached list is left untouched, so keywords from an
                        // earlier successful fetch stay available to showSearchHotKey.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetSearchHotKeyFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetSearchHotKeyFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }

    @Override
    public ArrayList<SearchHotKeyBean.Data> getSearchHotKeys() {
        // Returns the cached list itself, not a copy, so any change a caller makes alters the
        // presenter's state.
        return arrSearchHotKey;
    }

    @Override
    public void showSearchHotKey(Fragment fragment, ViewGroup layoutViewPagerSearch) {
        // The panel becomes visible only when the fragment is a ForumSearchFragment with no search
        // results and the cache holds at least one keyword. Every other case sets it to GONE; for
        // example, a search with 5 results hides the panel even when keywords are cached.
        if (fragment instanceof ForumSearchFragment) {
            ForumSearchFragment forumSearchFragment = (ForumSearchFragment) fragment;
            if (forumSearchFragment.getSearchResultCount() <= 0) {
                if (!arrSearchHotKey.isEmpty()) {
                    layoutViewPagerSearch.setVisibility(android.view.View.VISIBLE);
                } else {
                    layoutViewPagerSearch.setVisibility(android.view.View.GONE);
                }
            } else {
                layoutViewPagerSearch.setVisibility(android.view.View.GONE);
            }
        } else {
            layoutViewPagerSearch.setVisibility(android.view.View.GONE);
        }
    }
}
