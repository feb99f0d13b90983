/*
 * Binds the image preview activity's pager and its two text views by id, and routes clicks on the
 * close view to widgetClick. unbind clears those fields, detaches the click listener and drops the
 * reference to the activity. Every lookup is required, so a layout missing any of these ids fails
 * when binding.
 */
package bk.androidreader.ui.activity.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;
import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ArticleImagePreviewActivity_ViewBinding implements Unbinder {
  private ArticleImagePreviewActivity target;

  /**
   * The close view has no field in the activity, so it is held here only so unbind can remove its
   * listener.
   */
  private View ivClose;

  @UiThread
  public ArticleImagePreviewActivity_ViewBinding(ArticleImagePreviewActivity target) {
    // Without an explicit root, the views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleImagePreviewActivity_ViewBinding(final ArticleImagePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", SlideEventViewPager.class);
    target.txtImageTitle = Utils.findRequiredViewAsType(source, R.id.txt_image_title, "field 'txtImageTitle'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    // The close view is looked up untyped because it only needs a click listener, not a cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'widgetClick'");
    ivClose = view;
    // A debouncing listener ignores repeated clicks in quick succession, so a double tap calls
    // widgetClick, and so finish, once.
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
    ArticleImagePreviewActivity target = this.target;
    // target is nulled right after this check, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.txtImageTitle = null;
    target.txtPosition = null;

    // Removing the listener drops the anonymous listener's hold on the activity before the view
    // reference itself is released.
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
