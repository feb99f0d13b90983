/*
 * Spinner-style progress dialog with no title, whose message is the dialog_wait string resource.
 */
package com.bk.sdk.hkbk.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.bk.sdk.R;

/**
 * 等待的对话框
 */
public class WaitDialog extends ProgressDialog {

    /**
     * Instantiates a new WaitDialog.
     *
     * @param context the context
     */
    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The message is read through the given context, so it resolves for that context's locale
        // and configuration.
        setMessage(context.getResources().getString(R.string.dialog_wait));
    }

}
