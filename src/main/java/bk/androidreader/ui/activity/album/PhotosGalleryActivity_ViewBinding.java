/*
 * Connects PhotosGalleryActivity's title, save button and pager to their layout views, and routes
 * clicks on the save and back buttons to widgetClick through debouncing listeners. unbind clears
 * those fields and listeners, and a second call throws.
 */
package bk.androidreader.ui.activity.album;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.widget.CustomMovingViewPager;

public class PhotosGalleryActivity_ViewBinding implements Unbinder {
  private PhotosGalleryActivity target;

  private View topRightBtnView;
  private View topBackBtnView;

  @UiThread
  public PhotosGalleryActivity_ViewBinding(PhotosGalleryActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosGalleryActivity_ViewBinding(final PhotosGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    // The save button is looked up once and used both as the typed field and as topRightBtnView,
    // which unbind needs to remove its listener.
    view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
    target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
    topRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomMovingViewPager.class);
    // The back button has no field; only its view is kept, so its listener can be detached later.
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
    PhotosGalleryActivity target = this.target;
    // target doubles as the bound flag: it is null once unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title_tv = null;
    target.top_right_btn = null;
    target.viewpager = null;

    topRightBtnView.setOnClickListener(null);
    topRightBtnView = null;
    topBackBtnView.setOnClickListener(null);
    topBackBtnView = null;
  }
}
