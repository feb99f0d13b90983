/*
 * Binds ThirdPartyLoginBrowserActivity's title text and web container from a root view, and sends
 * top back button clicks to its widgetClick through a debouncing listener; unbind clears both and
 * throws if called twice.
 */
package bk.androidreader.ui.activity.browser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThirdPartyLoginBrowserActivity_ViewBinding implements Unbinder {
    private ThirdPartyLoginBrowserActivity target;

    @UiThread
    public ThirdPartyLoginBrowserActivity_ViewBinding(ThirdPartyLoginBrowserActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdPartyLoginBrowserActivity_ViewBinding(ThirdPartyLoginBrowserActivity target, View source) {
        this.target = target;

        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.relative_web_layout = Utils.findRequiredViewAsType(source, R.id.relative_web_layout, "field 'relative_web_layout'", RelativeLayout.class);
        // The back button has no field in the activity; only its view is kept here, so unbind can
        // detach the listener.
        topBackBtnView = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
        topBackBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyLoginBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title_tv = null;
        target.relative_web_layout = null;

        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
    }
    private View topBackBtnView;
}
