/*
 * Base for the app's activities that ties ButterKnife, EventBus, registered LifecyclePresenters
 * and a loading dialog to the activity lifecycle, and gates Firebase screen-view reports.
 * Presenters get each start, resume, pause, stop and destroy callback in registration order.
 * onDestroy also unregisters from EventBus, unbinds views and dismisses the dialog. isActive turns
 * false in onStop when SystemUtils does not report the app as in the background, and back to true
 * on the next resume.
 */
package bk.androidreader.ui.activity.other;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import bk.androidreader.R;
import bk.androidreader.domain.utils.BarUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.ui.widget.BkLoadingProgress;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bk.sdk.common.utils.SystemUtils;
import com.bk.sdk.hkbk.HkBkActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BKBaseActivity<T> extends HkBkActivity {

    private Unbinder mBinder;

    private BkLoadingProgress mAnimDialog;

    private boolean isActive = true;

    private List<LifecyclePresenter> presenters = new ArrayList<>();

    /**
     * 开启EventBus注册
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        try {
            // Every activity except one whose simple class name is MenuActivity gets the inc_style
            // status-bar colour. Failures are only printed.
            if (!"MenuActivity".equals(getClass().getSimpleName())) {
                BarUtils.setStatusBarColor(activity, getResources().getColor(R.color.inc_style), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    /**
     * 取消EventBus注册
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        //取消butterknife注册
        if (mBinder != null) {
            mBinder.unbind();
        }

        // Presenters are destroyed and the list is emptied before super.onDestroy, so none is
        // called again.
        for (LifecyclePresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();

        //清空ProgressDialog
        if (mAnimDialog != null) {
            if (mAnimDialog.isShowing()) {
                mAnimDialog.dismiss();
            }
            mAnimDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void bindView() {
        mBinder = ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        // Presenters pause and stop before the activity's own super call, and start and resume
        // after it.
        for (LifecyclePresenter presenter : presenters) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecyclePresenter presenter : presenters) {
            presenter.onResume();
        }
        if (!isActive) {
            isActive = true;
        }
    }

    @Override
    public void onHandler(Message msg) {

    }

    /**
     * 当使用EventBus时, 有消息传递到这里
     *
     * @param event 用户定义的eventPosting类型
     */
    @Subscribe
    public void onEventMainThread(T event) {

    }

    public void showProgress() {
        // The dialog is created on first use and then reused. hideProgress only dismisses it, and
        // onDestroy drops it.
        if (mAnimDialog == null) {
            mAnimDialog = new BkLoadingProgress(activity);
        }
        mAnimDialog.show();
    }

    public void hideProgress() {
        if (mAnimDialog != null) {
            mAnimDialog.dismiss();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        for (LifecyclePresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        for (LifecyclePresenter presenter : presenters) {
            presenter.onStop();
        }
        if (!SystemUtils.isBackground(getApplicationContext())) {
            isActive = false;
        }
        super.onStop();
    }

    public void showErrorMessage(int code ,String message) {
        CustomToast.makeText(message);
    }

    protected void registerPresenter(LifecyclePresenter presenter) {
        // contains uses equals, so registering the same presenter twice keeps one entry, and that
        // presenter receives each callback once.
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    public boolean isEnable() {
        // False once finish has been called or the activity is destroyed.
        return !isFinishing() && !isDestroyed();
    }

    public void sendScreenView(String screenName) {
        // Sends only while the lifecycle is at least RESUMED and additionalChecking, which
        // subclasses may override, returns true. sendScreenViewOnResume skips the state check and
        // asks isAbleToSendScreenViewOnResume instead.
        if (isAbleToSendScreenView()) {
            sendSV(screenName);
        }
    }

    public void sendScreenViewOnResume(String screenName) {
        if (isAbleToSendScreenViewOnResume()) {
            sendSV(screenName);
        }
    }

    public boolean isAbleToSendScreenViewOnResume() {
        return true;
    }

    public boolean additionalChecking() {
        return true;
    }


    private boolean isAbleToSendScreenView() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }
        return additionalChecking();
    }

    /**
     * Both sending paths end here, so overriding this method redirects every screen-view report.
     */
    protected  void sendSV(String screenName) {
        FirebaseManager.getInstance().sendScreenView(screenName);
    }

}
