/*
 * Progress dialog with a custom layout showing a spinner and an optional message, which can be
 * replaced once the dialog is created.
 */
package bk.androidreader.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import bk.androidreader.R;

public class BkCleanCacheProgress extends ProgressDialog {
    private ProgressBar loadingProBar;
    private TextView loadingTxtView;

    private boolean isProBar;
    private String dialogTips = "";

    /**
     * Uses the MyDialogStyle theme. The one-argument constructor keeps the default theme and an
     * empty message.
     */
    public BkCleanCacheProgress(Context context, String Tips) {
        super(context, R.style.MyDialogStyle);
        dialogTips = Tips;
    }

    public BkCleanCacheProgress(Context context) {
        super(context);
    }

    /**
     * 改变提示
     */
    public void changeTips(String tips) {
        // loadingTxtView is only set in onCreate, so this must wait until the dialog has been
        // created. Empty or null text is ignored and the current message kept.
        if (!TextUtils.isEmpty(tips)) {
            loadingTxtView.setText(tips);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cache);
        loadingProBar = (ProgressBar) findViewById(R.id.pb_ing);
        loadingTxtView = (TextView) findViewById(R.id.loadingTxtView);
        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(dialogTips)) {
            loadingTxtView.setText(dialogTips);
        }
    }
}
