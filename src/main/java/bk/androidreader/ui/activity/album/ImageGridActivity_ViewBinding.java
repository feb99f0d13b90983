/*
 * Connects ImageGridActivity's views to its fields and click handler, starting from a root view.
 * The title, confirm button and grid are looked up by id and stored in the activity. The confirm
 * and back buttons each get a listener that calls widgetClick. A missing or wrongly typed view
 * fails during construction. unbind clears the fields, removes both listeners and drops the
 * activity reference, and only one call is allowed.
 */
package bk.androidreader.ui.activity.album;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageGridActivity_ViewBinding implements Unbinder {
    private ImageGridActivity target;

    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View topRightBtnView;
    private View topBackBtnView;

    @UiThread
    public ImageGridActivity_ViewBinding(ImageGridActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageGridActivity_ViewBinding(final ImageGridActivity target, View source) {
        this.target = target;

        View view;
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        // A single lookup serves both the field and the listener; castView checks that the view
        // really is a Button.
        view = Utils.findRequiredView(source, R.id.top_right_btn, "field 'top_right_btn' and method 'widgetClick'");
        target.top_right_btn = Utils.castView(view, R.id.top_right_btn, "field 'top_right_btn'", Button.class);
        topRightBtnView = view;
        // The debouncing listener drops rapid repeat taps before they reach widgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        // The back button gets only a listener, because the activity has no field for it.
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
        ImageGridActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title_tv = null;
        target.top_right_btn = null;
        target.gridview = null;

        topRightBtnView.setOnClickListener(null);
        topRightBtnView = null;
        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
    }
}
