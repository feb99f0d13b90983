/*
 * Connects MessagesFragment's header tabs, unread counters, view pager, two pull-to-refresh lists
 * and two error texts to their views. Clicks on the two tabs and the two error texts go to the
 * fragment's widgetClick. The constructor fills every field and attaches the listeners, and unbind
 * reverses both, so unbind can run only once after the constructor.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.widget.CustomViewPager;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View topMessagesListClickView;
  private View topMessagesNewClickView;
  private View tvErrorMessageClickView;
  private View tvErrorNoticeClickView;

  @UiThread
  public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the target field,
    // stored for unbind and given a listener.
    View view;
    target.top_back_btn = Utils.findRequiredViewAsType(source, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    // The description names both the field and widgetClick, so a missing view is reported against
    // both bindings.
    view = Utils.findRequiredView(source, R.id.top_messages_list, "field 'top_messages_list' and method 'widgetClick'");
    target.top_messages_list = Utils.castView(view, R.id.top_messages_list, "field 'top_messages_list'", TextView.class);
    topMessagesListClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the clicked view itself, so
    // widgetClick receives which of the four views was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_messages_list_number = Utils.findRequiredViewAsType(source, R.id.top_messages_list_number, "field 'top_messages_list_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_messages_new, "field 'top_messages_new' and method 'widgetClick'");
    target.top_messages_new = Utils.castView(view, R.id.top_messages_new, "field 'top_messages_new'", TextView.class);
    topMessagesNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_messages_new_number = Utils.findRequiredViewAsType(source, R.id.top_messages_new_number, "field 'top_messages_new_number'", TextView.class);
    target.messages_viewpager = Utils.findRequiredViewAsType(source, R.id.messages_viewpager, "field 'messages_viewpager'", CustomViewPager.class);
    // The message and notice tabs each pair a PullableListView with its PullToRefreshLayout.
    target.lv_message = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lv_message'", PullableListView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", PullToRefreshLayout.class);
    target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", PullableListView.class);
    target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error_message, "field 'tv_error_message' and method 'widgetClick'");
    target.tv_error_message = Utils.castView(view, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
    tvErrorMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error_notice, "field 'tv_error_notice' and method 'widgetClick'");
    target.tv_error_notice = Utils.castView(view, R.id.tv_error_notice, "field 'tv_error_notice'", TextView.class);
    tvErrorNoticeClickView = view;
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
    MessagesFragment target = this.target;
    // A second call throws; the target is cleared first so this check holds even if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_messages_list = null;
    target.top_messages_list_number = null;
    target.top_messages_new = null;
    target.top_messages_new_number = null;
    target.messages_viewpager = null;
    target.lv_message = null;
    target.rv_message = null;
    target.lv_notice = null;
    target.rv_notice = null;
    target.tv_error_message = null;
    target.tv_error_notice = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null;
    // the stored views are then dropped as well.
    topMessagesListClickView.setOnClickListener(null);
    topMessagesListClickView = null;
    topMessagesNewClickView.setOnClickListener(null);
    topMessagesNewClickView = null;
    tvErrorMessageClickView.setOnClickListener(null);
    tvErrorMessageClickView = null;
    tvErrorNoticeClickView.setOnClickListener(null);
    tvErrorNoticeClickView = null;
  }
}
