/*
 * Runs the forgotten-password screen. The user types an email, which check validates locally;
 * sendEmail then passes it with the name field to RetrievePwdPresenter. The presenter answers
 * through onRetrieveSuccess or onRetrieveFailed. The screen switches between two states, the email
 * form and a confirmation panel, through submitBefore and submitSucceed, and isSubmitSucceed
 * records which one is showing. initData creates the presenter, and every submit path uses it
 * without a null check.
 */
package bk.androidreader.ui.activity.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.RetrievePwdPresenterImpl;
import bk.androidreader.presenter.interfaces.RetrievePwdPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

public class LostPasswordActivity extends BKBaseActivity implements RetrievePwdPresenter.View{
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.login_name)
    EditText login_name;
    @BindView(R.id.login_email)
    TextInputEditText login_email;
    @BindView(R.id.tv_login_error)
    TextView tv_login_error;
    @BindView(R.id.login_submit_ok)
    Button login_submit_ok;
    @BindView(R.id.login_submit)
    Button login_submit;
    @BindView(R.id.sv_send_email)
    RelativeLayout sv_send_email;
    @BindView(R.id.ll_submit_ok)
    RelativeLayout ll_submit_ok;

    private RetrievePwdPresenter mRetrievePwdPresenter;
    /**
     * True while the confirmation panel is showing; widgetClick reads it to make the back button
     * return to the form instead of leaving.
     */
    private boolean isSubmitSucceed;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_lostpwd);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.login_lostpwd_title));

        // The error line starts hidden but keeps its space, because hideLoginError uses INVISIBLE
        // rather than GONE.
        hideLoginError();

        login_email.addTextChangedListener(textWatcher);
        // Lets the keyboard action submit the form the same way the submit button does.
        login_email.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted as well, which also covers an Enter key press
                // that carries no IME action.
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    sendEmail();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the action still runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mRetrievePwdPresenter = new RetrievePwdPresenterImpl(activity,LostPasswordActivity.this);
        registerPresenter((LifecyclePresenter) mRetrievePwdPresenter);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.login_submit, R.id.login_submit_ok, R.id.tv_lostpwd_register})
    public void widgetClick(View v){
        switch(v.getId()){
            case R.id.top_back_btn:
                // From the confirmation panel, back resets to an empty form and clears the flag;
                // from the form, it leaves the screen.
                if(isSubmitSucceed){
                    isSubmitSucceed = false;
                    submitBefore();
                }else{
                    onBackPressed();
                }
                break;
            case R.id.login_submit:
                sendEmail();
                break;
            case R.id.login_submit_ok:
                onBackPressed();
                break;
            case R.id.tv_lostpwd_register:
                showActivity(activity,RegisterActivity.class);
                break;
            default:
                break;
        }
    }

    private void showLoginError(String errorStr){
        // Marks the email text red as well as showing the message; hideLoginError restores the
        // normal color.
        login_email.setTextColor(getResources().getColor(R.color.red));
        tv_login_error.setVisibility(View.VISIBLE);
        tv_login_error.setText(errorStr);
    }

    private void hideLoginError(){
        login_email.setTextColor(getResources().getColor(R.color.color_009daa));
        tv_login_error.setVisibility(View.INVISIBLE);
    }

    private void sendEmail(){
        KeyboardUtils.hideSoftInput(this);
        hideLoginError();
        // check looks only at the email field, so the name goes to the presenter trimmed and
        // possibly empty.
        if(check()){
            mRetrievePwdPresenter.retrievePwd(login_name.getText().toString().trim(),login_email.getText().toString().trim());
        }
    }

    /**
     * Keeps the submit button disabled while the email field is blank and hides any error once the
     * field is emptied.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means an email of only spaces counts as empty and disables the button.
            if(login_email.getText().toString().trim().equals("")){
                hideLoginError();
                login_submit.setEnabled(false);
            }else{
                login_submit.setEnabled(true);
            }
        }
    };


    /**
     * Restores the form. Clearing the email fires the text watcher, which disables submit and
     * hides the error.
     */
    private void submitBefore(){
        try{
            login_submit.setVisibility(View.VISIBLE);
            sv_send_email.setVisibility(View.VISIBLE);
            login_email.setText("");
            login_submit_ok.setVisibility(View.GONE);
            ll_submit_ok.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the confirmation panel and logs the same screen name that onResume sends.
     */
    private void submitSucceed(){
        try{
            login_submit.setVisibility(View.GONE);
            sv_send_email.setVisibility(View.GONE);
            login_submit_ok.setVisibility(View.VISIBLE);
            ll_submit_ok.setVisibility(View.VISIBLE);
            isSubmitSucceed = true;
            FirebaseManager.getInstance().sendScreenView("password_retreive");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 验证输入
     *
     * @return 验证结果
     */
    public boolean check(){

        // An empty email and a malformed one get the same message. For example, "   " fails the
        // first test after trimming, while "abc" reaches the StringUtils.isEmail test.
        if(TextUtils.isEmpty(login_email.getText().toString().trim())){
            showLoginError(getString(R.string.login_lostpwd_error));
            return false;
        }else if(!StringUtils.isEmail(login_email.getText().toString().trim())){
            showLoginError(getString(R.string.login_lostpwd_error));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        sendScreenViewOnResume("password_retreive");
        super.onResume();
    }

    @Override
    public void onRetrieveSuccess(NoDataResponseMode result){
        // A null result leaves the form unchanged and shows no error.
        if(result != null){
            submitSucceed();
        }
    }

    @Override
    public void onRetrieveFailed(String errorMsg){
        // Falls back to a fixed message when the presenter gives no text.
        if (TextUtils.isEmpty(errorMsg)) {
            showLoginError(getString(R.string.login_toast_show_4));
        } else {
            showLoginError(errorMsg);
        }
    }
}
