/*
 * Binds UserTopicActivity's back button, header, two tab labels and pager by id, and routes clicks
 * on the back button and both tabs to its widgetClick. The constructor must run after the
 * activity's content view is set, because every lookup requires the view to be present. Click
 * listeners are debouncing ones, which ignore a tap that arrives before the previous one has been
 * handled. unbind undoes the binding: it clears the view fields and detaches the listeners.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserTopicActivity_ViewBinding implements Unbinder {
  private UserTopicActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the typed fields on
   * the activity are cleared separately.
   */
  private View topBackBtnView;

  private View threadView;

  private View replyView;

  @UiThread
  public UserTopicActivity_ViewBinding(UserTopicActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTopicActivity_ViewBinding(final UserTopicActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View so the same instance both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usercenter_topic_thread, "field 'usercenter_topic_thread' and method 'widgetClick'");
    target.usercenter_topic_thread = Utils.castView(view, R.id.usercenter_topic_thread, "field 'usercenter_topic_thread'", TextView.class);
    threadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_topic_reply, "field 'usercenter_topic_reply' and method 'widgetClick'");
    target.usercenter_topic_reply = Utils.castView(view, R.id.usercenter_topic_reply, "field 'usercenter_topic_reply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTopicActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.top_back_btn = null;
    target.top_title_tv = null;
    target.usercenter_topic_thread = null;
    target.usercenter_topic_reply = null;
    target.view_pager = null;

    // Each listener captures target, so detaching them stops the views from keeping a path back to
    // the activity.
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    threadView.setOnClickListener(null);
    threadView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
