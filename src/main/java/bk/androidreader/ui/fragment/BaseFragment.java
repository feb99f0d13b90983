/*
 * Shared base for the app's fragments. It binds views, forwards lifecycle callbacks to registered
 * presenters and keeps the fragment subscribed to the default EventBus while it lives. It also
 * offers a lazily built loading dialog and toast-based error messages. Presenters are notified
 * after super on the way up (onStart, onResume) and before super on the way down (onPause,
 * onStop). onDestroy releases the bindings, then the bus subscription, then the presenters.
 */
package bk.androidreader.ui.fragment;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.ui.widget.BkLoadingProgress;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bk.sdk.common.AppFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * 所有Fragment的基类
 * <p>
 */
public abstract class BaseFragment<T> extends AppFragment {
    /**
     * Captured in onCreate and null before then, so showProgress must not run earlier.
     */
    public FragmentActivity activity;

    /**
     * 用来解绑视图模块的
     */
    private Unbinder mBind;

    /**
     * Every presenter here receives the lifecycle calls below; the list is filled by
     * registerPresenter and emptied in onDestroy.
     */
    private List<LifecyclePresenter> presenters = new ArrayList<>();

    private BkLoadingProgress mAnimDialog;

    @Override
    public void bindView() {
        mBind = ButterKnife.bind(this, view);
    }

    @Override
    public void registerBroadcast() {

    }

    @Override
    public void unRegisterBroadcast() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void initDataFromThread() {

    }

    @Override
    public void onDestroy() {
        // 解绑视图模块
        if (mBind != null) {
            mBind.unbind();
        }
        // Registration happens in onStart but removal only here, so events keep arriving while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        for (LifecyclePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        // Emptied so that no presenter is called again after its onDestroy.
        presenters.clear();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        for (LifecyclePresenter presenter : presenters) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecyclePresenter presenter : presenters) {
            presenter.onResume();
        }
    }

    @Subscribe
    public void onEventMainThread(T object) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, and the check keeps a repeated start from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        for (LifecyclePresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecyclePresenter presenter : presenters) {
            presenter.onStop();
        }
        super.onStop();
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        if (null != mAnimDialog) {
            mAnimDialog.dismiss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void onHandler(Message msg) {

    }

    @Override
    public void setRootView() {
        super.setRootView();
    }

    public boolean isEnable() {
        return isAdded();
    }

    public void showErrorMessage(int code, String msg) {
        CustomToast.makeText(msg);
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        // Built on first use and then reused; later calls show the same dialog again.
        if (mAnimDialog == null) {
            mAnimDialog = new BkLoadingProgress(this.activity);
        }
        mAnimDialog.show();

    }

    protected void registerPresenter(LifecyclePresenter presenter) {
        // contains compares with equals, so a presenter registered twice keeps one entry and is
        // notified once per callback.
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }
}
