/*
 * Links MotherFragment's seven annotated fields to views found by id in the inflated layout.
 * Clicks on each of the four header text views go to the one widgetClick method, which tells them
 * apart by view id. A required view that is missing or of the wrong type makes the lookup fail
 * during binding. unbind clears every field and every header listener, and throws
 * IllegalStateException if called a second time.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MotherFragment_ViewBinding implements Unbinder {
  private MotherFragment target;

  /**
   * The four header views are kept only so unbind can detach their click listeners.
   */
  private View viewTvDateHead;

  private View viewTvAreaHead;

  private View viewTvCountryHead;

  private View viewTvOtherHead;

  @UiThread
  public MotherFragment_ViewBinding(final MotherFragment target, View source) {
    this.target = target;

    View view;
    target.top_back_btn = Utils.findRequiredViewAsType(source, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The same steps repeat for each header: find it, cast it into the field, keep it for unbind,
    // then attach a debounced listener that calls widgetClick.
    view = Utils.findRequiredView(source, R.id.tv_date_head, "field 'mother_title_date' and method 'widgetClick'");
    target.mother_title_date = Utils.castView(view, R.id.tv_date_head, "field 'mother_title_date'", TextView.class);
    viewTvDateHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_head, "field 'mother_title_area' and method 'widgetClick'");
    target.mother_title_area = Utils.castView(view, R.id.tv_area_head, "field 'mother_title_area'", TextView.class);
    viewTvAreaHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_head, "field 'mother_title_country' and method 'widgetClick'");
    target.mother_title_country = Utils.castView(view, R.id.tv_country_head, "field 'mother_title_country'", TextView.class);
    viewTvCountryHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_head, "field 'mother_title_other' and method 'widgetClick'");
    target.mother_title_other = Utils.castView(view, R.id.tv_other_head, "field 'mother_title_other'", TextView.class);
    viewTvOtherHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    // The pager is bound last and gets no click listener; page changes are handled by the listener
    // set in initPager.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotherFragment target = this.target;
    // Reading target into a local and nulling the field first makes any later call fail here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.mother_title_date = null;
    target.mother_title_area = null;
    target.mother_title_country = null;
    target.mother_title_other = null;
    target.view_pager = null;

    // Removing the listeners stops the header views from calling widgetClick on a fragment whose
    // fields are now null.
    viewTvDateHead.setOnClickListener(null);
    viewTvDateHead = null;
    viewTvAreaHead.setOnClickListener(null);
    viewTvAreaHead = null;
    viewTvCountryHead.setOnClickListener(null);
    viewTvCountryHead = null;
    viewTvOtherHead.setOnClickListener(null);
    viewTvOtherHead = null;
  }
}
