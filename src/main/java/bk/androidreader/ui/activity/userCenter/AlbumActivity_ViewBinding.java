/*
 * Binds AlbumActivity's views from its layout and sends taps on the back button and the retry text
 * to widgetClick. The one-argument constructor binds against the window's decor view, so the
 * content view must already be set. unbind nulls every bound field, detaches both listeners and
 * throws if called a second time.
 */
package bk.androidreader.ui.activity.userCenter;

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

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  /**
   * These are kept only so unbind can remove the click listeners later.
   */
  private View topBackView;
  private View textMsgView;

  @UiThread
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in the error. DebouncingOnClickListener drops rapid repeat taps before
    // widgetClick is reached.
    view = Utils.findRequiredView(source, R.id.top_back_btn, "field 'top_back_btn' and method 'widgetClick'");
    target.top_back_btn = Utils.castView(view, R.id.top_back_btn, "field 'top_back_btn'", Button.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_msg_all, "field 'text_msg_all' and method 'widgetClick'");
    target.text_msg_all = Utils.castView(view, R.id.text_msg_all, "field 'text_msg_all'", TextView.class);
    textMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_btn = null;
    target.top_title_tv = null;
    target.text_msg_all = null;
    target.gridview = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
    textMsgView.setOnClickListener(null);
    textMsgView = null;
  }
}
