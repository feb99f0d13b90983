/*
 * Connects KingdomActivitiesFragment's list, refresh layout and error text fields to their views
 * in the inflated layout, and clears them again on unbind.
 */
package bk.androidreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class KingdomActivitiesFragment_ViewBinding implements Unbinder {
  private KingdomActivitiesFragment target;

  @UiThread
  public KingdomActivitiesFragment_ViewBinding(KingdomActivitiesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.msgError = Utils.findRequiredViewAsType(source, R.id.msg_error, "field 'msgError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KingdomActivitiesFragment target = this.target;
    // A second unbind throws; target is cleared first so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.msgError = null;
  }
}
