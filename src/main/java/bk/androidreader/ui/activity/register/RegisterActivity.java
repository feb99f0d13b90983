/*
 * Runs the sign-up form. It loads the registration agreement text and options asynchronously into
 * BkAgreementView. It checks the entered fields through RegisterPresenter, requires every
 * mandatory agreement option to be accepted, and then submits the fields together with the option
 * parameters. On success it stores the returned token, moves to FBFillDataActivity and announces
 * the registration both as a system broadcast and on EventBus; on failure it shows a toast.
 * mDisposable ties the agreement request to the activity's lifetime.
 */
package bk.androidreader.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.EventBusModel;
import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.manager.AgreementManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.RegisterPresenter;
import bk.androidreader.presenter.impl.RegisterPresenterImpl;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BkAgreementView;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.PluginApplication;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BKBaseActivity implements RegisterPresenter.View {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.usercenter_register_finish)
    Button usercenter_register_finish;
    @BindView(R.id.edit_username)
    EditText edit_username;
    @BindView(R.id.edit_email)
    EditText edit_email;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_pwd)
    EditText edit_pwd;
    @BindView(R.id.edit_comfirm_pwd)
    EditText edit_comfirm_pwd;
    @BindView(R.id.agreementView)
    BkAgreementView agreementView;

    /**
     * Set at submit time so onRegisterSuccess can pass the entered name to the next screen.
     */
    private String _username = "";
    private RegisterPresenter mRegisterPresenter;
    /**
     * The agreement request's subscription. It is null until subscribed and is disposed in
     * onDestroy, so no result reaches a destroyed activity.
     */
    @Nullable
    private Disposable mDisposable;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.register_title));
        initAgree();
        // Only the email and phone hints are resized.
        setHintSize(edit_email);
        setHintSize(edit_phone);
    }

    @Override
    public void initData() {
        super.initData();
        mRegisterPresenter = new RegisterPresenterImpl(activity,this);
        registerPresenter((LifecyclePresenter) mRegisterPresenter);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.usercenter_register_finish})
    public void widgetClick(View v){
        switch(v.getId()){
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.usercenter_register_finish:
                _username = edit_username.getText().toString().trim();
                String _ps = edit_pwd.getText().toString().trim();
                // When the presenter rejects the five fields, nothing is sent and this method
                // itself shows no message.
                if (!mRegisterPresenter.checkInput(_username,
                        edit_email.getText().toString().trim(),
                        edit_phone.getText().toString().trim(),
                        _ps,
                        edit_comfirm_pwd.getText().toString().trim())) return;
                // Mandatory options are checked only after the fields pass, so field errors take
                // precedence over agreement errors.
                if (!agreementView.isAllMandatoryFieldsAgreed()) {
                    mRegisterPresenter.notifyMandatoryAgreementIfNotAgreed(agreementView.getOptionSelections());
                    return;
                }

                // Only options whose Boolean selection is true are added, keyed by option name with
                // the option's value. Two options with the same name leave only the later one;
                // options named "a" and "b" give two entries.
                HashMap<String, String> params = new HashMap<>();
                for (Map.Entry<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> entry : agreementView.getOptionSelections().entrySet()) {
                    if (!Boolean.TRUE.equals(entry.getValue())) continue;
                    params.put(entry.getKey().getName(), entry.getKey().getValue());
                }

                try {
                    mRegisterPresenter.register(_username,
                            edit_email.getText().toString().trim(),
                            edit_phone.getText().toString().trim(),
                            _ps,
                            edit_comfirm_pwd.getText().toString().trim(),
                            params);
                    // The keyboard is hidden only if register returned without throwing.
                    KeyboardUtils.hideSoftInput(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        sendScreenViewOnResume("registration_step1");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the agreement request if it is still running.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onRegisterSuccess(String ctoken){
        // Guarded because unbind sets this field to null.
        if (usercenter_register_finish != null) usercenter_register_finish.setEnabled(true);
        // The token is stored through the application instance rather than this activity.
        BKConfig.setRegisterToken(PluginApplication.getInstance(), NullUtil.getString(ctoken));
        Intent intent = new Intent(activity, FBFillDataActivity.class);
        // The extras use FBFillDataActivity's keys: an empty head, the typed username as name, and
        // register_normal set to true.
        intent.putExtra("facebook_head","");
        intent.putExtra("facebook_name",_username);
        intent.putExtra("register_normal",true);
        skipActivity(activity,intent);
        // The same action string goes out twice, as a system broadcast and as an EventBus event,
        // so listeners of either kind receive it.
        sendBroadcast(new Intent("bk.androidreader.normal.register.SUCCESS"));
        EventBusModel eventmodel = new EventBusModel();
        eventmodel.setEventMessage("bk.androidreader.normal.register.SUCCESS");
        EventBus.getDefault().post(eventmodel);
    }

    @Override
    public void onRegisterFailed(String errorMsg){
        if (usercenter_register_finish != null) usercenter_register_finish.setEnabled(true);
        CustomToast.makeText(errorMsg);
    }

    private void initAgree() {
        // Disposes any earlier request first, so at most one agreement load is live.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Fetched on the io scheduler and delivered on the main thread, because onNext changes
        // views.
        AgreementManager.INSTANCE.getAgreementForRegister()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StartAppBean.Data.AgreementModel.registerAgreementModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(StartAppBean.Data.AgreementModel.registerAgreementModel agreementModel) {
                        agreementView.initWidget("", agreementModel.getMessage_body(), agreementModel.getOptions());
                        // Links inside the agreement text open in BKAgentBrowserActivity with
                        // their url and title.
                        agreementView.setOnUrlClickListener(new Function2<String, String, kotlin.Unit>() {
                            @Override
                            public Unit invoke(String url, String title) {
                                openWebBrowser(url, title);
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the agreement fails to load, the submit button is disabled, so
                        // registration cannot go on without the options.
                        usercenter_register_finish.setEnabled(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void openWebBrowser(String url, String title) {
        Intent browser = new Intent(activity, BKAgentBrowserActivity.class);
        browser.putExtra("url", url);
        browser.putExtra("title", title);
        showActivity(activity, browser);
    }

    /**
     * Shrinks only the hint to the y30 dimension, leaving typed text at its normal size. The false
     * argument makes the span size pixels rather than dips, and the field must already have a
     * hint.
     */
    private void setHintSize(EditText edit){
        SpannableString ss = new SpannableString(edit.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.y30),false);
        ss.setSpan(ass,0,ss.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        edit.setHint(new SpannableString(ss));
    }
}
