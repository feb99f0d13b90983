/*
 * Binds BKAgentBrowserActivity's view fields to views found under a root view. It also routes
 * clicks on six of them to widgetClick, each through a DebouncingOnClickListener. The constructor
 * must run after the layout is set, since every lookup is required and fails when the id is
 * absent. unbind clears the fields and listeners and may run only once per binding.
 */
package bk.androidreader.ui.activity.browser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BKAgentBrowserActivity_ViewBinding implements Unbinder {
    private BKAgentBrowserActivity target;

    @UiThread
    public BKAgentBrowserActivity_ViewBinding(BKAgentBrowserActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BKAgentBrowserActivity_ViewBinding(BKAgentBrowserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts the view to the given class; the string
        // names the field in the error if either step fails.
        target.browser_top = Utils.findRequiredViewAsType(source, R.id.browser_top, "field 'browser_top'", RelativeLayout.class);
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        // Clickable views are kept in private fields so that unbind can later remove their
        // listeners.
        topBackBtnView = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
        target.top_back_btn = Utils.castView(topBackBtnView, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
        topBackBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        topRightBtnView = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
        target.top_right_btn = Utils.castView(topRightBtnView, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
        topRightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        browserBackView = Utils.findRequiredView(source, R.id.browser_back, "field 'browser_back' and method 'widgetClick'");
        target.browser_back = Utils.castView(browserBackView, R.id.browser_back, "field 'browser_back'", ImageButton.class);
        browserBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        browserForwardView = Utils.findRequiredView(source, R.id.browser_forward, "field 'browser_forward' and method 'widgetClick'");
        target.browser_forward = Utils.castView(browserForwardView, R.id.browser_forward, "field 'browser_forward'", ImageButton.class);
        browserForwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        target.relative_web_layout = Utils.findRequiredViewAsType(source, R.id.relative_web_layout, "field 'relative_web_layout'", RelativeLayout.class);
        // Refresh and close have no field in the activity; they are bound only for clicks.
        browserRefreshView = Utils.findRequiredView(source, R.id.browser_refresh, "method 'widgetClick'");
        browserRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        browserCloseView = Utils.findRequiredView(source, R.id.browser_close, "method 'widgetClick'");
        browserCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BKAgentBrowserActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.browser_top = null;
        target.top_title_tv = null;
        target.top_back_btn = null;
        target.top_right_btn = null;
        target.browser_back = null;
        target.browser_forward = null;
        target.relative_web_layout = null;

        // Listeners are removed before the references are dropped, so a stored view can no longer
        // call back into the activity.
        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
        browserBackView.setOnClickListener(null);
        browserBackView = null;
        browserForwardView.setOnClickListener(null);
        browserForwardView = null;
        browserRefreshView.setOnClickListener(null);
        browserRefreshView = null;
        browserCloseView.setOnClickListener(null);
        browserCloseView = null;
    }
    private View topBackBtnView;
    private View topRightBtnView;
    private View browserBackView;
    private View browserForwardView;
    private View browserRefreshView;
    private View browserCloseView;
}
