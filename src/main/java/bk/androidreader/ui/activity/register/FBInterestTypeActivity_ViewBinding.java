/*
 * Binds FBInterestTypeActivity's title and grid fields from its layout and routes back and OK taps
 * to widgetClick through debouncing listeners. unbind, allowed once, clears the fields and
 * detaches both listeners.
 */
package bk.androidreader.ui.activity.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FBInterestTypeActivity_ViewBinding implements Unbinder {
  private FBInterestTypeActivity target;

  private View viewTopBackBtn;

  private View viewTxtFbOk;

  @UiThread
  public FBInterestTypeActivity_ViewBinding(FBInterestTypeActivity target) {
    // Binds against the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FBInterestTypeActivity_ViewBinding(final FBInterestTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is absent or has another view type, naming the field in the message.
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.recycler_grid = Utils.findRequiredViewAsType(source, R.id.recycler_grid, "field 'recycler_grid'", RecyclerView.class);
    // Back and OK have no activity fields; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    viewTopBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fb_ok, "method 'widgetClick'");
    viewTxtFbOk = view;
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
    FBInterestTypeActivity target = this.target;
    // A repeated unbind fails here rather than touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.recycler_grid = null;

    viewTopBackBtn.setOnClickListener(null);
    viewTopBackBtn = null;
    viewTxtFbOk.setOnClickListener(null);
    viewTxtFbOk = null;
  }
}
