/*
 * Connects UserTopicFragment's pull-to-refresh layout and list view fields to the views with those
 * IDs in its layout, and clears them again in unbind.
 */
package bk.androidreader.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class UserTopicFragment_ViewBinding implements Unbinder {
  private UserTopicFragment target;

  @UiThread
  public UserTopicFragment_ViewBinding(UserTopicFragment target, View source) {
    this.target = target;

    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.pullable_lv, "field 'list_view'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTopicFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_view = null;
    target.list_view = null;
  }
}
