/*
 * Binds ThreadListActivity's three tab TextViews and its ViewPager with ButterKnife's Utils
 * lookups. Debouncing click listeners are attached to the three tabs, the back button and
 * home_top_more, and all of them forward to widgetClick. The back and home_top_more buttons are
 * looked up only to attach listeners, so no activity field holds them. unbind nulls the four bound
 * fields and detaches all five listeners, and a second unbind throws.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThreadListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses the null to detect a repeated call.
   */
  private ThreadListActivity target;

  /**
   * Each of these five views is kept only so unbind can remove its click listener.
   */
  private View topThreadAllView;

  private View topThreadHotView;

  private View topThreadNewView;

  private View topBackBtnView;

  private View homeTopMoreView;

  @UiThread
  public ThreadListActivity_ViewBinding(ThreadListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadListActivity_ViewBinding(final ThreadListActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once, cast to TextView and stored in the field, and the same view gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.top_thread_all, "field 'top_thread_all' and method 'widgetClick'");
    target.top_thread_all = Utils.castView(view, R.id.top_thread_all, "field 'top_thread_all'", TextView.class);
    topThreadAllView = view;
    // All listeners forward the clicked view itself, so widgetClick tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_thread_hot, "field 'top_thread_hot' and method 'widgetClick'");
    target.top_thread_hot = Utils.castView(view, R.id.top_thread_hot, "field 'top_thread_hot'", TextView.class);
    topThreadHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_thread_new, "field 'top_thread_new' and method 'widgetClick'");
    target.top_thread_new = Utils.castView(view, R.id.top_thread_new, "field 'top_thread_new'", TextView.class);
    topThreadNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Only the click method is bound here, so a missing id reports the method rather than a field.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // Taps here reach widgetClick, which starts the login-checked new-thread flow.
    view = Utils.findRequiredView(source, R.id.home_top_more, "method 'widgetClick'");
    homeTopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadListActivity target = this.target;
    // Clearing target first makes any later call fail with this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set by the constructor are cleared; the back and home_top_more buttons have
    // none.
    target.top_thread_all = null;
    target.top_thread_hot = null;
    target.top_thread_new = null;
    target.viewpager = null;

    // Detaching listeners drops their references to the activity.
    topThreadAllView.setOnClickListener(null);
    topThreadAllView = null;
    topThreadHotView.setOnClickListener(null);
    topThreadHotView = null;
    topThreadNewView.setOnClickListener(null);
    topThreadNewView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    homeTopMoreView.setOnClickListener(null);
    homeTopMoreView = null;
  }
}
