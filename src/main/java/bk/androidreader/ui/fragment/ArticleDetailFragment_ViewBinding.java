/*
 * Wires ArticleDetailFragment's views once its layout exists. The constructor finds four views by
 * id and stores them in the fragment's fields. It also attaches click listeners to four more
 * views, and all of them forward to the fragment's single onClick. Those click views are kept here
 * so that unbind can detach their listeners, and unbind may run only once per binding.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.recyclerview.PullableRecyclerView;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private ArticleDetailFragment target;

  /**
   * Held only so unbind can remove this view's listener; the three view fields below follow the
   * same pattern.
   */
  private View txtTopLeftView;

  private View ivTopShareView;

  private View ivTopTextSizeView;

  private View txtErrorRefreshView;

  @UiThread
  public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // a different type, so a layout mismatch shows up here rather than as a later null.
    target.txtTopTitle = Utils.findRequiredViewAsType(source, R.id.txt_top_title, "field 'txtTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullableRecyclerView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.swipe_all, "field 'refresh_view'", PullToRefreshLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_top_left, "method 'onClick'");
    txtTopLeftView = view;
    // All four click views route to the same onClick, which must tell them apart by the clicked
    // view's id; the debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_share, "method 'onClick'");
    ivTopShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_text_size, "method 'onClick'");
    ivTopTextSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_error_refresh, "method 'onClick'");
    txtErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated call hits the check above and throws.
    this.target = null;

    target.txtTopTitle = null;
    target.recyclerView = null;
    target.refresh_view = null;
    target.llError = null;

    // Each anonymous listener captures the fragment, so it is removed to stop the views from
    // keeping the fragment reachable.
    txtTopLeftView.setOnClickListener(null);
    txtTopLeftView = null;
    ivTopShareView.setOnClickListener(null);
    ivTopShareView = null;
    ivTopTextSizeView.setOnClickListener(null);
    ivTopTextSizeView = null;
    txtErrorRefreshView.setOnClickListener(null);
    txtErrorRefreshView = null;
  }
}
