/*
 * Connects the copy item in MenuActivity's layout to its widgetClick method, and undoes that link
 * on unbind. The constructor looks up the view and installs a debouncing click listener. unbind
 * clears the target and the listener and may be called only once.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View view7f09028a;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches from the window's decor view, so the layout must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_copy, "method 'widgetClick'");
    view7f09028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09028a.setOnClickListener(null);
    view7f09028a = null;
  }
}
