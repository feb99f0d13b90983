/*
 * Progress dialog with a fixed loading message and a frame drawable, shown without a title bar as
 * a horizontal bar.
 */
package com.bk.sdk.hkbk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.bk.sdk.R;
import com.bk.sdk.common.dialog.AppProgressDialog;

public class HkBkProgressDialog extends AppProgressDialog {

    /**
     * 構造函數
     *
     * @param context the context
     */
    public HkBkProgressDialog(Context context) {
        super(context, "載入中...", R.drawable.frame_dialog, true);
        // requestWindowFeature only takes effect before the dialog's content view is set, which
        // ProgressDialog does later, when it is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }
}
