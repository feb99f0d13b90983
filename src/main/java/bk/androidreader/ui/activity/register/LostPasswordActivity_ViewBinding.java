/*
 * Connects LostPasswordActivity's fields and its click handler to the layout. Each field is looked
 * up by id as a required view of the declared type. Four views get debounced click listeners, and
 * all four call widgetClick, which tells them apart by view id. unbind clears the fields and
 * listeners and may be called only once.
 */
package bk.androidreader.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class LostPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private LostPasswordActivity target;

  /**
   * view7f090260 through view7f09049b keep the four clickable views so unbind can detach their
   * listeners.
   */
  private View view7f090260;

  private View view7f09025f;

  private View view7f09045f;

  private View view7f09049b;

  @UiThread
  public LostPasswordActivity_ViewBinding(LostPasswordActivity target) {
    // Starts the lookup at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LostPasswordActivity_ViewBinding(final LostPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", EditText.class);
    // The view must be a TextInputEditText to match the activity's field; a view of another type
    // makes binding throw.
    target.login_email = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'login_email'", TextInputEditText.class);
    target.tv_login_error = Utils.findRequiredViewAsType(source, R.id.tv_login_error, "field 'tv_login_error'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.login_submit_ok, "field 'login_submit_ok' and method 'widgetClick'");
    target.login_submit_ok = Utils.castView(view, R.id.login_submit_ok, "field 'login_submit_ok'", Button.class);
    view7f090260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'login_submit' and method 'widgetClick'");
    target.login_submit = Utils.castView(view, R.id.login_submit, "field 'login_submit'", Button.class);
    view7f09025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.sv_send_email = Utils.findRequiredViewAsType(source, R.id.sv_send_email, "field 'sv_send_email'", RelativeLayout.class);
    target.ll_submit_ok = Utils.findRequiredViewAsType(source, R.id.ll_submit_ok, "field 'll_submit_ok'", RelativeLayout.class);
    // top_back_btn has no field on the activity and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Like top_back_btn, tv_lostpwd_register is a click target only.
    view = Utils.findRequiredView(source, R.id.tv_lostpwd_register, "method 'widgetClick'");
    view7f09049b = view;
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
    LostPasswordActivity target = this.target;
    // A repeated unbind throws here rather than failing later on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.login_name = null;
    target.login_email = null;
    target.tv_login_error = null;
    target.login_submit_ok = null;
    target.login_submit = null;
    target.sv_send_email = null;
    target.ll_submit_ok = null;

    // Detaching each listener releases its captured reference to the activity.
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
  }
}
