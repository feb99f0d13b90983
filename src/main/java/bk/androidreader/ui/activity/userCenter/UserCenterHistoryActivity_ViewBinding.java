/*
 * Connects UserCenterHistoryActivity's view fields to the views found under a root view. It sends
 * clicks on the back button, both page buttons, the page label and the repeat button to the
 * activity's widgetClick. The one-argument constructor uses the activity window's decor view as
 * that root. unbind reverses the work, leaves the activity's view fields null, and may be called
 * only once.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class UserCenterHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a second call is detected.
   */
  private UserCenterHistoryActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewTopBackBtn;

  private View viewThreadPageUp;

  private View viewThreadPageDown;

  private View viewThreadPage;

  private View viewThreadRepeat;

  @UiThread
  public UserCenterHistoryActivity_ViewBinding(UserCenterHistoryActivity target) {
    // Binds against the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterHistoryActivity_ViewBinding(final UserCenterHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at once if the layout has no view with this id. The description text names the field
    // and the method for that error.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    // castView checks the found view against the declared Button type.
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    viewTopBackBtn = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // gives one widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.all_refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.pullableListView = Utils.findRequiredViewAsType(source, R.id.all_pull_list_view, "field 'pullableListView'", PullableListView.class);
    // Bound to a field only; it gets no click listener.
    target.text_msg_all = Utils.findRequiredViewAsType(source, R.id.text_msg_all, "field 'text_msg_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_thread_page_up, "field 'btn_thread_page_up' and method 'widgetClick'");
    target.btn_thread_page_up = Utils.castView(view, R.id.all_thread_page_up, "field 'btn_thread_page_up'", ImageButton.class);
    viewThreadPageUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_page_down, "field 'btn_thread_page_down' and method 'widgetClick'");
    target.btn_thread_page_down = Utils.castView(view, R.id.all_thread_page_down, "field 'btn_thread_page_down'", ImageButton.class);
    viewThreadPageDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_page, "field 'tv_thread_page' and method 'widgetClick'");
    target.tv_thread_page = Utils.castView(view, R.id.all_thread_page, "field 'tv_thread_page'", TextView.class);
    viewThreadPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_thread_repeat, "field 'all_thread_repeat' and method 'widgetClick'");
    target.all_thread_repeat = Utils.castView(view, R.id.all_thread_repeat, "field 'all_thread_repeat'", ImageButton.class);
    viewThreadRepeat = view;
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
    UserCenterHistoryActivity target = this.target;
    // The target reference also serves as the bound state: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.refresh_view = null;
    target.pullableListView = null;
    target.text_msg_all = null;
    target.btn_thread_page_up = null;
    target.btn_thread_page_down = null;
    target.tv_thread_page = null;
    target.all_thread_repeat = null;

    // Listeners are removed so the kept views no longer call into the activity.
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewThreadPageUp.setOnClickListener(null);
    viewThreadPageUp = null;
    viewThreadPageDown.setOnClickListener(null);
    viewThreadPageDown = null;
    viewThreadPage.setOnClickListener(null);
    viewThreadPage = null;
    viewThreadRepeat.setOnClickListener(null);
    viewThreadRepeat = null;
  }
}
