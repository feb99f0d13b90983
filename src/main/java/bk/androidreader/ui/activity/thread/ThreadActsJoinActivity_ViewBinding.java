/*
 * Binds the title text, back button, WebView and progress bar of ThreadActsJoinActivity, and sends
 * back-button clicks to widgetClick. A missing or mistyped view fails the lookup at bind time,
 * before initWidget touches it. unbind can run only once and clears the four fields and the back
 * listener.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.BKWebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThreadActsJoinActivity_ViewBinding implements Unbinder {
  private ThreadActsJoinActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view7f09045f;

  @UiThread
  public ThreadActsJoinActivity_ViewBinding(ThreadActsJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadActsJoinActivity_ViewBinding(final ThreadActsJoinActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Cast to the app's BKWebView type; a view with this id of another type fails the lookup.
    target.browser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'browser'", BKWebView.class);
    target.browser_progressbar = Utils.findRequiredViewAsType(source, R.id.browser_progressbar, "field 'browser_progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadActsJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_back_btn = null;
    target.browser = null;
    target.browser_progressbar = null;

    // Removing the listener drops the anonymous class that refers to the activity.
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
  }
}
