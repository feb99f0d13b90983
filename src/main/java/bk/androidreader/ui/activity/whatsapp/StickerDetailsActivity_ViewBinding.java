/*
 * Binds StickerDetailsActivity's header, detail texts, sticker grid and divider by id, and routes
 * clicks on the back button, the share button and the add item to its widgetClick. The constructor
 * must run once the content view is set, because each lookup requires its view to be present.
 * unbind may run only once: it clears the activity's view fields and detaches the three click
 * listeners. Clicks go through debouncing listeners, which ignore a tap that arrives before the
 * previous one has been handled.
 */
package bk.androidreader.ui.activity.whatsapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.domain.whatsapp.BottomFadingRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StickerDetailsActivity_ViewBinding implements Unbinder {
  private StickerDetailsActivity target;

  /**
   * These three views are kept so unbind can remove their listeners.
   */
  private View topRightBtnView;

  private View stickerItemView;

  private View topBackBtnView;

  @UiThread
  public StickerDetailsActivity_ViewBinding(StickerDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerDetailsActivity_ViewBinding(final StickerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'tv_title'", TextView.class);
    // Found once as a plain View so it both fills tv_more and receives the click listener.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'tv_more' and method 'widgetClick'");
    target.tv_more = Utils.castView(view, R.id.top_right_btn, "field 'tv_more'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.iv_whatsapp_icon = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp_icon, "field 'iv_whatsapp_icon'", ImageView.class);
    target.tv_sticker_title = Utils.findRequiredViewAsType(source, R.id.tv_sticker_title, "field 'tv_sticker_title'", TextView.class);
    target.tv_sticker_size = Utils.findRequiredViewAsType(source, R.id.tv_sticker_size, "field 'tv_sticker_size'", TextView.class);
    target.tv_sticker_details = Utils.findRequiredViewAsType(source, R.id.tv_sticker_details, "field 'tv_sticker_details'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sticker_list, "field 'recyclerView'", BottomFadingRecyclerView.class);
    // divider is a plain View field, so no cast is made.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.tv_sticker_item, "field 'tv_sticker_item' and method 'widgetClick'");
    target.tv_sticker_item = Utils.castView(view, R.id.tv_sticker_item, "field 'tv_sticker_item'", TextView.class);
    stickerItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The back button has no field on the activity; it is looked up only to attach the click
    // listener and is held just here.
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
    StickerDetailsActivity target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_more = null;
    target.iv_whatsapp_icon = null;
    target.tv_sticker_title = null;
    target.tv_sticker_size = null;
    target.tv_sticker_details = null;
    target.recyclerView = null;
    // Clearing divider makes the scroll listener's null check skip later updates.
    target.divider = null;
    target.tv_sticker_item = null;

    // Each listener captures target, so detaching them stops the views from keeping a path back to
    // the activity.
    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    stickerItemView.setOnClickListener(null);
    stickerItemView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
