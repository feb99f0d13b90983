/*
 * Connects a GroupCreateActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches click listeners that all forward to the
 * activity's single widgetClick handler. Eight clickable views are kept in this object's own
 * fields so unbind can later detach their listeners. The activity's view fields are filled only
 * between construction and unbind, and unbind may run once; a second call throws.
 */
package bk.androidreader.ui.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity being bound. unbind sets it to null, and that null also marks that the
 * bindings were already cleared.
 */
public class GroupCreateActivity_ViewBinding implements Unbinder {
    private GroupCreateActivity target;

    /**
     * These copies of each clicked view exist so unbind can remove their listeners. top_back_btn
     * has no activity field, so topBackBtnView is its only reference.
     */
    private View topRightBtnView;
    private View groupCreateClassView;
    private View browseMemberView;
    private View browseAnybodyView;
    private View freeJoinView;
    private View verifyJoinView;
    private View inviteJoinView;
    private View topBackBtnView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * before this runs, or the required lookups fail.
     */
    @UiThread
    public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the id is absent, naming the field or
     * method from its description string. The cast variants also throw when the view has the wrong
     * type, so a layout change shows up here rather than as a later null.
     */
    @UiThread
    public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
        this.target = target;

        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast for the field, so the same instance gets the listener.
        topRightBtnView = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
        target.top_right_btn = Utils.castView(topRightBtnView, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still pending on the main thread, so a rapid double tap reaches widgetClick once.
        topRightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        target.group_title_et = Utils.findRequiredViewAsType(source, R.id.group_title_et, "field 'group_title_et'", EditText.class);
        target.group_title_num = Utils.findRequiredViewAsType(source, R.id.group_title_num, "field 'group_title_num'", TextView.class);
        target.group_info_et = Utils.findRequiredViewAsType(source, R.id.group_info_et, "field 'group_info_et'", EditText.class);
        target.group_info_num = Utils.findRequiredViewAsType(source, R.id.group_info_num, "field 'group_info_num'", TextView.class);
        groupCreateClassView = Utils.findRequiredView(source, R.id.group_create_class, "field 'group_create_class' and method 'widgetClick'");
        target.group_create_class = Utils.castView(groupCreateClassView, R.id.group_create_class, "field 'group_create_class'", TextView.class);
        groupCreateClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        browseMemberView = Utils.findRequiredView(source, R.id.browse_member, "field 'browse_member' and method 'widgetClick'");
        target.browse_member = Utils.castView(browseMemberView, R.id.browse_member, "field 'browse_member'", TextView.class);
        browseMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        browseAnybodyView = Utils.findRequiredView(source, R.id.browse_anybody, "field 'browse_anybody' and method 'widgetClick'");
        target.browse_anybody = Utils.castView(browseAnybodyView, R.id.browse_anybody, "field 'browse_anybody'", TextView.class);
        browseAnybodyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        freeJoinView = Utils.findRequiredView(source, R.id.free_join, "field 'free_join' and method 'widgetClick'");
        target.free_join = Utils.castView(freeJoinView, R.id.free_join, "field 'free_join'", TextView.class);
        freeJoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        verifyJoinView = Utils.findRequiredView(source, R.id.verify_join, "field 'verify_join' and method 'widgetClick'");
        target.verify_join = Utils.castView(verifyJoinView, R.id.verify_join, "field 'verify_join'", TextView.class);
        verifyJoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        inviteJoinView = Utils.findRequiredView(source, R.id.invite_join, "field 'invite_join' and method 'widgetClick'");
        target.invite_join = Utils.castView(inviteJoinView, R.id.invite_join, "field 'invite_join'", TextView.class);
        inviteJoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.widgetClick(view);
            }
        });
        // The back button is bound only for its click. widgetClick receives the view and must
        // switch on its id to tell it apart from the other seven targets.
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
        GroupCreateActivity target = this.target;
        // Reading and clearing target first makes a second unbind fail at once, instead of calling
        // setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the old view tree. Activity
        // code that touches them after this sees null.
        target.top_title_tv = null;
        target.top_right_btn = null;
        target.group_title_et = null;
        target.group_title_num = null;
        target.group_info_et = null;
        target.group_info_num = null;
        target.group_create_class = null;
        target.browse_member = null;
        target.browse_anybody = null;
        target.free_join = null;
        target.verify_join = null;
        target.invite_join = null;

        // Removing each listener stops the views from calling widgetClick on an activity that has
        // been unbound.
        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
        groupCreateClassView.setOnClickListener(null);
        groupCreateClassView = null;
        browseMemberView.setOnClickListener(null);
        browseMemberView = null;
        browseAnybodyView.setOnClickListener(null);
        browseAnybodyView = null;
        freeJoinView.setOnClickListener(null);
        freeJoinView = null;
        verifyJoinView.setOnClickListener(null);
        verifyJoinView = null;
        inviteJoinView.setOnClickListener(null);
        inviteJoinView = null;
        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
    }
}
