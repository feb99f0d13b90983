/*
 * Binds ThreadCommentSendActivity's annotated view fields with ButterKnife's Utils lookups. Clicks
 * on the back and submit buttons are routed to the activity's widgetClick through debouncing
 * listeners. unbind undoes the binding by nulling the fields and detaching both listeners, and a
 * second unbind throws.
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

public class ThreadCommentSendActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ThreadCommentSendActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View topBackBtnView;

  private View topRightBtnView;

  @UiThread
  public ThreadCommentSendActivity_ViewBinding(ThreadCommentSendActivity target) {
    // With no explicit root, views are searched from the window's decor view, so this works only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadCommentSendActivity_ViewBinding(final ThreadCommentSendActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    topBackBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which helps keep a double tap
    // from firing widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // The title has no click handler, so only the field is set and no view is kept for unbinding.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.thread_comment_content = Utils.findRequiredViewAsType(source, R.id.thread_comment_content, "field 'thread_comment_content'", EditText.class);
    target.thread_comment_num = Utils.findRequiredViewAsType(source, R.id.thread_comment_num, "field 'thread_comment_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreadCommentSendActivity target = this.target;
    // Clearing target first means any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.top_right_btn = null;
    target.thread_comment_content = null;
    target.thread_comment_num = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
  }
}
