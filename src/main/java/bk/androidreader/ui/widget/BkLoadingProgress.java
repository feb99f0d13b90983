/*
 * Loading dialog with a spinner and optional message whose show and dismiss are skipped while the
 * owning Activity is finishing. A non-Activity context shows and dismisses normally, and a null
 * context makes both calls do nothing.
 */
package bk.androidreader.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bk.androidreader.R;

public class BkLoadingProgress extends ProgressDialog {
    private ProgressBar loadingProBar;
    private TextView loadingTxtView;


    private String dialogTips = "";
    /**
     * Kept to check the Activity's state before showing or dismissing.
     */
    private Context mChildContext;


    public BkLoadingProgress(Context context) {
        super(context);
        this.mChildContext = context;
    }

    public BkLoadingProgress(Context context, String Tips) {
        super(context, R.style.MyDialogStyle);
        dialogTips = Tips;
        this.mChildContext = context;
    }

    /**
     * 改变提示
     */
    public void changeTips(String tips) {
        // Works only after onCreate has set loadingTxtView. Empty or null text is ignored.
        if (!TextUtils.isEmpty(tips)) {
            loadingTxtView.setText(tips);
        }
    }

    public BkLoadingProgress(Context context, int theme) {
        super(context, theme);
        this.mChildContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        loadingProBar = (ProgressBar) findViewById(R.id.pb_ing);
        loadingTxtView = (TextView) findViewById(R.id.loadingTxtView);
        if (!TextUtils.isEmpty(dialogTips)) {
            loadingTxtView.setText(dialogTips);
        }
    }

    @Override
    public void show() {
        if (mChildContext != null && mChildContext instanceof Activity) {
            if (!((Activity) mChildContext).isFinishing()) {
                // Activity正在结束时不显示
                super.show();
            }
        } else if (mChildContext != null) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // A dialog still open when its Activity starts finishing is not dismissed by this call.
        if (mChildContext != null && mChildContext instanceof Activity) {
            if (!((Activity) mChildContext).isFinishing()) {
                // Activity正在结束时不关闭
                super.dismiss();
            }
        } else if (mChildContext != null) {
            super.dismiss();
        }
    }


    public void hideTextView() {
        // Before onCreate the text view is null. The resulting exception is caught and printed, so
        // the call has no effect then.
        try {
            loadingTxtView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
