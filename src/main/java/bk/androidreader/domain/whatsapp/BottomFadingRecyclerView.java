/*
 * Enables vertical fading edges in each of its three constructors, while getTopFadingEdgeStrength
 * always returns 0, so the bottom edge is the only vertical edge that fades.
 */
package bk.androidreader.domain.whatsapp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows fade out at the bottom edge only.
 */
public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(Context context) {
        super(context);
        setVerticalFadingEdgeEnabled(true);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
    }

    /**
     * A strength of zero stops the top fade without turning off the vertical fading edges that the
     * bottom fade needs.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0f;
    }
}
