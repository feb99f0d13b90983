/*
 * Binds HomeFragment390's views from the inflated home layout. The constructor fills nine fields
 * with required views and sends clicks on the search row and the top title to widgetClick through
 * debouncing listeners. unbind clears each field and both listeners, and a second call throws.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.TitleIndicator;
import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class HomeFragment390_ViewBinding implements Unbinder {
  private HomeFragment390 target;

  /**
   * Held only so unbind can remove its click listener; tvTopTitleView is kept for the same reason.
   */
  private View llSearchView;

  private View tvTopTitleView;

  @UiThread
  public HomeFragment390_ViewBinding(final HomeFragment390 target, View source) {
    this.target = target;

    View view;
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.appBarCollapsibleView = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'appBarCollapsibleView'", RelativeLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", SlideEventViewPager.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.homeContentFrame, "field 'contentFrame'", FrameLayout.class);
    // The raw TitleIndicator class is passed, so the field's ChannelBean.Data element type is not
    // checked by this lookup.
    target.title_indicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'title_indicator'", TitleIndicator.class);
    target.BKMallEntryPointLl = Utils.findRequiredViewAsType(source, R.id.ll_bkmall_entry_point, "field 'BKMallEntryPointLl'", LinearLayout.class);
    target.vErrorContainer = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'vErrorContainer'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    // Bound without a click method: the fragment sets this view's listener itself when channel
    // loading fails, and unbind here only nulls the field.
    target.vRefresh = Utils.findRequiredView(source, R.id.txt_error_refresh, "field 'vRefresh'");
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'widgetClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_title, "method 'widgetClick'");
    tvTopTitleView = view;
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
    HomeFragment390 target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_bar_layout = null;
    target.appBarCollapsibleView = null;
    target.view_pager = null;
    target.contentFrame = null;
    target.title_indicator = null;
    target.BKMallEntryPointLl = null;
    target.vErrorContainer = null;
    target.tvErrorMessage = null;
    target.vRefresh = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvTopTitleView.setOnClickListener(null);
    tvTopTitleView = null;
  }
}
