/*
 * Binds GroupsActivity to its layout. The title, list and refresh layout are looked up by id into
 * the activity's fields, and the back button's debounced click is forwarded to widgetClick.
 */
package bk.androidreader.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

public class GroupsActivity_ViewBinding implements Unbinder {
    private GroupsActivity target;

    /**
     * Only the back button is kept here, so unbind can remove its listener.
     */
    private View topBackBtnView;

    @UiThread
    public GroupsActivity_ViewBinding(GroupsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsActivity_ViewBinding(final GroupsActivity target, View source) {
        this.target = target;

        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.groups_pull_view = Utils.findRequiredViewAsType(source, R.id.groups_pull_view, "field 'groups_pull_view'", PullableListView.class);
        target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
        topBackBtnView = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
        topBackBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupsActivity target = this.target;
        // A second unbind throws. The first nulls target, the three view fields the activity reads
        // and the back button listener; after that, GroupsActivity's null checks on refresh_view
        // skip the spinner calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title_tv = null;
        target.groups_pull_view = null;
        target.refresh_view = null;

        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
    }
}
