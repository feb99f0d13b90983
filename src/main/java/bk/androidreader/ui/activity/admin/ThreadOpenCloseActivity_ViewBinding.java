/*
 * Connects ThreadOpenCloseActivity's annotated view fields to the views in its layout and routes
 * clicks on the submit button, back button and reason row to the activity's widgetClick. The
 * constructor looks each view up by id and wraps each click in a DebouncingOnClickListener. unbind
 * clears the fields and detaches the listeners, and it may run only once.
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

public class ThreadOpenCloseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark the binding as used.
   */
  private ThreadOpenCloseActivity target;

  private View topRightBtnClickView;
  private View topBackBtnView;
  private View openCloseRl3View;

  @UiThread
  public ThreadOpenCloseActivity_ViewBinding(ThreadOpenCloseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadOpenCloseActivity_ViewBinding(final ThreadOpenCloseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the layout lacks this id or the
    // view has another type.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The submit button is both a field and a click source, so one lookup serves both. The view is
    // also kept so that unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnClickView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too quickly, which
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.open_close_to_thread_title = Utils.findRequiredViewAsType(source, R.id.open_close_to_thread_title, "field 'open_close_to_thread_title'", TextView.class);
    target.open_close_content = Utils.findRequiredViewAsType(source, R.id.open_close_content, "field 'open_close_content'", EditText.class);
    target.open_close_content_num = Utils.findRequiredViewAsType(source, R.id.open_close_content_num, "field 'open_close_content_num'", TextView.class);
    target.open_close_to_thread_subject = Utils.findRequiredViewAsType(source, R.id.open_close_to_thread_subject, "field 'open_close_to_thread_subject'", TextView.class);
    // The back button and reason row are needed only for clicks, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_close_rl3, "method 'widgetClick'");
    openCloseRl3View = view;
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
    ThreadOpenCloseActivity target = this.target;
    // A second unbind throws here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.open_close_to_thread_title = null;
    target.open_close_content = null;
    target.open_close_content_num = null;
    target.open_close_to_thread_subject = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    topRightBtnClickView.setOnClickListener(null);
    topRightBtnClickView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    openCloseRl3View.setOnClickListener(null);
    openCloseRl3View = null;
  }
}
