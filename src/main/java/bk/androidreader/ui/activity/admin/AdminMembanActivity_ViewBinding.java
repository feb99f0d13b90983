/*
 * Wires AdminMembanActivity to its layout through ButterKnife. The constructor looks up each bound
 * view in the source view and stores it in the activity's fields. It also routes clicks on the
 * four clickable views to widgetClick. The one-argument constructor uses the window's decor view
 * as the source. unbind reverses all of this and may run only once.
 */
package bk.androidreader.ui.activity.admin;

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

public class AdminMembanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AdminMembanActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View viewTopRightBtn;

  private View viewMembanRl2;

  private View viewTopBackBtn;

  private View viewMembanRl3;

  @UiThread
  public AdminMembanActivity_ViewBinding(AdminMembanActivity target) {
    // Searches the activity's whole window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminMembanActivity_ViewBinding(final AdminMembanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is absent from the source, so every id bound here must
    // exist in the layout. The description strings name the field or method in that error.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    viewTopRightBtn = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly before it
    // forwards to widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.memban_to_title = Utils.findRequiredViewAsType(source, R.id.memban_to_title, "field 'memban_to_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memban_rl2, "field 'memban_rl2' and method 'widgetClick'");
    target.memban_rl2 = Utils.castView(view, R.id.memban_rl2, "field 'memban_rl2'", RelativeLayout.class);
    viewMembanRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.memban_content = Utils.findRequiredViewAsType(source, R.id.memban_content, "field 'memban_content'", EditText.class);
    target.memban_content_num = Utils.findRequiredViewAsType(source, R.id.memban_content_num, "field 'memban_content_num'", TextView.class);
    target.memban_to_username = Utils.findRequiredViewAsType(source, R.id.memban_to_username, "field 'memban_to_username'", TextView.class);
    target.memban_default_time = Utils.findRequiredViewAsType(source, R.id.memban_default_time, "field 'memban_default_time'", TextView.class);
    // top_back_btn and memban_rl3 have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memban_rl3, "method 'widgetClick'");
    viewMembanRl3 = view;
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
    AdminMembanActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.memban_to_title = null;
    target.memban_rl2 = null;
    target.memban_content = null;
    target.memban_content_num = null;
    target.memban_to_username = null;
    target.memban_default_time = null;

    // Listeners are detached so the views stop calling into the activity after unbinding.
    viewTopRightBtn.setOnClickListener(null);
    viewTopRightBtn = null;
    viewMembanRl2.setOnClickListener(null);
    viewMembanRl2 = null;
    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewMembanRl3.setOnClickListener(null);
    viewMembanRl3 = null;
  }
}
