/*
 * Binds the views of a user-center screen onto a UserCenterFragment and releases them again in
 * unbind. The constructor finds each view by id in the source view. Some views only fill a
 * fragment field, some fill a field and also get a click listener, and some only get a click
 * listener. Every listener forwards to the fragment's single widgetClick method. The fifteen
 * clickable views are also kept in fields here so that unbind can detach their listeners after
 * clearing the fragment's fields. The binding is meant for one bind and one unbind.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, so a second unbind call throws
   * instead of repeating the cleanup.
   */
  private UserCenterFragment target;

  /**
   * Kept only so unbind can remove this view's listener; each of the fourteen click-view fields
   * that follow serves the same purpose for its own view.
   */
  private View avatarClickView;

  private View friendClickView;

  private View albumClickView;

  private View threadHistoryClickView;

  private View opinionClickView;

  private View faultClickView;

  private View reportClickView;

  private View settingClickView;

  private View infoClickView;

  private View topicClickView;

  private View replyClickView;

  private View favTopicClickView;

  private View favForumClickView;

  private View loginRegisterClickView;

  private View whatsappClickView;

  /**
   * Must run on the UI thread. Every lookup throws if its id is missing from source or the view is
   * not of the requested type, so the layout must contain all of these ids. Because the listeners
   * share widgetClick, that method has to tell the views apart by the view it receives.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // These four plain lookups only fill fields and attach no listener, so taps on them reach the
    // fragment only through its own code.
    target.top_back_btn = Utils.findRequiredViewAsType(source, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    View view;
    // Same view serves as a field and a click source: findRequiredView fetches it once, castView
    // checks its type, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'widgetClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    avatarClickView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // This container is bound without a listener, while the report text view bound further down is
    // clickable, so taps are handled on the text view rather than on the container.
    target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.usercenter_friend, "field 'usercenter_friend' and method 'widgetClick'");
    target.usercenter_friend = Utils.castView(view, R.id.usercenter_friend, "field 'usercenter_friend'", TextView.class);
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_album, "field 'usercenter_album' and method 'widgetClick'");
    target.usercenter_album = Utils.castView(view, R.id.usercenter_album, "field 'usercenter_album'", TextView.class);
    albumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_thread_history, "field 'usercenter_thread_history' and method 'widgetClick'");
    target.usercenter_thread_history = Utils.castView(view, R.id.usercenter_thread_history, "field 'usercenter_thread_history'", TextView.class);
    threadHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_whatsapp = Utils.findRequiredViewAsType(source, R.id.tv_usercenter_whatsapp, "field 'tv_whatsapp'", TextView.class);
    // Bound as a plain View with no cast, so the field may be of any View type.
    target.view_whatsapp_new = Utils.findRequiredView(source, R.id.view_whatsapp_new, "field 'view_whatsapp_new'");
    // The field name differs from the id here and for the next two bindings, so a search by field
    // name will not find the id in the layout.
    view = Utils.findRequiredView(source, R.id.usercenter_opinion, "field 'tv_opinion' and method 'widgetClick'");
    target.tv_opinion = Utils.castView(view, R.id.usercenter_opinion, "field 'tv_opinion'", TextView.class);
    opinionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_fault, "field 'tv_fault' and method 'widgetClick'");
    target.tv_fault = Utils.castView(view, R.id.usercenter_fault, "field 'tv_fault'", TextView.class);
    faultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_report, "field 'tv_report' and method 'widgetClick'");
    target.tv_report = Utils.castView(view, R.id.usercenter_report, "field 'tv_report'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_setting, "field 'usercenter_setting' and method 'widgetClick'");
    target.usercenter_setting = Utils.castView(view, R.id.usercenter_setting, "field 'usercenter_setting'", TextView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // These count and label views, and the two RelativeLayouts after them, are only stored in
    // fields; none of them gets a listener.
    target.tv_my_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_my_topic_num, "field 'tv_my_topic_num'", TextView.class);
    target.tv_my_reply_num = Utils.findRequiredViewAsType(source, R.id.tv_my_reply_num, "field 'tv_my_reply_num'", TextView.class);
    target.tv_fav_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_fav_topic_num, "field 'tv_fav_topic_num'", TextView.class);
    target.tv_fav_forum_num = Utils.findRequiredViewAsType(source, R.id.tv_fav_forum_num, "field 'tv_fav_forum_num'", TextView.class);
    target.relative_login = Utils.findRequiredViewAsType(source, R.id.relative_login, "field 'relative_login'", RelativeLayout.class);
    target.relative_logined = Utils.findRequiredViewAsType(source, R.id.relative_logined, "field 'relative_logined'", RelativeLayout.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_fav_topic = Utils.findRequiredViewAsType(source, R.id.tv_fav_topic, "field 'tv_fav_topic'", TextView.class);
    target.tv_fav_forum = Utils.findRequiredViewAsType(source, R.id.tv_fav_forum, "field 'tv_fav_forum'", TextView.class);
    // From here on, views are looked up only to attach a listener and fill no fragment field. The
    // message therefore names only the method, and unbind has no field to clear for them.
    view = Utils.findRequiredView(source, R.id.usercenter_info, "method 'widgetClick'");
    infoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "method 'widgetClick'");
    topicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reply, "method 'widgetClick'");
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fav_topic, "method 'widgetClick'");
    favTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fav_forum, "method 'widgetClick'");
    favForumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The same widgetClick handles this button as well, so whatever logic widgets share must also
    // cover the logged-out state.
    view = Utils.findRequiredView(source, R.id.login_register_btn, "method 'widgetClick'");
    loginRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "method 'widgetClick'");
    whatsappClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  /**
   * Call at most once. Clearing the fields first and then detaching each listener drops both paths
   * by which views and fragment refer to each other, because every listener captures the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so even a failure partway through leaves later calls
    // to be rejected by the check above.
    this.target = null;

    // All twenty-five fields set by the constructor are cleared, including those that also have a
    // click listener; the click-only views have no field to clear.
    target.top_back_btn = null;
    target.top_title_tv = null;
    target.tv_name = null;
    target.tv_group = null;
    target.iv_avatar = null;
    target.ll_report = null;
    target.usercenter_friend = null;
    target.usercenter_album = null;
    target.usercenter_thread_history = null;
    target.tv_whatsapp = null;
    target.view_whatsapp_new = null;
    target.tv_opinion = null;
    target.tv_fault = null;
    target.tv_report = null;
    target.usercenter_setting = null;
    target.tv_my_topic_num = null;
    target.tv_my_reply_num = null;
    target.tv_fav_topic_num = null;
    target.tv_fav_forum_num = null;
    target.relative_login = null;
    target.relative_logined = null;
    target.tv_topic = null;
    target.tv_reply = null;
    target.tv_fav_topic = null;
    target.tv_fav_forum = null;

    // All fifteen click views are non-null here, because the constructor assigns every one of them
    // before returning.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    albumClickView.setOnClickListener(null);
    albumClickView = null;
    threadHistoryClickView.setOnClickListener(null);
    threadHistoryClickView = null;
    opinionClickView.setOnClickListener(null);
    opinionClickView = null;
    faultClickView.setOnClickListener(null);
    faultClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    infoClickView.setOnClickListener(null);
    infoClickView = null;
    topicClickView.setOnClickListener(null);
    topicClickView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
    favTopicClickView.setOnClickListener(null);
    favTopicClickView = null;
    favForumClickView.setOnClickListener(null);
    favForumClickView = null;
    loginRegisterClickView.setOnClickListener(null);
    loginRegisterClickView = null;
    whatsappClickView.setOnClickListener(null);
    whatsappClickView = null;
  }
}
