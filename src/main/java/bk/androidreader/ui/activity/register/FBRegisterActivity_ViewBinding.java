/*
 * Connects an FBRegisterActivity to its layout. The constructors look up each required view by id,
 * cast it to the field's type and store it on the activity. They then attach debounced click
 * listeners to the finish and back buttons, and both listeners call the activity's widgetClick.
 * unbind reverses all of this and may run only once, because a second call finds target null and
 * throws.
 */
package bk.androidreader.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.BkAgreementView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private FBRegisterActivity target;

  /**
   * Kept only so unbind can detach the finish button's listener.
   */
  private View view7f09051a;

  private View view7f09045f;

  @UiThread
  public FBRegisterActivity_ViewBinding(FBRegisterActivity target) {
    // Starts the lookup at the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FBRegisterActivity_ViewBinding(final FBRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pwd, "field 'edit_confirm_pwd'", EditText.class);
    // Looked up once and used for both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.usercenter_register_finish, "field 'usercenter_register_finish' and method 'widgetClick'");
    target.usercenter_register_finish = Utils.castView(view, R.id.usercenter_register_finish, "field 'usercenter_register_finish'", Button.class);
    view7f09051a = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // dispatched, so a quick double tap leads to a single widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreementView, "field 'agreementView'", BkAgreementView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view7f09045f = view;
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
    FBRegisterActivity target = this.target;
    // Makes a repeated unbind fail with a clear message instead of on the already nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.edit_username = null;
    target.edit_email = null;
    target.edit_pwd = null;
    target.edit_confirm_pwd = null;
    target.usercenter_register_finish = null;
    target.agreementView = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
  }
}
