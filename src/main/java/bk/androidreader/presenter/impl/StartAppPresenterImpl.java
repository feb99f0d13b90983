/*
 * Builds a row of image buttons for entry points inside a LinearLayout that the caller supplies.
 * createBKMallEntryPoint stores the layout and subscribes to the home top items from
 * StartAppManager. Each emitted list rebuilds the row through setUpEntryPoint, and an error clears
 * the row. Every item kept gets a new ImageView loaded by Glide and is passed to the view with its
 * url and web type. No schedulers are applied here, so the manager's observable must emit on the
 * main thread for these view changes to be valid. The stored layout is cleared in onDestroy.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bk.androidreader.R;
import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.manager.StartAppManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.StartAppPresenter;
import bk.androidreader.util.VersionUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class StartAppPresenterImpl extends LifecyclePresenter<StartAppPresenter.View> implements StartAppPresenter {
    private static final String TAG = "StartAppPresenterImpl";
    private LinearLayout linearLayout;

    public StartAppPresenterImpl(Activity activity, View baseView) {
        super(activity, baseView);
    }

    /**
     * An item qualifies only when the running app version is older than the version in the item's
     * showOlderThen value.
     */
    private boolean isVersionSupportEntryPoint(StartAppBean.Data.HomeTopItem item) {
        return VersionUtil.getCurrentAppVersion().isOlderThan(VersionUtil.parseFromString(item.getShowOlderThen()), false);
    }

    private void setUpEntryPoint(List<StartAppBean.Data.HomeTopItem> items) {
        // Clearing first makes each emission replace the row rather than add to it. A null list
        // leaves the row empty.
        linearLayout.removeAllViews();
        if (items == null) return;
        for (StartAppBean.Data.HomeTopItem item : items) {
            // The match is case-sensitive and null-safe, so an enable value of "TRUE" or null
            // skips the item, and only the exact string "true" passes.
            if (!TextUtils.equals(item.getEnable(), "true") || !isVersionSupportEntryPoint(item))
                continue;
            String url = item.getUrl();
            String webType = item.getWebtype();
            String buttonImageUrl = item.getButtonImageUrl();
            // The dimension resource is converted to pixels and truncated to an int. The same
            // value is used for width and height, so Glide loads a square image at that size.
            int dimension = (int) getContext().getResources().getDimension(R.dimen.y80);
            ImageView view = new ImageView(getContext());
            int id = android.view.View.generateViewId();
            view.setId(id);
            Glide.with(getContext()).load(buttonImageUrl).apply(new RequestOptions().override(dimension, dimension)).into(view);
            linearLayout.addView(view);
            getBaseView().onBKMallEntryPointCreated(view, url, webType);
        }
    }

    @Override
    public void createBKMallEntryPoint(final LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
        StartAppManager.getInstance().getHomeTopItems().subscribe(new Observer<List<StartAppBean.Data.HomeTopItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                registerDisposable(d, "HomeTopItems");
            }

            @Override
            public void onNext(List<StartAppBean.Data.HomeTopItem> homeTopItem) {
                setUpEntryPoint(homeTopItem);
            }

            @Override
            public void onError(Throwable e) {
                // This uses the captured final parameter, not the field, so it still refers to the
                // layout after onDestroy has nulled the field.
                linearLayout.removeAllViews();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's reference to the layout, and with it the activity's view
        // hierarchy, before the base teardown runs.
        linearLayout = null;
        super.onDestroy();
    }
}
