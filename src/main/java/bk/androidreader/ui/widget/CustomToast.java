/*
 * Shows short messages through one shared static Toast, created on first use with the application
 * instance. Later calls replace its text and duration and show it again, so rapid calls update a
 * single toast rather than creating one per call. The optional varargs take the duration from the
 * first value only and default to LENGTH_SHORT.
 */
package bk.androidreader.ui.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import bk.androidreader.BKApplication;
import bk.androidreader.R;

public class CustomToast{

    /**
     * Shared by both makeText overloads, so a string message and a resource message reuse the same
     * toast.
     */
    private static Toast mToast;

    public static void makeText(@StringRes final int resId, int... duration) {
        try {
            int dur = duration.length > 0 ? duration[0] : Toast.LENGTH_SHORT;
            if (mToast == null) {
                mToast = Toast.makeText(BKApplication.getInstance(), resId, dur);
            } else {
                mToast.setText(resId);
                mToast.setDuration(dur);
            }
            mToast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void makeText(String text, int... duration) {
        // A null or empty string shows nothing and leaves the current toast untouched.
        if(TextUtils.isEmpty(text))
            return;
        try {
            int dur = duration.length > 0 ? duration[0] : Toast.LENGTH_SHORT;
            if (mToast == null) {
                mToast = Toast.makeText(BKApplication.getInstance(), text, dur);
            } else {
                mToast.setText(text);
                mToast.setDuration(dur);
            }

            mToast.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a separate long, centered toast from the dialog_cache layout. It hides the progress
     * bar and shows the cache-finished string.
     */
    private void showCache() {
        LayoutInflater inflater = LayoutInflater.from(BKApplication.getInstance());
        View layout = inflater.inflate(R.layout.dialog_cache, null);
        layout.findViewById(R.id.pb_ing).setVisibility(View.GONE);
        TextView textView = (TextView) layout.findViewById(R.id.loadingTxtView);
        textView.setText(BKApplication.getInstance().getString(R.string.usercenter_dialog_cache_end));

        Toast toast = new Toast(BKApplication.getInstance());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
