/*
 * Connects MyTopicActivity's annotated fields and its click handler to its views. The constructor
 * finds fourteen required views (title, tab labels, counts, indicators and pager) and stores them
 * in the activity. It then attaches debounced click listeners to the back button and the four tab
 * containers, and each one forwards to widgetClick. unbind clears every field and detaches all
 * five listeners; calling it a second time throws.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  private View viewTopBackBtn;

  private View viewRlTopic;

  private View viewRlReply;

  private View viewRlFavTopic;

  private View viewRlFavForum;

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    // The lookup runs from the window's decor view, so every view id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicActivity_ViewBinding(final MyTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or the view is not of the given class.
    // The message string names the field being bound.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_fav_topic = Utils.findRequiredViewAsType(source, R.id.tv_fav_topic, "field 'tv_fav_topic'", TextView.class);
    target.tv_fav_forum = Utils.findRequiredViewAsType(source, R.id.tv_fav_forum, "field 'tv_fav_forum'", TextView.class);
    target.tv_my_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_my_topic_num, "field 'tv_my_topic_num'", TextView.class);
    target.tv_my_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_my_reply_num, "field 'tv_my_reply_num'", TextView.class);
    target.tv_fav_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_fav_topic_num, "field 'tv_fav_topic_num'", TextView.class);
    target.tv_fav_forum_num = Utils.findRequiredViewAsType(source, R.id.tv_fav_forum_num, "field 'tv_fav_forum_num'", TextView.class);
    // The indicators are bound as plain View, so no type cast is checked for them.
    target.indicator_my_topic = Utils.findRequiredView(source, R.id.indicator_my_topic, "field 'indicator_my_topic'");
    target.indicator_my_reply = Utils.findRequiredView(source, R.id.indicator_my_reply, "field 'indicator_my_reply'");
    target.indicator_fav_topic = Utils.findRequiredView(source, R.id.indicator_fav_topic, "field 'indicator_fav_topic'");
    target.indicator_fav_forum = Utils.findRequiredView(source, R.id.indicator_fav_forum, "field 'indicator_fav_forum'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The back button and the tab containers have no matching field in the activity; each is kept
    // only in this class so that unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBackBtn = view;
    // Every listener calls the same widgetClick, which branches on the clicked view's id to choose
    // the page or go back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "method 'widgetClick'");
    viewRlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reply, "method 'widgetClick'");
    viewRlReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fav_topic, "method 'widgetClick'");
    viewRlFavTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fav_forum, "method 'widgetClick'");
    viewRlFavForum = view;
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
    MyTopicActivity target = this.target;
    // Setting target to null first marks this binding as cleared, so a repeated unbind hits the
    // exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.tv_topic = null;
    target.tv_reply = null;
    target.tv_fav_topic = null;
    target.tv_fav_forum = null;
    target.tv_my_topic_num = null;
    target.tv_my_reply_num = null;
    target.tv_fav_topic_num = null;
    target.tv_fav_forum_num = null;
    target.indicator_my_topic = null;
    target.indicator_my_reply = null;
    target.indicator_fav_topic = null;
    target.indicator_fav_forum = null;
    target.mViewPager = null;

    // The listeners are removed from the views themselves because they hold the activity through
    // target. Otherwise a view that outlives the activity could still call widgetClick.
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewRlTopic.setOnClickListener(null);
    viewRlTopic = null;
    viewRlReply.setOnClickListener(null);
    viewRlReply = null;
    viewRlFavTopic.setOnClickListener(null);
    viewRlFavTopic = null;
    viewRlFavForum.setOnClickListener(null);
    viewRlFavForum = null;
  }
}
