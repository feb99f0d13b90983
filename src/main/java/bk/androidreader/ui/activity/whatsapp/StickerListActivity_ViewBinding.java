/*
 * Connects StickerListActivity's annotated fields to views found under a root view and sends
 * clicks on the error text and the back button to widgetClick. The one-argument constructor uses
 * the window's decor view as that root. unbind works once: it nulls the activity's view fields and
 * removes both click listeners, and a second call throws IllegalStateException.
 */
package bk.androidreader.ui.activity.whatsapp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.recyclerview.PullableRecyclerView;

public class StickerListActivity_ViewBinding implements Unbinder {
  private StickerListActivity target;

  private View view7f0904ac;

  private View view7f09045f;

  @UiThread
  public StickerListActivity_ViewBinding(StickerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerListActivity_ViewBinding(final StickerListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with the quoted description in its message, if the id is
    // missing under source or the view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_server_error, "field 'tv_server_error' and method 'widgetClick'");
    target.tv_server_error = Utils.castView(view, R.id.tv_server_error, "field 'tv_server_error'", TextView.class);
    // The clickable views are kept in fields so that unbind can remove their listeners later.
    view7f0904ac = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
    view7f09045f = view;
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
    StickerListActivity target = this.target;
    // The target is cleared first, so any later call to unbind fails here instead of touching
    // views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_server_error = null;
    target.refresh_view = null;
    target.recyclerView = null;

    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
  }
}
