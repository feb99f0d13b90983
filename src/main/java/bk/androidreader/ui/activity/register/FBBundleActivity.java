/*
 * Confirms linking a Facebook login to an account. It shows the Facebook name and email passed in
 * the start intent, and on OK asks an FBLoginPresenter to log in with the Facebook token. The
 * presenter answers through the View callbacks. On success, the user data is posted on the default
 * EventBus and the screen closes; on failure, a toast shows the message. The OK button is disabled
 * while a login is pending and re-enabled by either callback, and Cancel asks for confirmation in
 * a dialog before leaving.
 */
package bk.androidreader.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.bean.EventBusModel;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.FBLoginPresenterImpl;
import bk.androidreader.presenter.interfaces.FBLoginPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class FBBundleActivity extends BKBaseActivity implements FBLoginPresenter.View{
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.txt_fb_name)
    TextView txt_fb_name;
    @BindView(R.id.txt_fb_email)
    TextView txt_fb_email;
    @BindView(R.id.txt_fb_ok)
    TextView txt_fb_ok;
    @BindView(R.id.txt_fb_cancel)
    TextView txt_fb_cancel;

    private FBLoginPresenter fbLoginPresenter;

    private String facebookToken = "";
    private String facebookName = "";
    private String facebookEmail = "";

    /**
     * Builds the intent for this screen; the three extra keys must match those read in initData,
     * and a null argument reads back there as the empty-string default.
     */
    public static Intent getStartIntent(Activity activity,
                                        String token,
                                        String name,
                                        String email){
        Intent intent = new Intent(activity, FBBundleActivity.class);
        intent.putExtra("facebook_token", token);
        intent.putExtra("facebook_name", name);
        intent.putExtra("facebook_email", email);
        return intent;
    }

    @Override
    public void initData() {
        // Creates the presenter and registers it with the base activity; the cast to
        // LifecyclePresenter throws if the implementation is not one.
        fbLoginPresenter = new FBLoginPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) fbLoginPresenter);
        try {
            Bundle bundle = super.getIntent().getExtras();
            // Without extras, all three values stay empty strings, and a missing or null key also
            // yields the empty default.
            if(bundle != null){
                facebookToken = bundle.getString("facebook_token", "");
                facebookName = bundle.getString("facebook_name", "");
                facebookEmail = bundle.getString("facebook_email", "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.login_facebook_bundle_title));
        txt_fb_name.setText(facebookName);
        // The localized resource is a format string whose specifier receives the email, so the
        // label text stays translatable around it.
        txt_fb_email.setText(String.format(getString(R.string.login_facebook_bundle_email), facebookEmail));
    }

    @Override
    public void onFBLoginFailed(String errorMessage) {
        // The binding may already be cleared by unbind when the presenter answers, so the view is
        // null-checked before OK is re-enabled for another try.
        if(txt_fb_ok != null) {
            txt_fb_ok.setEnabled(true);
        }
        CustomToast.makeText(errorMessage);
    }

    @Override
    public void onFBLoginSuccess(String successMessage, BKUser.Data userLogin) {
        try {
            if(txt_fb_ok != null) {
                txt_fb_ok.setEnabled(true);
            }
            if(!TextUtils.isEmpty(successMessage)) {
                CustomToast.makeText(successMessage);
            }
            // Hands the logged-in user to EventBus subscribers as a type-260 event, then closes
            // this screen with onBackPressed; any exception is only printed, which leaves the
            // screen open.
            EventBusModel<BKUser.Data> eventBusModel = new EventBusModel<>();
            eventBusModel.setType(260);
            eventBusModel.setEventMessage(userLogin);
            EventBus.getDefault().post(eventBusModel);
            onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_fb_bundle);
    }

    @Override
    @OnClick(value = {R.id.txt_fb_ok, R.id.txt_fb_cancel, R.id.top_back_btn})
    public void widgetClick(View v){
        switch (v.getId()){
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.txt_fb_ok:{
                if(fbLoginPresenter != null){
                    // Starts the login with the stored token, the fixed "1" argument and the app's
                    // FCM token, then disables OK so repeat taps cannot send a second request
                    // before a callback re-enables it.
                    fbLoginPresenter.login(facebookToken, "1", BKApplication.fcm_token);
                    txt_fb_ok.setEnabled(false);
                }
            }
            break;
            case R.id.txt_fb_cancel:
                // Only the dialog's confirm button is wired to leave the screen, through
                // onBackPressed.
                BKDialog promoCodeDialog = new BKDialog(activity, txt_fb_cancel, getString(R.string.login_facebook_dialog_title), false);
                promoCodeDialog.setBtnText(getString(R.string.login_facebook_dialog_sure), getString(R.string.login_facebook_bundle_cancel));
                promoCodeDialog.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                promoCodeDialog.show();
                break;
        }
    }

    @Override
    public void onRequireBundleAccount() {

    }

    @Override
    public void onRequireFacebookRegister() {

    }
}
