/*
 * Connects SingleImageGridActivity's title, confirm button and grid to their layout views, and
 * routes clicks on the confirm and back buttons to widgetClick through debouncing listeners.
 * unbind clears the fields and listeners.
 */
package bk.androidreader.ui.activity.album;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleImageGridActivity_ViewBinding implements Unbinder {
  private SingleImageGridActivity target;

  private View topRightBtnView;
  private View topBackBtnView;

  @UiThread
  public SingleImageGridActivity_ViewBinding(SingleImageGridActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleImageGridActivity_ViewBinding(final SingleImageGridActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The confirm button is fetched once as a plain view, then cast for the field and kept as
    // topRightBtnView for unbinding.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    topBackBtnView = view;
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
    SingleImageGridActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.gridview = null;

    // Listeners are removed from the kept views, since the activity's fields were already nulled
    // above.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
