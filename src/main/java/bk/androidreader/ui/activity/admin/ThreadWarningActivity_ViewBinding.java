/*
 * Connects ThreadWarningActivity's annotated view fields to its layout and sends clicks on the
 * submit button, back button and reason row to widgetClick. Each lookup happens once in the
 * constructor, and every click goes through a DebouncingOnClickListener. unbind nulls the fields
 * and listeners and refuses a second call.
 */
package bk.androidreader.ui.activity.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThreadWarningActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeat call is detected.
   */
  private ThreadWarningActivity target;

  private View topRightBtnClickView;
  private View topBackBtnView;
  private View warningRl3View;

  @UiThread
  public ThreadWarningActivity_ViewBinding(ThreadWarningActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadWarningActivity_ViewBinding(final ThreadWarningActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description when the id is missing or the view is not a
    // TextView.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // One lookup serves both the button field and its click listener. The view is remembered so
    // unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnClickView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.warning_to_thread_title = Utils.findRequiredViewAsType(source, R.id.warning_to_thread_title, "field 'warning_to_thread_title'", TextView.class);
    target.warning_content = Utils.findRequiredViewAsType(source, R.id.warning_content, "field 'warning_content'", EditText.class);
    target.warning_content_num = Utils.findRequiredViewAsType(source, R.id.warning_content_num, "field 'warning_content_num'", TextView.class);
    target.warning_to_thread_subject = Utils.findRequiredViewAsType(source, R.id.warning_to_thread_subject, "field 'warning_to_thread_subject'", TextView.class);
    // The back button and the reason row are only listened to; no field holds them.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.warning_rl3, "method 'widgetClick'");
    warningRl3View = view;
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
    ThreadWarningActivity target = this.target;
    // Calling unbind twice throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.warning_to_thread_title = null;
    target.warning_content = null;
    target.warning_content_num = null;
    target.warning_to_thread_subject = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous listener
    // objects.
    topRightBtnClickView.setOnClickListener(null);
    topRightBtnClickView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    warningRl3View.setOnClickListener(null);
    warningRl3View = null;
  }
}
