/*
 * An image span that draws its drawable centred vertically in its line and reports font metrics
 * that stretch the line to fit the image. Its advance width is the drawable's right bound.
 */
package bk.androidreader.domain.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CusImageSpan extends ImageSpan {

    public CusImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    //在这个方法里，canvas画的是带有表情的图片
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();
        //这里把图片移动到了文字中间
        canvas.translate(x, top + (bottom - top - b.getBounds().bottom) / 2);
        b.draw(canvas);
        canvas.restore();
    }

    //在这个方法里，定制了所显示图片的长度
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();

            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;

            int halfDR = drHeight / 2;
            int quarterFont = fontHeight / 4;

            // Example: a drawable 40 high and a font 32 high give halfDR 20 and quarterFont 8, so
            // ascent and top become -28 and bottom and descent become 12, which spans exactly 40.
            int top = halfDR - quarterFont;

            fm.ascent = -(halfDR + quarterFont);
            fm.top = -(halfDR + quarterFont);
            fm.bottom = top;
            fm.descent = top;
        }

        // Advance width is the right bound of the drawable's bounds.
        return rect.right;
    }
}
