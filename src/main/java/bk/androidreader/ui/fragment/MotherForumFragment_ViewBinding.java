/*
 * Links MotherForumFragment's three annotated fields to views found by id in the inflated layout,
 * and sends clicks on the error text view to widgetClick. unbind undoes this by clearing the
 * fields and the click listener, and a second call throws IllegalStateException.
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

public class MotherForumFragment_ViewBinding implements Unbinder {
  private MotherForumFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTvErrorView;

  @UiThread
  public MotherForumFragment_ViewBinding(final MotherForumFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.pullable_lv, "field 'list_view'", PullableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_error_view, "field 'tv_error_view' and method 'widgetClick'");
    target.tv_error_view = Utils.castView(view, R.id.tv_error_view, "field 'tv_error_view'", TextView.class);
    viewTvErrorView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps triggers a single
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MotherForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.list_view = null;
    target.tv_error_view = null;

    viewTvErrorView.setOnClickListener(null);
    viewTvErrorView = null;
  }
}
