/*
 * Progress dialog with its own layout that shows either a spinner or a frame animation, plus a
 * line of text. The constructor only stores the text, the drawable id and the spinner choice, and
 * onCreate reads them to set up the views. show and dismiss start and stop the animation around
 * the base dialog calls.
 */
package com.bk.sdk.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bk.sdk.R;

public class AppProgressDialog extends ProgressDialog {
    private String dialogTips = null;
    private int dialogRid = 0;
    private boolean isProBar;
    private ImageView loadingImgView;
    private ProgressBar loadingProBar;
    private TextView loadingTxtView;
    private AnimationDrawable loadingAnimation;

    public AppProgressDialog (Context context, String tips, int rid, boolean probar) {
        super(context);
        this.dialogTips = tips;
        this.dialogRid = rid;
        this.isProBar = probar;
    }

    @Override
    public void dismiss() {
        try {
            // Stopping is guarded, so a failure is only printed and the dialog still closes.
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_progress_dialog);

        loadingImgView = (ImageView) findViewById(R.id.loadingImgView);
        loadingProBar = (ProgressBar) findViewById(R.id.loadingProBar);
        loadingTxtView = (TextView) findViewById(R.id.loadingTxtView);
        if (isProBar) {
            loadingImgView.setVisibility(View.GONE);
            loadingProBar.setVisibility(View.VISIBLE);
        }else{
            loadingImgView.setVisibility(View.VISIBLE);
            loadingProBar.setVisibility(View.GONE);

            // In image mode rid must name an AnimationDrawable, or the cast throws
            // ClassCastException. In spinner mode rid is not used and loadingAnimation stays null.
            loadingImgView.setBackgroundResource(dialogRid);
            loadingAnimation = (AnimationDrawable) loadingImgView.getBackground();
        }
        loadingTxtView.setText(dialogTips);
    }

    @Override
    public void show() {
        // super.show runs onCreate on first display, and only that sets loadingAnimation, so
        // starting before this call would find it null.
        super.show();
        try {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
