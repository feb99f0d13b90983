/*
 * Binds the fragment's layout views to its fields and sends clicks on the error view and the
 * sticky header to widgetClick, keeping both views so unbind can clear their listeners. The
 * constructor fails through Utils if a required view is missing or has the wrong type. unbind sets
 * every bound field and kept view to null, and a second call throws IllegalStateException.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class ForumSearchFragment_ViewBinding implements Unbinder {
  private ForumSearchFragment target;

  private View view7f090491;

  private View view7f0903fe;

  @UiThread
  public ForumSearchFragment_ViewBinding(final ForumSearchFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.pullable_lv, "field 'list_view'", PullableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_error_view, "field 'tv_error_view' and method 'widgetClick'");
    target.tv_error_view = Utils.castView(view, R.id.tv_error_view, "field 'tv_error_view'", TextView.class);
    view7f090491 = view;
    // DebouncingOnClickListener drops quick repeated clicks before doClick passes the click to
    // widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stickyHeader, "field 'sponsorHeader' and method 'widgetClick'");
    target.sponsorHeader = view;
    view7f0903fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.sponsorName = Utils.findRequiredViewAsType(source, R.id.tv_search_result_sponsor_header, "field 'sponsorName'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumSearchFragment target = this.target;
    // target also serves as the bound flag: it is set to null here, so a second unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.list_view = null;
    target.tv_error_view = null;
    target.sponsorHeader = null;
    target.sponsorName = null;
    target.rootView = null;

    // The listeners are removed so these views stop holding references to the fragment.
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
  }
}
