/*
 * Completes a registration for an account identified by a token received in the launch intent,
 * then logs in with that token. initData builds a register presenter and a login presenter and
 * reads the token, name, email and facebook_head value from the extras. initWidget fills in the
 * form and loads agreement text asynchronously into the agreement view. Tapping finish runs check,
 * sends the register request with the ticked agreement options, and disables the button until a
 * callback arrives. onRegisterSuccess starts the login, and onFBLoginSuccess posts the user data
 * on EventBus and moves to FBFillDataActivity.
 */
package bk.androidreader.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.bean.EventBusModel;
import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.domain.bean.StartAppBean.Data.AgreementModel.AgreementOptionModel;
import bk.androidreader.manager.AgreementManager;
import bk.androidreader.presenter.impl.FBLoginPresenterImpl;
import bk.androidreader.presenter.impl.FBRegisterPresenterImpl;
import bk.androidreader.presenter.interfaces.FBLoginPresenter;
import bk.androidreader.presenter.interfaces.FBRegisterPresenter;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BkAgreementView;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both presenter view interfaces so this one activity receives callbacks from both
 * presenters. onRequireBundleAccount and onRequireFacebookRegister do nothing here.
 */
public class FBRegisterActivity extends BKBaseActivity implements FBRegisterPresenter.View, FBLoginPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_email)
    EditText edit_email;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.edit_confirm_pwd)
    EditText edit_confirm_pwd;
    @BindView(R.id.usercenter_register_finish)
    Button usercenter_register_finish;
    @BindView(R.id.agreementView)
    BkAgreementView agreementView;

    private FBRegisterPresenter registerPresenter;
    private FBLoginPresenter loginPresenter;
    /**
     * All four fields keep "" when there is no bundle or a key is missing. facebookName is
     * overwritten with the edited username on submit, so the next screen receives the name as the
     * user left it.
     */
    private String facebookToken = "";
    private String facebookName = "";
    private String facebookEmail = "";
    private String facebookHead = "";
    /**
     * Holds only the latest agreement-load subscription; initAgree and onDestroy dispose it.
     */
    @Nullable
    private Disposable mDisposable;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_fb_register);
    }

    @Override
    public void initData() {
        // Each presenter is also handed to the base activity's registerPresenter. The typed fields
        // keep references for the direct calls made later.
        FBRegisterPresenterImpl registerPresenterImpl = new FBRegisterPresenterImpl(activity, this);
        registerPresenter = registerPresenterImpl;
        registerPresenter(registerPresenterImpl);

        FBLoginPresenterImpl loginPresenterImpl = new FBLoginPresenterImpl(activity, this);
        loginPresenter = loginPresenterImpl;
        registerPresenter(loginPresenterImpl);

        // A failure while reading extras is caught, so the empty defaults stay in place.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                facebookToken = bundle.getString("facebook_token", "");
                facebookName = bundle.getString("facebook_name", "");
                facebookEmail = bundle.getString("facebook_email", "");
                facebookHead = bundle.getString("facebook_head", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.login_facebook_start_title));

        edit_username.setText(facebookName);
        edit_email.setText(facebookEmail);
        // The email field is shown but locked, and submit sends facebookEmail rather than the
        // field's text. Because the field cannot be edited, an empty extra makes check stop at the
        // email step on every tap.
        edit_email.setEnabled(false);
        initAgree();
    }

    private void initAgree() {
        // Disposing any earlier subscription first keeps at most one agreement request alive if
        // this runs again.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because onNext and onError touch views.
        AgreementManager.INSTANCE.getAgreementForRegister().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StartAppBean.Data.AgreementModel.registerAgreementModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(StartAppBean.Data.AgreementModel.registerAgreementModel registerAgreementModel) {
                        agreementView.initWidget("", registerAgreementModel.getMessage_body(), registerAgreementModel.getOptions());
                        agreementView.setOnUrlClickListener((url, title) -> {
                            openWebBrowser(url, title);
                            return null;
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed load the finish button is disabled, and nothing on this
                        // screen retries the load or enables the button again.
                        usercenter_register_finish.setEnabled(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void openWebBrowser(String url, String title) {
        Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        showActivity(activity, intent);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so a late result cannot reach agreementView after
        // teardown.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.usercenter_register_finish, R.id.top_back_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.usercenter_register_finish:
                // A failed check has already shown its own message, so nothing else happens on
                // this tap.
                if (check()) {
                    facebookName = edit_username.getText().toString().trim();
                    // Example: selections {A=true, B=false} produce an options map holding only
                    // A's name mapped to A's value.
                    HashMap<String, String> options = new HashMap<>();
                    Map<AgreementOptionModel, Boolean> optionSelections = agreementView.getOptionSelections();
                    for (Map.Entry<AgreementOptionModel, Boolean> entry : optionSelections.entrySet()) {
                        // The map key is the option's name and its value comes from the option
                        // model itself. Only ticked options are sent, so an unticked one is left
                        // out.
                        if (Boolean.TRUE.equals(entry.getValue())) {
                            options.put(entry.getKey().getName(), entry.getKey().getValue());
                        }
                    }
                    if (registerPresenter != null) {
                        registerPresenter.register(facebookToken, facebookName, edit_pwd.getText().toString().trim(),
                                facebookEmail,"1", options);
                        // Disabled only after the request is sent, to block duplicate submits.
                        // onRegisterSuccess or onRegisterFailed enable it again.
                        usercenter_register_finish.setEnabled(false);
                    }
                }
                break;
            case R.id.top_back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one message: empty
     * username, empty email, empty password, mismatched confirmation, then unticked mandatory
     * agreement options.
     */
    private boolean check() {
        if (TextUtils.isEmpty(edit_username.getText().toString().trim())) {
            CustomToast.makeText(getString(R.string.register_warn_0));
            return false;
        }

        if (TextUtils.isEmpty(edit_email.getText().toString().trim())) {
            CustomToast.makeText(getString(R.string.register_warn_2));
            return false;
        }

        // Both passwords are trimmed before they are compared. For example, " abc " and "abc"
        // count as equal, and "abc" is what gets sent.
        String pwd = edit_pwd.getText().toString().trim();
        String confirm_pwd = edit_confirm_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(pwd)) {
            CustomToast.makeText(getString(R.string.register_warn_8));
            return false;
        } else if (!pwd.equals(confirm_pwd)) {
            CustomToast.makeText(getString(R.string.register_warn_12));
            return false;
        }

        // For the agreement step no toast is shown here; the presenter is given the current
        // selections and handles the notice.
        if (!agreementView.isAllMandatoryFieldsAgreed()) {
            registerPresenter.notifyMandatoryAgreementIfNotAgreed(agreementView.getOptionSelections());
            return false;
        }
        return true;
    }

    @Override
    public void onRequireBundleAccount() {

    }

    @Override
    public void onRegisterSuccess() {
        // Guards against the button field being null when this callback runs.
        if (usercenter_register_finish != null) {
            usercenter_register_finish.setEnabled(true);
        }
        if (loginPresenter != null) {
            // A successful registration leads straight into login with the same token, "0" and
            // BKApplication.fcm_token. The result arrives in onFBLoginSuccess or onFBLoginFailed.
            loginPresenter.login(facebookToken, "0", BKApplication.fcm_token);
        }
    }

    @Override
    public void onFBLoginSuccess(String token, BKUser.Data data) {
        try {
            if (usercenter_register_finish != null) {
                usercenter_register_finish.setEnabled(true);
            }
            EventBusModel<BKUser.Data> eventBusModel = new EventBusModel<>();
            eventBusModel.setType(260);
            eventBusModel.setEventMessage(data);
            // Posted on the default EventBus before this screen moves on, so receivers get the
            // logged-in user data.
            EventBus.getDefault().post(eventBusModel);

            // Only facebook_head and the possibly edited facebookName are passed to the next
            // screen.
            Intent intent = new Intent(activity, FBFillDataActivity.class);
            intent.putExtra("facebook_head", facebookHead);
            intent.putExtra("facebook_name", facebookName);
            skipActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFBLoginFailed(String msg) {
        // An empty message shows nothing. The finish button was already enabled again in
        // onRegisterSuccess.
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.makeText(msg);
        }
    }

    @Override
    public void onRegisterFailed(String data) {
        if (usercenter_register_finish != null) {
            usercenter_register_finish.setEnabled(true);
        }
        CustomToast.makeText(data);
    }

    @Override
    public void onRequireFacebookRegister() {

    }

    /**
     * These extra keys must match the ones read in initData. A mismatched key falls back to ""
     * there without any error.
     */
    public static Intent getStartIntent(Activity context, String facebookToken, String facebookName, String facebookEmail, String facebookHead) {
        Intent intent = new Intent(context, FBRegisterActivity.class);
        intent.putExtra("facebook_token", facebookToken);
        intent.putExtra("facebook_name", facebookName);
        intent.putExtra("facebook_email", facebookEmail);
        intent.putExtra("facebook_head", facebookHead);
        return intent;
    }
}
