/*
 * Binds ThreadActsCancelActivity's title text, back and submit buttons and reason input from its
 * layout, and routes both buttons' clicks to widgetClick. Each required lookup fails with an error
 * naming the field if the view is missing or has the wrong type. unbind nulls the activity fields
 * and removes the two listeners, and may run only once.
 */
package bk.androidreader.ui.activity.thread;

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

public class ThreadActsCancelActivity_ViewBinding implements Unbinder {
  private ThreadActsCancelActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f09045f;

  /**
   * Holds the submit button for the same reason.
   */
  private View view7f090469;

  @UiThread
  public ThreadActsCancelActivity_ViewBinding(ThreadActsCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadActsCancelActivity_ViewBinding(final ThreadActsCancelActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    // The view found above is cast to Button, so one lookup serves both the field and the click
    // handler.
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    view7f09045f = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.thread_acts_cancel_content = Utils.findRequiredViewAsType(source, R.id.thread_acts_cancel_content, "field 'thread_acts_cancel_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, which marks the binding
    // as spent.
    ThreadActsCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_back_btn = null;
    target.top_right_btn = null;
    target.thread_acts_cancel_content = null;

    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
  }
}
