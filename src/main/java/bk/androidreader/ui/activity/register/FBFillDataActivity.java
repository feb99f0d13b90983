/*
 * Shows the Facebook profile picture and name passed in the start intent and offers to continue to
 * FBProfileActivity. It forwards a register_normal flag, which also decides whether a registration
 * screen view is reported on resume. Back and cancel both just leave the screen.
 */
package bk.androidreader.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class FBFillDataActivity extends BKBaseActivity{
    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.txt_fb_name)
    TextView txt_fb_name;

    private String facebookHead = "";
    private String facebookName = "";
    private boolean register_normal = false;

    @Override
    public void initData() {
        try {
            // If the intent has no extras, getExtras returns null and the first getString throws;
            // the catch then leaves all three fields at their defaults.
            Bundle bundle = super.getIntent().getExtras();
            facebookHead = bundle.getString("facebook_head", "");
            facebookName = bundle.getString("facebook_name", "");
            register_normal = bundle.getBoolean("register_normal", false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initWidget() {
        // INVISIBLE hides the back button while keeping its layout space; its click case in
        // widgetClick stays wired.
        top_back_btn.setVisibility(View.INVISIBLE);

        top_title_tv.setText(getString(R.string.fb_register_title));
        txt_fb_name.setText(facebookName);
        // The head icon is shown while the picture loads and again if loading fails.
        RequestOptions requestOptions = RequestOptions.centerInsideTransform()
                .placeholder(R.drawable.icon_preview_head)
                .error(R.drawable.icon_preview_head);
        Glide.with(this).load(facebookHead)
                .apply(requestOptions)
                .into(iv_icon);
    }

    @Override
    protected void onResume() {
        // The screen view is sent only in the register_normal flow, and before the base class's
        // onResume runs.
        if(register_normal){
            sendScreenViewOnResume("registration_step2");
        }
        super.onResume();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_fb_filldata);
    }

    @Override
    @OnClick(value = {R.id.txt_fb_ok, R.id.txt_fb_cancel, R.id.top_back_btn})
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.top_back_btn:
            // Back and cancel share one case, and both leave through onBackPressed.
            case R.id.txt_fb_cancel:
                onBackPressed();
                break;
            case R.id.txt_fb_ok:
                Intent intent = new Intent(activity, FBProfileActivity.class);
                // Passes the flag on so the next screen knows which registration flow it belongs
                // to.
                intent.putExtra("register_normal", register_normal);
                showActivity(activity, intent);
                break;
        }
    }
}
