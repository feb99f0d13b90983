/*
 * Binds the settings activity to its layout. Each annotated field is looked up in the source view,
 * cast to its declared type and stored on the activity. Each clickable view gets a debouncing
 * listener that forwards to widgetClick. The click views are kept so unbind can detach their
 * listeners and null every field. A second unbind throws IllegalStateException.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private SettingActivity target;

  private View btnSettingOutView;
  private View topBackBtnView;
  private View rlSizeView;
  private View rlSortView;
  private View usercenterSwitchPushView;
  private View usercenterAboutView;
  private View usercenterCacheRlView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the lookup root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing. The found view is
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_setting_out, "field 'btn_setting_out' and method 'widgetClick'");
    target.btn_setting_out = Utils.castView(view, R.id.btn_setting_out, "field 'btn_setting_out'", Button.class);
    btnSettingOutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
    // widgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    topBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_size, "field 'rl_size' and method 'widgetClick'");
    target.rl_size = Utils.castView(view, R.id.rl_size, "field 'rl_size'", RelativeLayout.class);
    rlSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'rl_sort' and method 'widgetClick'");
    target.rl_sort = Utils.castView(view, R.id.rl_sort, "field 'rl_sort'", RelativeLayout.class);
    rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usercenter_switch_push, "field 'usercenter_switch_push' and method 'widgetClick'");
    target.usercenter_switch_push = Utils.castView(view, R.id.usercenter_switch_push, "field 'usercenter_switch_push'", TextView.class);
    usercenterSwitchPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The about and cache rows have no field on the activity. They are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.usercenter_about, "method 'widgetClick'");
    usercenterAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.usercenter_cache_rl, "method 'widgetClick'");
    usercenterCacheRlView = view;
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
    SettingActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eight bound fields are nulled first. Then each of the seven kept click views loses its
    // listener and reference.
    target.btn_setting_out = null;
    target.top_title_tv = null;
    target.top_back_btn = null;
    target.rl_size = null;
    target.tv_size = null;
    target.rl_sort = null;
    target.tv_sort = null;
    target.usercenter_switch_push = null;

    btnSettingOutView.setOnClickListener(null);
    btnSettingOutView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
    rlSizeView.setOnClickListener(null);
    rlSizeView = null;
    rlSortView.setOnClickListener(null);
    rlSortView = null;
    usercenterSwitchPushView.setOnClickListener(null);
    usercenterSwitchPushView = null;
    usercenterAboutView.setOnClickListener(null);
    usercenterAboutView = null;
    usercenterCacheRlView.setOnClickListener(null);
    usercenterCacheRlView = null;
  }
}
