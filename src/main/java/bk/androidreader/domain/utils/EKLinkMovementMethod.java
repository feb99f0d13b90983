/*
 * Handles touch for TextViews holding TouchableSpan. It remembers the span under the finger from
 * down to release, marking it pressed and selecting its text. Moving off the span cancels the
 * press. Only on release with a span still pressed does it hand the event to LinkMovementMethod,
 * which fires the click. mPressedSpan carries the state between events.
 */
package bk.androidreader.domain.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class EKLinkMovementMethod extends LinkMovementMethod {

    private TouchableSpan mPressedSpan;

    /**
     * Turns the touch point into a text offset: it removes padding, adds scroll, then finds the
     * line and the character offset. It returns the first TouchableSpan at that offset or null.
     * The TextView must already be laid out, or getLayout returns null.
     */
    TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);

        TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (spans.length > 0) {
            touchedSpan = spans[0];
        }
        return touchedSpan;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean superResult = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan),
                        buffer.getSpanEnd(mPressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            // Spans are compared by reference. Staying inside the same span keeps the press, while
            // moving to another span or to plain text cancels it.
            if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Release or any other action ends here. super runs only if a span is still pressed,
            // so a cancelled press produces no click.
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                superResult = super.onTouchEvent(widget, buffer, event);
            }
            mPressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // This always returns true, so the view consumes every touch event.
        return superResult || true;
    }
}
