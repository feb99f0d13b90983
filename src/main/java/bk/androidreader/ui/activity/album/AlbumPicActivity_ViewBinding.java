/*
 * Connects AlbumPicActivity's views to its fields and click handler, starting from a root view.
 * The title text and grid are looked up by id, and a missing or wrongly typed view fails at this
 * point. The back button gets a listener that calls widgetClick. unbind undoes all of this, and
 * only one call is allowed.
 */
package bk.androidreader.ui.activity.album;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumPicActivity_ViewBinding implements Unbinder {
    private AlbumPicActivity target;

    /**
     * The back button view is kept so unbind can detach its listener.
     */
    private View topBackBtnView;

    @UiThread
    public AlbumPicActivity_ViewBinding(AlbumPicActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumPicActivity_ViewBinding(final AlbumPicActivity target, View source) {
        this.target = target;

        View view;
        target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        view = Utils.findRequiredView(source, R.id.top_back_btn, "method 'widgetClick'");
        topBackBtnView = view;
        // The debouncing listener drops rapid repeat taps before they reach widgetClick.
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
        AlbumPicActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_title_tv = null;
        target.gridview = null;

        topBackBtnView.setOnClickListener(null);
        topBackBtnView = null;
    }
}
