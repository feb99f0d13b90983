/*
 * Binds RegisterActivity's fields to layout views by id and routes clicks on the finish and back
 * buttons through debounced listeners to widgetClick. The binding holds the activity until unbind,
 * which nulls every field and removes both listeners; calling unbind twice throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind to mark the bindings released.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the finish button's listener.
   */
  private View view7f09051a;

  private View view7f09045f;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Needs the content view to be set already, since the lookup starts at the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // Looked up once for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.usercenter_register_finish, "field 'usercenter_register_finish' and method 'widgetClick'");
    target.usercenter_register_finish = Utils.castView(view, R.id.usercenter_register_finish, "field 'usercenter_register_finish'", Button.class);
    view7f09051a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_pwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'edit_pwd'", EditText.class);
    target.edit_comfirm_pwd = Utils.findRequiredViewAsType(source, R.id.edit_comfirm_pwd, "field 'edit_comfirm_pwd'", EditText.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreementView, "field 'agreementView'", BkAgreementView.class);
    // The back button is a click target only and has no field.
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
    RegisterActivity target = this.target;
    // A second unbind fails here instead of on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.usercenter_register_finish = null;
    target.edit_username = null;
    target.edit_email = null;
    target.edit_phone = null;
    target.edit_pwd = null;
    target.edit_comfirm_pwd = null;
    target.agreementView = null;

    // Removing the listeners means the views no longer reference the activity.
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
  }
}
