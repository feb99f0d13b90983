/*
 * Connects MyFriendActivity's annotated fields and click handler to its views. The constructor
 * finds each required view under the source view and stores it in the activity's field; the back
 * button and the retry text also get a click listener that forwards to widgetClick. unbind undoes
 * this by clearing the fields and removing both listeners, and it may run only once per binding.
 */
package bk.androidreader.ui.activity.userCenter;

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

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  private View viewTopBackBtn;

  private View viewTextMsgAll;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // With no source view given, the lookup covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    // The bound view is also kept here so that unbind can detach its listener after the activity's
    // field has been cleared.
    viewTopBackBtn = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so quick
    // repeated taps reach widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.lv_friends = Utils.findRequiredViewAsType(source, R.id.listView_friends, "field 'lv_friends'", ListView.class);
    view = Utils.findRequiredView(source, R.id.text_msg_all, "field 'text_msg_all' and method 'widgetClick'");
    target.text_msg_all = Utils.castView(view, R.id.text_msg_all, "field 'text_msg_all'", TextView.class);
    viewTextMsgAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.lv_friends = null;
    target.text_msg_all = null;

    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewTextMsgAll.setOnClickListener(null);
    viewTextMsgAll = null;
  }
}
