/*
 * Shows a three-step guide overlay with three panels, only one of them visible at a time. Tapping
 * panel one reveals panel two, tapping panel two reveals panel three, and tapping panel three
 * dismisses the popup. init() must run before show(). show() centers the overlay on the anchor and
 * dims the activity to 0.2, and the dismiss listener sets the alpha back to 1.
 */
package bk.androidreader.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import bk.androidreader.R;

import com.bk.sdk.common.utils.SystemUtils;

/**
 * <p>
 * describe：init 初始化view
 * show  显示pop
 */
public class PopupGuideThreadShow {

    private Activity activity;
    private PopupWindow popupWindow;

    public PopupGuideThreadShow(Activity mActivity) {
        this.activity = mActivity;
    }

    public PopupGuideThreadShow init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_threadshow_guide, null);

        // These are locals captured by the click listeners below, so each listener switches the
        // same three panels.
        RelativeLayout relative_guide_one = view.findViewById(R.id.relative_guide_one);
        RelativeLayout relative_guide_two = view.findViewById(R.id.relative_guide_two);
        RelativeLayout relative_guide_three = view.findViewById(R.id.relative_guide_three);

        popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils. setWindomBgAlpha(activity, 1f);
            }
        });

        // Each call to init() starts the guide again at step one.
        relative_guide_one.setVisibility(View.VISIBLE);
        relative_guide_two.setVisibility(View.GONE);
        relative_guide_three.setVisibility(View.GONE);

        // Each step's listener sets all three visibilities, so exactly one panel stays visible.
        relative_guide_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_guide_one.setVisibility(View.GONE);
                relative_guide_two.setVisibility(View.VISIBLE);
                relative_guide_three.setVisibility(View.GONE);
            }
        });
        relative_guide_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_guide_one.setVisibility(View.GONE);
                relative_guide_two.setVisibility(View.GONE);
                relative_guide_three.setVisibility(View.VISIBLE);
            }
        });
        relative_guide_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending the guide goes through the dismiss listener above, which sets the window
                // alpha back.
                popupWindow.dismiss();
            }
        });

        return this;
    }

    /**
     * Relies on init() having set popupWindow.
     */
    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        SystemUtils.setWindomBgAlpha(activity, 0.2f);
    }
}
