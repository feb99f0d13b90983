/*
 * Binds FBFillDataActivity's back button, title, icon and name fields from its layout. It routes
 * back, OK and cancel taps to widgetClick through debouncing listeners that filter rapid repeat
 * taps. unbind reverses this once, clearing the activity fields and detaching each listener from
 * the views kept here.
 */
package bk.androidreader.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBFillDataActivity_ViewBinding implements Unbinder {
  private FBFillDataActivity target;

  private View viewTopBackBtn;

  private View viewTxtFbOk;

  private View viewTxtFbCancel;

  @UiThread
  public FBFillDataActivity_ViewBinding(FBFillDataActivity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FBFillDataActivity_ViewBinding(final FBFillDataActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field, so initWidget can hide it, and a click source.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    viewTopBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Each required lookup throws if the id is absent or the view is not the expected type, naming
    // the field.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.txt_fb_name = Utils.findRequiredViewAsType(source, R.id.txt_fb_name, "field 'txt_fb_name'", TextView.class);
    // OK and cancel are wired for clicks only; the activity keeps no field for them, and this
    // class keeps their views just for unbind.
    view = Utils.findRequiredView(source, R.id.txt_fb_ok, "method 'widgetClick'");
    viewTxtFbOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fb_cancel, "method 'widgetClick'");
    viewTxtFbCancel = view;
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
    FBFillDataActivity target = this.target;
    // Rejects a second unbind, which would otherwise dereference the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.iv_icon = null;
    target.txt_fb_name = null;

    // Listeners are detached so the views stop referencing the activity through the anonymous
    // listener classes.
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewTxtFbOk.setOnClickListener(null);
    viewTxtFbOk = null;
    viewTxtFbCancel.setOnClickListener(null);
    viewTxtFbCancel = null;
  }
}
