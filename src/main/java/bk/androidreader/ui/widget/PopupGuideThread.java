/*
 * Shows a full-screen guide overlay over the host activity and dims the activity window while it
 * is visible. Call init() first, because it builds the popup that show() uses. show() centers the
 * overlay on the anchor view and sets the window alpha to 0.2. A tap anywhere on the overlay
 * dismisses it, and the dismiss listener sets the alpha back to 1.
 */
package bk.androidreader.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import bk.androidreader.R;

import com.bk.sdk.common.utils.SystemUtils;

/**
 * <p>
 * describe：init 初始化view
 * show  显示pop
 */

public class PopupGuideThread {
    private Activity activity;
    private PopupWindow popupWindow;

    public PopupGuideThread(Activity mActivity) {
        this.activity = mActivity;
    }

    public PopupGuideThread init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_thread_guide, null);

        // The two -1 values are MATCH_PARENT for width and height, and true makes the popup
        // focusable.
        popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while showing, so the listener below, which sets the alpha back,
                // runs once per show.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.setWindomBgAlpha(activity, 1f);
            }
        });
        return this;
    }

    /**
     * init() must have run first, or popupWindow is null here.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        SystemUtils.setWindomBgAlpha(activity, 0.2f);
    }
}
