/*
 * Connects ReplyCallActivity's annotated fields to the views found in a source view. Clicks on the
 * right button, the action row, the send button and the back button are sent to widgetClick. The
 * ids that get listeners match those in the activity's @OnClick list. unbind clears the same
 * fields and listeners and may run only once.
 */
package bk.androidreader.ui.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReplyCallActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ReplyCallActivity target;

  private View view7f090469;

  private View view7f09034a;

  private View view7f0900bf;

  private View view7f09045f;

  @UiThread
  public ReplyCallActivity_ViewBinding(ReplyCallActivity target) {
    // Uses the window's decor view as the lookup root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyCallActivity_ViewBinding(final ReplyCallActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the field or method
    // from the quoted text.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_action, "field 'relative_action' and method 'widgetClick'");
    target.relative_action = Utils.castView(view, R.id.relative_action, "field 'relative_action'", RelativeLayout.class);
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The activity only reads from or writes to txt_action and reply_content, so they get no
    // listener.
    target.txt_action = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txt_action'", TextView.class);
    target.reply_content = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'reply_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'widgetClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The back button has a listener but no activity field, so only the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view7f09045f = view;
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
    ReplyCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.relative_action = null;
    target.txt_action = null;
    target.reply_content = null;
    target.btn_send = null;

    // Detaching the listeners stops the views from holding the activity through them after the
    // screen is gone.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
  }
}
