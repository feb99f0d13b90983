/*
 * An ActionMode callback that, when a text-selection action mode ends, sets the shared
 * AnimatedImageSpan status back to RUN and then redraws the TextView or notifies the
 * OnActionModeListener, whichever one the chosen constructor supplied. It adds no menu items and
 * handles no item clicks.
 */
package bk.androidreader.domain.face.gif;

import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import bk.androidreader.domain.BKConfig;

public class AnimatedCallcack implements ActionMode.Callback {
    private TextView tView;

    private OnActionModeListener listener;

    public AnimatedCallcack(TextView tView) {
        this.tView = tView;
    }

    public AnimatedCallcack(OnActionModeListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start even though no menu items are added.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // On this brand the first destroy call only sets BKConfig.isCopy and returns. The next
        // call does the resume work and clears the flag again, so animation resumes on every
        // second destroy.
        if ("lge".equalsIgnoreCase(Build.BRAND)) {// LG
            if (!BKConfig.isCopy){
                BKConfig.isCopy = true;
                return;
            }

            AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.RUN;
            if (tView != null) {
                tView.postInvalidate();
            }
            if (listener != null){
                listener.onDestroyActionMode();
            }

            BKConfig.isCopy = false;
        } else {
            AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.RUN;
            if (tView != null) {
                tView.postInvalidate();
            }
            if (listener != null){
                listener.onDestroyActionMode();
            }
        }
    }
}
