/*
 * Binds ChannelChildFragment's views. The constructor fills the fragment's view fields, including
 * the error refresh text, whose clicks reach widgetClick through a debouncing listener. unbind
 * clears all of these fields and detaches that listener, and it may run only once.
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

public class ChannelChildFragment_ViewBinding implements Unbinder {
  private ChannelChildFragment target;

  private View txtErrorRefreshView;

  @UiThread
  public ChannelChildFragment_ViewBinding(final ChannelChildFragment target, View source) {
    this.target = target;

    View view;
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullableRecyclerView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // A single lookup serves both the field and the click handler; the cast below throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_error_refresh, "field 'txt_error_refresh' and method 'widgetClick'");
    target.txt_error_refresh = Utils.castView(view, R.id.txt_error_refresh, "field 'txt_error_refresh'", TextView.class);
    txtErrorRefreshView = view;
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
    ChannelChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind call throws at the check above.
    this.target = null;

    target.refresh_view = null;
    target.recyclerView = null;
    target.tvErrorMessage = null;
    target.ll_error = null;
    target.txt_error_refresh = null;

    // The listener captures the fragment, so it is detached to stop the view from keeping the
    // fragment reachable.
    txtErrorRefreshView.setOnClickListener(null);
    txtErrorRefreshView = null;
  }
}
