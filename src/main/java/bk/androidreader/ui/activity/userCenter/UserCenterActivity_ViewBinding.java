/*
 * Connects the annotated fields and click handler of UserCenterActivity to the views of its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. The five clickable views are also kept in private fields and get a
 * DebouncingOnClickListener that forwards to widgetClick. unbind reverses both steps and may run
 * only once per binding.
 */
package bk.androidreader.ui.activity.userCenter;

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

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View topRightBtnView;

  private View addFriendView;

  private View relativeTopicView;

  private View topBackBtnView;

  private View relativePhotoView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field or method, if the id is absent or the
    // view has the wrong type.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // A view with both a field and a click handler is found once, cast for the field and kept in a
    // member so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnView = view;
    // DebouncingOnClickListener ignores further clicks on such listeners until the main thread
    // runs its re-enable step, so a rapid double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.usercenter_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.usercenter_group, "field 'tv_group'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_head, "field 'tv_sex'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'btn_addfriend' and method 'widgetClick'");
    target.btn_addfriend = Utils.castView(view, R.id.tv_add_friend, "field 'btn_addfriend'", TextView.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_topic, "field 'relative_topic' and method 'widgetClick'");
    target.relative_topic = Utils.castView(view, R.id.relative_topic, "field 'relative_topic'", RelativeLayout.class);
    relativeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.txt_centeruser_topic = Utils.findRequiredViewAsType(source, R.id.txt_centeruser_topic, "field 'txt_centeruser_topic'", TextView.class);
    target.txt_centeruser_topic_content = Utils.findRequiredViewAsType(source, R.id.txt_centeruser_topic_content, "field 'txt_centeruser_topic_content'", TextView.class);
    target.linear_photos = Utils.findRequiredViewAsType(source, R.id.linear_photos, "field 'linear_photos'", LinearLayout.class);
    target.usercenter_photo_one = Utils.findRequiredViewAsType(source, R.id.usercenter_photo_one, "field 'usercenter_photo_one'", ImageView.class);
    target.usercenter_photo_two = Utils.findRequiredViewAsType(source, R.id.usercenter_photo_two, "field 'usercenter_photo_two'", ImageView.class);
    target.usercenter_photo_three = Utils.findRequiredViewAsType(source, R.id.usercenter_photo_three, "field 'usercenter_photo_three'", ImageView.class);
    target.usercenter_customstatus = Utils.findRequiredViewAsType(source, R.id.tv_customstatus, "field 'usercenter_customstatus'", TextView.class);
    // The back and photo views have no field in the activity. They are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_photo, "method 'widgetClick'");
    relativePhotoView = view;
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
    UserCenterActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_group = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.btn_addfriend = null;
    target.relative_topic = null;
    target.txt_centeruser_topic = null;
    target.txt_centeruser_topic_content = null;
    target.linear_photos = null;
    target.usercenter_photo_one = null;
    target.usercenter_photo_two = null;
    target.usercenter_photo_three = null;
    target.usercenter_customstatus = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // click listeners.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    relativeTopicView.setOnClickListener(null);
    relativeTopicView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    relativePhotoView.setOnClickListener(null);
    relativePhotoView = null;
  }
}
