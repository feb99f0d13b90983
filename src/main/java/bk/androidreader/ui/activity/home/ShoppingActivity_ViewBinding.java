/*
 * Binds ShoppingActivity's title text, progress bar and web view from a root view, wires the back
 * button to widgetClick, and undoes all of it in unbind.
 */
package bk.androidreader.ui.activity.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.BKWebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShoppingActivity_ViewBinding implements Unbinder {
  private ShoppingActivity target;

  private View viewTopBackBtn;

  @UiThread
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.browser_progressbar = Utils.findRequiredViewAsType(source, R.id.browser_progressbar, "field 'browser_progressbar'", ProgressBar.class);
    target.shopping_webview = Utils.findRequiredViewAsType(source, R.id.shopping_webview, "field 'shopping_webview'", BKWebView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBackBtn = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a double tap calls widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingActivity target = this.target;
    // The target is cleared first, so a second unbind throws and the binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.browser_progressbar = null;
    target.shopping_webview = null;

    // Removing the listener drops its reference to the activity.
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
  }
}
