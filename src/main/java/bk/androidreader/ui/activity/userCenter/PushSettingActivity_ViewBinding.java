/*
 * Connects PushSettingActivity to its layout: it looks up each required view, stores it in the
 * activity's fields, and attaches click listeners that all forward to widgetClick. The constructor
 * does the binding and unbind reverses it, nulling the fields and detaching the listeners so the
 * views no longer reference the activity.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PushSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PushSettingActivity target;

  /**
   * Kept only so unbind can detach the listener from each clicked view.
   */
  private View viewPushSwitchAll;

  private View viewPushSwitchDiscuss;

  private View viewPushSwitchMsg;

  private View viewPushSwitchReply;

  private View viewTopBack;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or of another type, using the quoted
    // description in its message.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.linear_push_type = Utils.findRequiredViewAsType(source, R.id.linear_push_type, "field 'linear_push_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_push_switch_all, "field 'btn_push_switch_all' and method 'widgetClick'");
    target.btn_push_switch_all = Utils.castView(view, R.id.btn_push_switch_all, "field 'btn_push_switch_all'", ImageButton.class);
    viewPushSwitchAll = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been re-enabled, limiting duplicate update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_switch_msg, "field 'btn_push_switch_msg' and method 'widgetClick'");
    target.btn_push_switch_msg = Utils.castView(view, R.id.btn_push_switch_msg, "field 'btn_push_switch_msg'", ImageButton.class);
    viewPushSwitchMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_switch_discuss, "field 'btn_push_switch_discuss' and method 'widgetClick'");
    target.btn_push_switch_discuss = Utils.castView(view, R.id.btn_push_switch_discuss, "field 'btn_push_switch_discuss'", ImageButton.class);
    viewPushSwitchDiscuss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_switch_reply, "field 'btn_push_switch_reply' and method 'widgetClick'");
    target.btn_push_switch_reply = Utils.castView(view, R.id.btn_push_switch_reply, "field 'btn_push_switch_reply'", ImageButton.class);
    viewPushSwitchReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The back button has no field; only its view is kept, for detaching the listener.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBack = view;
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
    PushSettingActivity target = this.target;
    // Calling unbind a second time throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.linear_push_type = null;
    target.btn_push_switch_all = null;
    target.btn_push_switch_msg = null;
    target.btn_push_switch_discuss = null;
    target.btn_push_switch_reply = null;

    // Removing the listeners drops the anonymous classes that hold the activity reference.
    viewPushSwitchAll.setOnClickListener(null);
    viewPushSwitchAll = null;
    viewPushSwitchMsg.setOnClickListener(null);
    viewPushSwitchMsg = null;
    viewPushSwitchDiscuss.setOnClickListener(null);
    viewPushSwitchDiscuss = null;
    viewPushSwitchReply.setOnClickListener(null);
    viewPushSwitchReply = null;
    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
  }
}
