/*
 * Connects UserSearchFragment's view fields to the views of its inflated layout and routes taps on
 * the error text to widgetClick. The constructor looks up each required view by ID and assigns it
 * to the fragment; unbind clears those fields and removes the click listener.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class UserSearchFragment_ViewBinding implements Unbinder {
  private UserSearchFragment target;

  /**
   * Kept so unbind can detach the click listener from the error view.
   */
  private View errorView;

  @UiThread
  public UserSearchFragment_ViewBinding(final UserSearchFragment target, View source) {
    this.target = target;

    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.pullable_lv, "field 'list_view'", PullableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_error_view, "field 'tv_error_view' and method 'widgetClick'");
    target.tv_error_view = Utils.castView(view, R.id.tv_error_view, "field 'tv_error_view'", TextView.class);
    errorView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding the click to
    // widgetClick.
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
    UserSearchFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.list_view = null;
    target.tv_error_view = null;

    errorView.setOnClickListener(null);
    errorView = null;
  }
}
