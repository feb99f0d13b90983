/*
 * Binds the back button, title, empty-message text and comment list of ThreadCommentActivity, and
 * routes back-button clicks to widgetClick. The one-argument constructor searches the activity's
 * decor view. unbind throws if it has already run; otherwise it clears the four fields and
 * detaches the listener.
 */
package bk.androidreader.ui.activity.thread;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThreadCommentActivity_ViewBinding implements Unbinder {
  private ThreadCommentActivity target;

  /**
   * Stored apart from the activity field so its listener can still be removed after target's
   * fields are cleared.
   */
  private View view7f09045f;

  @UiThread
  public ThreadCommentActivity_ViewBinding(ThreadCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreadCommentActivity_ViewBinding(final ThreadCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    // The same view serves the field and the click listener; castView checks that it is a Button.
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.text_msg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'text_msg'", TextView.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be nulled after this.target is cleared.
    ThreadCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.text_msg = null;
    target.comment_list = null;

    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
  }
}
