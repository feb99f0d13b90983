/*
 * Binds MyGroupActivity's title, right button, list and refresh layout, and wires the right and
 * back buttons to widgetClick with debouncing listeners. unbind nulls the activity's fields,
 * detaches both listeners, and throws if it is called a second time.
 */
package bk.androidreader.ui.activity.home;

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

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  /**
   * The two clickable views, kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View topRightBtnView;
  private View topBackBtnView;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(final MyGroupActivity target, View source) {
    this.target = target;

    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    View view;
    // Looked up once, then used both as the activity's field and as the click target.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.my_group_pull_view = Utils.findRequiredViewAsType(source, R.id.my_group_pull_view, "field 'my_group_pull_view'", PullableListView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    // The back button is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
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
    MyGroupActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.my_group_pull_view = null;
    target.refresh_view = null;

    // Removing the listeners stops the retained views from calling into the released activity.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
