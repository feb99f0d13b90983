package bk.androidreader.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content view and reports when the soft keyboard opens or closes: the
 * keyboard is taken as shown when the visible part of the window is more than a quarter shorter
 * than the content view's root.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean isShow = false;
    private int keyboardHeight = 0;

    public interface KeyBoardListener {
        /**
         * @param isShow         whether the keyboard is now open
         * @param keyboardHeight its height in pixels, 0 when closed
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        if (activity == null) {
            return;
        }
        contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        if (contentView == null) {
            return;
        }
        View root = contentView.getRootView();
        int rootHeight = root.getHeight();
        if (rootHeight <= 0) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int hidden = rootHeight - visible.bottom;
        boolean show = hidden > rootHeight / 4;
        int height = show ? hidden : 0;
        if (show != isShow || (show && height != keyboardHeight)) {
            isShow = show;
            keyboardHeight = height;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(isShow, keyboardHeight);
            }
        }
    }

    /**
     * Stops watching; call when the activity is destroyed.
     */
    public void destroy() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            contentView = null;
        }
        keyBoardListener = null;
    }
}
