/*
 * Connects FBBundleActivity's @BindView fields and its widgetClick handler to the views of its
 * layout, and later undoes both. The constructor looks each view up by id, stores it in the
 * activity, and attaches a debouncing click listener that forwards to widgetClick. unbind clears
 * those fields and listeners and may run only once.
 */
package bk.androidreader.ui.activity.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBBundleActivity_ViewBinding implements Unbinder {
  private FBBundleActivity target;

  private View viewTopBackBtn;

  private View viewTxtFbOk;

  private View viewTxtFbCancel;

  @UiThread
  public FBBundleActivity_ViewBinding(FBBundleActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FBBundleActivity_ViewBinding(final FBBundleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, naming the field in
    // the message.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.txt_fb_name = Utils.findRequiredViewAsType(source, R.id.txt_fb_name, "field 'txt_fb_name'", TextView.class);
    target.txt_fb_email = Utils.findRequiredViewAsType(source, R.id.txt_fb_email, "field 'txt_fb_email'", TextView.class);
    // OK and cancel are kept both as activity fields and as local views, so unbind can later
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.txt_fb_ok, "field 'txt_fb_ok' and method 'widgetClick'");
    target.txt_fb_ok = Utils.castView(view, R.id.txt_fb_ok, "field 'txt_fb_ok'", TextView.class);
    viewTxtFbOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fb_cancel, "field 'txt_fb_cancel' and method 'widgetClick'");
    target.txt_fb_cancel = Utils.castView(view, R.id.txt_fb_cancel, "field 'txt_fb_cancel'", TextView.class);
    viewTxtFbCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The back button is wired only for clicks and has no activity field.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBackBtn = view;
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
    FBBundleActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the txt_fb_ok null checks in the login callbacks guard against.
    target.top_title_tv = null;
    target.txt_fb_name = null;
    target.txt_fb_email = null;
    target.txt_fb_ok = null;
    target.txt_fb_cancel = null;

    viewTxtFbOk.setOnClickListener(null);
    viewTxtFbOk = null;
    viewTxtFbCancel.setOnClickListener(null);
    viewTxtFbCancel = null;
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
  }
}
