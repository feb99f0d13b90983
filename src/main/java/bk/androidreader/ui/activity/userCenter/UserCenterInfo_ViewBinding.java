/*
 * Connects UserCenterInfo's six text fields to views under a root view and sends back-button
 * clicks to widgetClick. unbind clears these links and may run only once.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserCenterInfo_ViewBinding implements Unbinder {
  private UserCenterInfo target;

  private View viewTopBackBtn;

  @UiThread
  public UserCenterInfo_ViewBinding(UserCenterInfo target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterInfo_ViewBinding(final UserCenterInfo target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_pregnancy = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy, "field 'tv_pregnancy'", TextView.class);
    target.tv_due = Utils.findRequiredViewAsType(source, R.id.tv_due, "field 'tv_due'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The back button has no field in the activity, so only the view is kept here, for removing
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBackBtn = view;
    // Debounced, so a quick double tap triggers one widgetClick.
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
    UserCenterInfo target = this.target;
    // A cleared target means the bindings are already gone, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.tv_user_name = null;
    target.tv_sex = null;
    target.tv_pregnancy = null;
    target.tv_due = null;
    target.tv_address = null;

    // Detaching the listener stops the back button from calling into the activity after unbind.
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
  }
}
