/*
 * Binds a HomeContentFragment's views from its inflated layout. The constructor stores four
 * required views in the fragment's fields and sends clicks on the error-refresh view to
 * widgetClick through a debouncing listener. unbind undoes this by nulling those fields and
 * detaching the listener, and it can succeed only once per binding.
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

public class HomeContentFragment_ViewBinding implements Unbinder {
  private HomeContentFragment target;

  /**
   * Kept only so unbind can remove the click listener it set; the fragment has no field of its own
   * for this view.
   */
  private View txtErrorRefreshView;

  @UiThread
  public HomeContentFragment_ViewBinding(final HomeContentFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullableRecyclerView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // The lookup fails if the layout lacks this view; the description string names widgetClick so
    // such a failure points at the method that needs it.
    view = Utils.findRequiredView(source, R.id.txt_error_refresh, "method 'widgetClick'");
    txtErrorRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentFragment target = this.target;
    // target is cleared by the first unbind, so a second call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.recyclerView = null;
    target.tvErrorMessage = null;
    target.ll_error = null;

    txtErrorRefreshView.setOnClickListener(null);
    txtErrorRefreshView = null;
  }
}
