/*
 * Finds ReportsActivity's view fields in its layout and sends clicks on the back button, both tabs
 * and both empty-message texts to widgetClick. unbind undoes all of this. Each clickable view is
 * kept in a field so unbind can remove its listener. unbind may run only once for each binding
 * object.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.widget.CustomViewPager;

public class ReportsActivity_ViewBinding implements Unbinder {
  private ReportsActivity target;

  private View view7f09045f;

  private View view7f09037b;

  private View view7f090378;

  private View view7f0902c4;

  private View view7f0902c3;

  @UiThread
  public ReportsActivity_ViewBinding(ReportsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportsActivity_ViewBinding(final ReportsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string is used in that
    // error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    view7f09045f = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not run
    // widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_title_new, "field 'report_title_new' and method 'widgetClick'");
    target.report_title_new = Utils.castView(view, R.id.report_title_new, "field 'report_title_new'", TextView.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_title_deal, "field 'report_title_deal' and method 'widgetClick'");
    target.report_title_deal = Utils.castView(view, R.id.report_title_deal, "field 'report_title_deal'", TextView.class);
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.report_viewpager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'report_viewpager'", CustomViewPager.class);
    target.pushReportNewView = Utils.findRequiredViewAsType(source, R.id.report_new_view, "field 'pushReportNewView'", PullableListView.class);
    target.refresh_view_new = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'refresh_view_new'", PullToRefreshLayout.class);
    target.pushReportDealView = Utils.findRequiredViewAsType(source, R.id.report_deal_view, "field 'pushReportDealView'", PullableListView.class);
    target.refresh_view_deal = Utils.findRequiredViewAsType(source, R.id.refresh_view_deal, "field 'refresh_view_deal'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_report_new, "field 'msg_report_new' and method 'widgetClick'");
    target.msg_report_new = Utils.castView(view, R.id.msg_report_new, "field 'msg_report_new'", TextView.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_report_deal, "field 'msg_report_deal' and method 'widgetClick'");
    target.msg_report_deal = Utils.castView(view, R.id.msg_report_deal, "field 'msg_report_deal'", TextView.class);
    view7f0902c3 = view;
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
    ReportsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so it no longer holds these views; code that reads
    // them after unbind gets null.
    target.top_back_btn = null;
    target.top_title_tv = null;
    target.report_title_new = null;
    target.report_title_deal = null;
    target.report_viewpager = null;
    target.pushReportNewView = null;
    target.refresh_view_new = null;
    target.pushReportDealView = null;
    target.refresh_view_deal = null;
    target.msg_report_new = null;
    target.msg_report_deal = null;

    // The listeners are removed from the kept views, so no click reaches the activity after
    // unbinding.
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
  }
}
