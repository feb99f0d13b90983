/*
 * Blocks the app with a full-screen update notice whose message, button text, image and link all
 * arrive as Intent extras under the FORCE_UPDATE_* keys. onCreate reads those extras, fills the
 * views and loads the image. Tapping the button opens the link with an ACTION_VIEW intent. Back
 * presses do nothing, so back navigation cannot leave this screen.
 */
package bk.androidreader.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

public class ForceUpdateActivity extends BKBaseActivity {

    /**
     * A caller must put these keys in the Intent, and any missing extra leaves its field null.
     */
    public static final String FORCE_UPDATE_URL = "force_update_url";
    public static final String FORCE_UPDATE_MESSAGE = "force_update_message";
    public static final String FORCE_UPDATE_POSITIVE_BTN = "force_update_positive_btn";
    public static final String FORCE_UPDATE_IMAGE_URL = "force_update_image_url";

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private String forceUpdateUrl;
    private String forceUpdateMessage;
    private String forceUpdatePositiveBtn;
    private String forceUpdateImageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set right after super.onCreate, which hides the status bar for
        // this screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = this.getIntent().getExtras();
        // With no extras at all, every field stays null: the message and button are blank, Glide
        // gets no URL, and a failed load shows R.drawable.force_update_image.
        if (bundle != null) {
            forceUpdateUrl = bundle.getString(FORCE_UPDATE_URL);
            forceUpdateMessage = bundle.getString(FORCE_UPDATE_MESSAGE);
            forceUpdatePositiveBtn = bundle.getString(FORCE_UPDATE_POSITIVE_BTN);
            forceUpdateImageUrl = bundle.getString(FORCE_UPDATE_IMAGE_URL);
        }
        tvMsg.setText(forceUpdateMessage);
        tvBtn.setText(forceUpdatePositiveBtn);
        Glide.with(this).load(forceUpdateImageUrl).error(R.drawable.force_update_image).into(ivImage);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(forceUpdateUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 强制更新，不允许返回
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_force_update);
    }

    @Override
    @OnClick({R.id.tv_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // Does the same as the listener set in onCreate: it parses the stored URL and
                // hands it to whatever app handles ACTION_VIEW.
                Uri uri = Uri.parse(forceUpdateUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }
}
