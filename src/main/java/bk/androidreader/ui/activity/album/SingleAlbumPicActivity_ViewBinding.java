/*
 * Connects SingleAlbumPicActivity's title and grid fields to their layout views, and routes
 * back-button clicks to widgetClick through a debouncing listener. unbind clears them, and can run
 * only once.
 */
package bk.androidreader.ui.activity.album;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleAlbumPicActivity_ViewBinding implements Unbinder {
  private SingleAlbumPicActivity target;

  private View topBackBtnView;

  @UiThread
  public SingleAlbumPicActivity_ViewBinding(SingleAlbumPicActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleAlbumPicActivity_ViewBinding(final SingleAlbumPicActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    // The back button is kept only as a view, so unbind can remove its listener.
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
    SingleAlbumPicActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.gridview = null;

    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
