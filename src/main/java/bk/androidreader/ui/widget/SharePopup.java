/*
 * Shows a bottom popup with five share targets and forwards each tap to a ShareListener. The
 * constructor inflates the layout and wires the buttons, so the popup is ready once built. show()
 * anchors it at the bottom of the parent view and dims the activity to 0.5. The dismiss listener
 * sets the alpha back to 1.
 */
package bk.androidreader.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import bk.androidreader.R;

import com.bk.sdk.common.utils.SystemUtils;

public class SharePopup extends PopupWindow {
    /**
     * Anchor for showAtLocation; if it is null, show() does nothing.
     */
    private View mParentView;
    private Activity mActivity;

    private View mView;

    /**
     * May be null; taps then only dismiss the popup.
     */
    private ShareListener mShareListener;

    /**
     * One callback per share button; each runs before the popup dismisses.
     */
    public interface ShareListener{
        void onClickFb();
        void onClickLine();
        void onClickWhatsApp();
        void onClickWeChat();
        void onClickCopy();
    }

    public SharePopup(Activity context, View parentView, ShareListener shareListener) {
        super(context);
        mActivity = context;
        mParentView = parentView;
        mShareListener = shareListener;
        // Runs in the constructor, so every button is wired before show() can be called.
        init();
    }

    private void init() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.inc_thread_view_share_popup, null);
        //宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //动画
        setAnimationStyle(R.style.threads_view_more_popwin);
        // An empty background drawable goes with setOutsideTouchable so that touches outside the
        // popup can close it.
        setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);
        //解决遮挡
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.setWindomBgAlpha(mActivity, 1f);
            }
        });
        // mView is already inflated above, so the buttons can be found before it becomes the
        // content view.
        initListener();
        setContentView(mView);
    }

    private void initListener() {
        mView.findViewById(R.id.txt_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the callback throws, the exception is printed and swallowed, and dismiss() is
                // skipped because it sits later in the same try; the popup stays open.
                try {
                    if (mShareListener != null) {
                        mShareListener.onClickFb();
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mView.findViewById(R.id.txt_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mShareListener != null) {
                        mShareListener.onClickLine();
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mView.findViewById(R.id.txt_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mShareListener != null) {
                        mShareListener.onClickWhatsApp();
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mView.findViewById(R.id.txt_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mShareListener != null) {
                        mShareListener.onClickWeChat();
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mView.findViewById(R.id.txt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mShareListener != null) {
                        mShareListener.onClickCopy();
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns without showing when the activity is finishing or destroyed or there is no anchor,
     * so no window is attached to a dead activity.
     */
    public void show() {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || mParentView == null) {
            return;
        }
        showAtLocation(mParentView, Gravity.BOTTOM,0,0);
        // Dims the activity behind the sheet; the dismiss listener sets the alpha back to 1.
        SystemUtils.setWindomBgAlpha(mActivity, 0.5F);
    }
}
