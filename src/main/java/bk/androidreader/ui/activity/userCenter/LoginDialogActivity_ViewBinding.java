/*
 * Binds LoginDialogActivity's views and clicks. The constructor looks up each required view under
 * the source view, which defaults to the window's decor view, and assigns it to the activity
 * field. For five views it also installs a debouncing listener that forwards to widgetClick.
 * unbind reverses this by nulling the activity's fields and removing the listeners, and it may be
 * called only once.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private LoginDialogActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the activity
   * fields have been nulled.
   */
  private View btnTopLeftView;

  private View loginBtnView;

  private View rlLoginFacebookView;

  private View loginLostpwdView;

  private View loginRegisterView;

  @UiThread
  public LoginDialogActivity_ViewBinding(LoginDialogActivity target) {
    // Searches the whole window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btn_top_left' and method 'widgetClick'");
    target.btn_top_left = Utils.castView(view, R.id.btn_top_left, "field 'btn_top_left'", ImageButton.class);
    btnTopLeftView = view;
    // The debouncing listener drops rapid repeat clicks before they reach widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'widgetClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_facebook, "field 'rl_login_facebook' and method 'widgetClick'");
    target.rl_login_facebook = Utils.castView(view, R.id.rl_login_facebook, "field 'rl_login_facebook'", RelativeLayout.class);
    rlLoginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // These fields get no listener here; btn_facebook's click listener is set in initWidget.
    target.btn_facebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btn_facebook'", LoginButton.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", TextInputEditText.class);
    target.til_login_user_name = Utils.findRequiredViewAsType(source, R.id.til_login_user_name, "field 'til_login_user_name'", TextInputLayout.class);
    target.login_pass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'login_pass'", TextInputEditText.class);
    target.til_login_password = Utils.findRequiredViewAsType(source, R.id.til_login_password, "field 'til_login_password'", TextInputLayout.class);
    target.tv_login_error = Utils.findRequiredViewAsType(source, R.id.tv_login_error, "field 'tv_login_error'", TextView.class);
    // login_lostpwd and login_register have no activity field, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.login_lostpwd, "method 'widgetClick'");
    loginLostpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'widgetClick'");
    loginRegisterView = view;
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
    LoginDialogActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_top_left = null;
    target.login_btn = null;
    target.rl_login_facebook = null;
    target.btn_facebook = null;
    target.login_name = null;
    target.til_login_user_name = null;
    target.login_pass = null;
    target.til_login_password = null;
    target.tv_login_error = null;

    // Removing the listeners drops their references to the activity.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    rlLoginFacebookView.setOnClickListener(null);
    rlLoginFacebookView = null;
    loginLostpwdView.setOnClickListener(null);
    loginLostpwdView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
  }
}
