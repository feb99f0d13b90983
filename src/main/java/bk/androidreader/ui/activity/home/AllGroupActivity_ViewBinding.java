/*
 * Connects the activity's annotated fields and its back-button click to views in the layout, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the search
 * root, so it must run after setContentView.
 */
package bk.androidreader.ui.activity.home;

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

public class AllGroupActivity_ViewBinding implements Unbinder {
  private AllGroupActivity target;

  private View topBackBtnView;

  @UiThread
  public AllGroupActivity_ViewBinding(AllGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupActivity_ViewBinding(final AllGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has the wrong type, so the layout must
    // contain all three views.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.all_group_pull_view = Utils.findRequiredViewAsType(source, R.id.all_group_pull_view, "field 'all_group_pull_view'", PullableListView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
    // Rapid repeated taps are debounced before widgetClick is called.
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
    AllGroupActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.refresh_view = null;
    target.all_group_pull_view = null;

    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
