package bk.androidreader.domain.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for views used as buttons.
 */
public class ButtonEffectUtil {

    /**
     * Alpha of a view while a finger is down on it.
     */
    private static final float PRESSED_ALPHA = 0.6f;

    private ButtonEffectUtil() {
    }

    /**
     * Dims the view while it is pressed and restores it on release or cancel. The touch is not
     * consumed, so the view's click listener still runs. Replaces any touch listener the view had.
     */
    public static void setButtonEffect(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(PRESSED_ALPHA);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
