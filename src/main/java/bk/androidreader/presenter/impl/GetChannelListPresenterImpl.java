/*
 * Loads a channel's post list page by page and tears down inline banner views visible in a
 * RecyclerView. onGetChannelList takes its stream from getListingObservable, which a subclass can
 * override since it is protected, runs it on the io scheduler, delivers on the main thread and
 * registers it under "ChannelPostList". Only page 1 drives the progress indicator and the
 * cancellation callback; later pages load without them. destroyInBanners works on its own and
 * shares no state with the request.
 */
package bk.androidreader.presenter.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.domain.bean.home.ChannelListBean;
import bk.androidreader.gad.InlineBannerViewHolder;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetChannelListPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetChannelListPresenterImpl extends LifecyclePresenter<GetChannelListPresenter.View> implements GetChannelListPresenter {
    public GetChannelListPresenterImpl(Context context,
                                       GetChannelListPresenter.View view) {
        super(context, view);
    }

    @Override
    public void destroyInBanners(@NonNull RecyclerView rv) {
        // Any exception while walking the holders is printed and swallowed, so a failure leaves
        // later banners undestroyed without crashing.
        try {
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            // Only linear layouts, including their subclasses, are walked; any other layout
            // manager leaves every banner untouched.
            if (layoutManager instanceof LinearLayoutManager) {
                int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Checks each visible position inclusively; e.g. first 3 and last 6 checks
                // positions 3, 4, 5 and 6. Holders off screen are not reached.
                for (; first <= last; first++) {
                    RecyclerView.ViewHolder viewHolder = rv.findViewHolderForLayoutPosition(first);
                    // instanceof is false for a null holder, so positions with no bound holder are
                    // skipped.
                    if (viewHolder instanceof InlineBannerViewHolder) {
                        ((InlineBannerViewHolder) viewHolder).destroyBannerView();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default data source for the listing; a subclass can return a different observable while
     * keeping the subscription logic below.
     */
    protected Observable<List<ChannelListBean.Data>> getListingObservable(String channelId, int page) {
        return NetworkingUtils.INSTANCE.getRApiService().getChannelPostList(channelId, page);
    }

    @Override
    public void onGetChannelList(String channelId, int page) {
        getListingObservable(channelId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    // Only a first-page load that is disposed hides progress and tells the view it
                    // was cancelled; disposing a later page reports nothing.
                    if (page == 1) {
                        getBaseView().hideProgress();
                        getBaseView().onGetChannelListCancelled();
                    }
                })
                .subscribe(new Observer<List<ChannelListBean.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "ChannelPostList");
                        // Later pages show no progress, matching the page-1 checks in dispose,
                        // error and completion.
                        if (page == 1)
                            getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(List<ChannelListBean.Data> data) {
                        // Each page's list is handed over as is; merging pages is left to the
                        // view.
                        getBaseView().onGetChannelListSucceed(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported for every page, but progress is hidden only where it
                        // was shown, on page 1.
                        if (page == 1)
                            getBaseView().hideProgress();
                        // API errors show their own message; other failures get default handling,
                        // a printed trace and a derived message.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetChannelListFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetChannelListFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion of a later page changes nothing on screen beyond what onNext
                        // delivered.
                        if (page == 1)
                            getBaseView().hideProgress();
                    }
                });
    }
}
