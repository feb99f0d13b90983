/*
 * Runs the sign-in screen, which offers a username and password form handed to a login presenter
 * and a Facebook button whose token and profile go to a separate Facebook presenter. Both
 * presenters report back through the View callbacks. Success from either one, or a matching
 * EventBus message, ends in setUserInfo, which stores the account in BKConfig, notifies the
 * analytics and push helpers, posts refresh events and runs any pending LoginActionManager success
 * action. initData creates the presenters, so it must run before any login starts. A shared text
 * watcher keeps the login button enabled only while both fields hold non-blank text.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.bean.EventBusModel;
import bk.androidreader.domain.bean.EventThreadListLogin;
import bk.androidreader.domain.event.ForumsEvent;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.MessageFragmentEvent;
import bk.androidreader.domain.event.MotherEvent;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.manager.SmartAnalyticsManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.FBLoginPresenterImpl;
import bk.androidreader.presenter.impl.LoginPresenterImpl;
import bk.androidreader.presenter.interfaces.FBLoginPresenter;
import bk.androidreader.presenter.interfaces.LoginPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.register.FBBundleActivity;
import bk.androidreader.ui.activity.register.FBRegisterActivity;
import bk.androidreader.ui.activity.register.LostPasswordActivity;
import bk.androidreader.ui.activity.register.RegisterActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.AppCenterManager;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.OneSignalManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.Constants;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements both presenter View interfaces, so this one activity receives the results of the
 * password login and of the Facebook login.
 */
public class LoginDialogActivity extends BKBaseActivity implements LoginPresenter.View, FBLoginPresenter.View {
    // 控件绑定ID
    @BindView(R.id.btn_top_left)
    ImageButton btn_top_left;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.rl_login_facebook)
    RelativeLayout rl_login_facebook;
    @BindView(R.id.btn_facebook)
    LoginButton btn_facebook;
    @BindView(R.id.login_name)
    TextInputEditText login_name;
    @BindView(R.id.til_login_user_name)
    TextInputLayout til_login_user_name;
    @BindView(R.id.login_pass)
    TextInputEditText login_pass;
    @BindView(R.id.til_login_password)
    TextInputLayout til_login_password;
    @BindView(R.id.tv_login_error)
    TextView tv_login_error;

    private static final String TAG = LoginDialogActivity.class.getSimpleName();

    /**
     * Both fields share this watcher, so an edit in either one re-checks the pair. A field that is
     * blank after trimming disables the login button and has its text colour reset from the error
     * red to the normal colour.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: name "amy" and password "  " trim to "amy" and "", so the button is
            // disabled and only the password colour is reset. The error text stays, because only
            // one field is blank.
            if (login_name.getText().toString().trim().equals("")
                    || login_pass.getText().toString().trim().equals("")) {
                login_btn.setEnabled(false);
                boolean user = false;
                boolean pwd = false;
                if (login_name.getText().toString().trim().equals("")) {
                    login_name.setTextColor(getResources().getColor(R.color.color_009daa));
                    user = true;
                }

                if (login_pass.getText().toString().trim().equals("")) {
                    login_pass.setTextColor(getResources().getColor(R.color.color_009daa));
                    pwd = true;
                }

                // The error message is hidden only when both fields are blank; clearing just one
                // of them leaves it visible.
                if (user && pwd) {
                    hideLoginError();
                }
            } else {
                login_btn.setEnabled(true);
            }
        }
    };

    private LoginPresenter mLoginPresenter;
    private FBLoginPresenter mFbLoginPresenter;

    /**
     * Created in onCreate and passed every activity result in onActivityResult; the Facebook
     * button's callback is registered on it.
     */
    private CallbackManager callbackManager;
    /**
     * The Facebook values are filled in by the Graph callback and read later when the Facebook
     * presenter asks for registration or account binding. They stay empty strings until a Facebook
     * login runs.
     */
    private String facebookToken = "";
    private String facebookName = "";
    private String facebookEmail = "";
    private String facebookHead = "";
    /**
     * Set only by the password login. setUserInfo saves it only when it is non-empty, so a
     * Facebook login stores no password.
     */
    private String mPassword = "";

    /**
     * Views that keep the soft keyboard open when touched; this stays null until initData runs.
     */
    private List<View> mExcludeTouchHideInputViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so it exists before initFaceBook registers the callback
        // and before any activity result arrives.
        callbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        initFaceBook();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Facebook SDK, so the LoginButton flow can finish and
        // invoke the registered callback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out discards any action queued to run after a successful login, and reports a
        // cancelled result.
        LoginActionManager.getInstance().setSucceedAction(null);
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch first lets KeyboardUtils hide the keyboard when the touch falls outside the
        // excluded fields, and is then dispatched normally.
        KeyboardUtils.hideInputWhenTouchOtherView(this, ev, getExcludeTouchHideInputViews());
        return super.dispatchTouchEvent(ev);
    }

    /***
     * Facebook Login
     *
     **/
    private void initFaceBook() {
        // On success the token is kept and a Graph request fetches the profile. The presenter
        // login starts only from that request's callback, after the profile has been read.
        btn_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                showProgress();

                AccessToken accessToken = loginResult.getAccessToken();
                facebookToken = accessToken.getToken();

                GraphRequest request = GraphRequest.newMeRequest(accessToken,
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // Logs out of the Facebook session at once. The token string
                                    // has already been copied into facebookToken, and the app's
                                    // own login goes on using it.
                                    LoginManager.getInstance().logOut();

                                    // Builds an avatar address from the profile id. The name is
                                    // the first and last name joined with no space, so "Ann" and
                                    // "Lee" give "AnnLee".
                                    facebookHead = "https://graph.facebook.com/"
                                            + object.optString("id")
                                            + "/picture?width=200&height=200";
                                    facebookName = object.optString("first_name") + object.optString("last_name");
                                    facebookEmail = object.optString("email");

                                    // A profile without an email cannot continue. Instead of
                                    // calling the presenter, the code hides the progress indicator
                                    // and shows a toast.
                                    if (TextUtils.isEmpty(facebookEmail)) {
                                        CustomToast.makeText(R.string.login_facebook_error_email);
                                        hideProgress();
                                    } else {
                                        // Hands the token and the stored push token to the
                                        // Facebook presenter. Its outcome comes back through
                                        // onRequireFacebookRegister, onRequireBundleAccount,
                                        // onFBLoginFailed or onFBLoginSuccess.
                                        mFbLoginPresenter.login(facebookToken, "0", BKApplication.fcm_token);
                                    }

                                } catch (Exception e) {
                                    // Any exception while reading the profile, such as a null
                                    // object, hides the progress indicator and shows the generic
                                    // Facebook error.
                                    e.printStackTrace();
                                    hideProgress();
                                    CustomToast.makeText(R.string.login_facebook_error);
                                }
                            }

                        });
                Bundle parametersgraph = new Bundle();
                // Limits the Graph response to the profile fields read in the callback.
                parametersgraph.putString("fields", "id, first_name,middle_name, last_name, email");
                request.setParameters(parametersgraph);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                CustomToast.makeText(R.string.login_facebook_cancel);
            }

            @Override
            public void onError(FacebookException error) {
                CustomToast.makeText(R.string.login_facebook_error);
                Log.e(TAG, "facebook login error : " + error);
            }

        });
        // Requests the email permission that the success path depends on.
        btn_facebook.setReadPermissions(Arrays.asList("public_profile", "email"));
    }

    /**
     * check shows the error line when a field is blank. When check passes, the button is disabled
     * until onLoginSuccess or onLoginFailed re-enables it.
     */
    private void login() {
        hideLoginError();
        if (check()) {
            login_btn.setEnabled(false);

            // The trimmed password is kept in mPassword so that setUserInfo can save it after the
            // presenter reports success.
            mPassword = login_pass.getText().toString().trim();
            mLoginPresenter.login(login_name.getText().toString().trim(), mPassword, BKApplication.fcm_token);
            KeyboardUtils.hideSoftInput(this);
        }
    }

    public List<View> getExcludeTouchHideInputViews() {
        return mExcludeTouchHideInputViews;
    }

    @Override
    public void initData() {
        super.initData();
        // Both presenters are registered with the base activity's lifecycle, and they must exist
        // before any click or Facebook result calls them.
        mLoginPresenter = new LoginPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mLoginPresenter);
        mFbLoginPresenter = new FBLoginPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mFbLoginPresenter);
        // 初始化
        mExcludeTouchHideInputViews = new ArrayList<>();
        // Touches on the two input fields leave the keyboard open; touches elsewhere may hide it
        // through dispatchTouchEvent.
        mExcludeTouchHideInputViews.add(login_name);
        mExcludeTouchHideInputViews.add(login_pass);
    }

    private void hideLoginError() {
        tv_login_error.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        hideLoginError();

        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The keyboard's Done or unspecified action submits the form only when both fields are
        // non-blank. Returning false lets the editor's default handling continue.
        login_pass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("login", "" + actionId + " "
                        + (event != null));
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (!login_name.getText().toString().trim().equals("")
                            && !login_pass.getText().toString().trim().equals("")) {
                        login();
                    }
                }
                return false;
            }
        });
        // The same watcher is attached to both fields, so the button state always reflects the
        // pair.
        login_name.addTextChangedListener(textWatcher);
        login_pass.addTextChangedListener(textWatcher);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.login_lostpwd, R.id.login_btn, R.id.login_register, R.id.rl_login_facebook})
    public void widgetClick(View v) {
        // Handles the clicks bound by the view-binding class. A click on the Facebook row is
        // forwarded to the SDK's LoginButton, which starts its own flow.
        switch (v.getId()) {
            case R.id.login_lostpwd://忘记密码
                showActivity(activity, LostPasswordActivity.class);
                FirebaseManager.getInstance().sendLoginForgetPasswordEvent();
                break;
            case R.id.btn_top_left://返回
                // The top-left button goes through onBackPressed, so the pending success action is
                // cleared as well.
                onBackPressed();
                break;
            case R.id.login_btn://登陆
                login();
                break;
            case R.id.login_register://注册
                showActivity(activity, RegisterActivity.class);
                break;
            case R.id.rl_login_facebook://facebook
                btn_facebook.performClick();
                break;
        }
    }

    private void setHintSize(TextInputEditText textInputEditText) {
        SpannableString s = new SpannableString(textInputEditText.getHint());
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.y40), false);
        s.setSpan(size, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textInputEditText.setHint(new SpannableString(s));
    }

    /**
     * Checks the username first, so when both fields are blank only the empty-username message is
     * shown.
     */
    public boolean check() {

        if (TextUtils.isEmpty(login_name.getText().toString().trim())) {
            showLoginError(getString(R.string.empty_user_name));
            return false;
        } else if (TextUtils.isEmpty(login_pass.getText().toString().trim())) {
            showLoginError(getString(R.string.empty_pwd));
            return false;
        }

        return true;
    }

    @Override
    public void onRequireFacebookRegister() {
        // Passes the profile captured in the Graph callback to the Facebook registration screen.
        Intent fbRegister = FBRegisterActivity.getStartIntent(activity, facebookToken, facebookName, facebookEmail, facebookHead);
        showActivity(activity, fbRegister);
    }

    @Override
    public void onRequireBundleAccount() {
        // The binding screen receives the token, name and email, but not the avatar address.
        Intent fbBundle = FBBundleActivity.getStartIntent(activity, facebookToken, facebookName, facebookEmail);
        showActivity(activity, fbBundle);
    }

    @Override
    public void onFBLoginFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.makeText(msg);
        }
        // A failed Facebook login clears the analytics user properties. The login button is left
        // alone here because the Facebook path never disables it.
        SmartAnalyticsManager.getInstance().clearUserProperties();
    }

    @Override
    public void onFBLoginSuccess(String msg, BKUser.Data data) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.makeText(msg);
        }
        setUserInfo(data);
    }

    @Override
    public void onLoginFailed(String msg) {
        // Re-enables the button that login disabled, and shows the message in the error line with
        // both fields turned red.
        login_btn.setEnabled(true);
        showLoginError(msg);
    }

    @Override
    public void onLoginSuccess(BKUser.Data data) {
        login_btn.setEnabled(true);
        setUserInfo(data);
    }

    private void showLoginError(String msg) {
        // The red text stays until the text watcher finds a field blank and resets that field's
        // colour.
        login_name.setTextColor(getResources().getColor(R.color.red));
        login_pass.setTextColor(getResources().getColor(R.color.red));
        tv_login_error.setVisibility(View.VISIBLE);
        tv_login_error.setText(msg);
    }

    @Subscribe
    public void getEventMessage(EventBusModel eventBusModel) {
        // A message of type 260 that carries user data is treated as a successful login. A String
        // message finishes the screen only when it equals the normal-register success string, and
        // any other message is ignored.
        if (260 == eventBusModel.getType() && eventBusModel.getEventMessage() instanceof BKUser.Data) {
            setUserInfo((BKUser.Data) eventBusModel.getEventMessage());
        } else if (eventBusModel.getEventMessage() instanceof String) {
            String msg = (String) eventBusModel.getEventMessage();
            if (!TextUtils.isEmpty(msg) && "bk.androidreader.normal.register.SUCCESS".equals(msg)) {
                finish();
            }
        }
    }

    /**
     * Finishes with RESULT_OK first and then saves the account; the remaining steps still run
     * because finish only schedules the close. All the steps sit in one try block, so an exception
     * such as null data stops the remaining steps and is only printed.
     */
    private void setUserInfo(BKUser.Data data) {
        try {
            setResult(RESULT_OK);
            finish();
            BKConfig.setIsLogin(getApplicationContext(), true);
            // 设置用户id
            BKConfig.setUserUid(getApplicationContext(), data.getUid());
            SmartAnalyticsManager.getInstance().onUserIdChanged();
            GAdManager.getInstance().onUserIdChanged(data.getUid());
            // 设置用户密码
            if (!TextUtils.isEmpty(mPassword)) {
                BKConfig.setUserPWD(getApplicationContext(), mPassword);
            }
            // 设置用户名
            BKConfig.setUserUsername(getApplicationContext(), data.getUsername());
            // 设置用户头像
            BKConfig.setUserAvatar(getApplicationContext(), data.getAvatar());
            // 设置用户email
            BKConfig.setUserEmail(getApplicationContext(), data.getEmail());
            // 设置用户组ID
            BKConfig.setUserGroupid(getApplicationContext(), data.getGroupid());
            // 设置用户管理ID
            BKConfig.setUserAdminid(getApplicationContext(), data.getAdminid());
            // 设置用户等级
            BKConfig.setUserGrouptitle(getApplicationContext(), data.getGrouptitle());
            // 设置用户token
            BKConfig.setUserToken(getApplicationContext(), data.getToken());
            // The token is handed to the SDK's shared Constants instance in addition to being
            // stored in BKConfig.
            Constants.getInstance().setToken(data.getToken());
            // 登录超时时间
            BKConfig.setUserLoginoverTime(getApplicationContext(), data.getLoginovertime());
            // 设置登录时间
            BKConfig.setUserLoginTime(getApplicationContext(), System.currentTimeMillis());
            // 发送登录超时广播
            sendBroadcast(new Intent("com.bk2015.ReOutConstants.logout.timeout"));
            // Moderator permissions are saved only when groups data is present; otherwise the
            // stored values stay as they were.
            if (data.getGroups() != null) {
                // 用户管理权限
                // 移动帖子权限
                BKConfig.setUserManagerMovethread(getApplicationContext(), data.getGroups().getIsmovethread());
                // 关闭开启帖子权限
                BKConfig.setUserManagerOpenClosethread(getApplicationContext(), data.getGroups().getIsclosethread());
                // 屏蔽发表权限
                BKConfig.setUserManagerBanpost(getApplicationContext(), data.getGroups().getIsbanpost());
                // 警告发表权限
                BKConfig.setUserManagerWarnpost(getApplicationContext(), data.getGroups().getIswarnpost());
                // 屏蔽用户权限
                BKConfig.setUserManagerBanuser(getApplicationContext(), data.getGroups().getIsbanuser());
                // 查看ip地址
                BKConfig.setUserManagerViewip(getApplicationContext(), data.getGroups().getIsviewip());
                // 查看举报权限
                BKConfig.setUserManagerReport(getApplicationContext(), data.getGroups().getIsmanagereport());
                // 编辑帖子权限
                BKConfig.setUserManagerEditpost(getApplicationContext(), data.getGroups().getIseditpost());
            }
            // 发送广播，通知购物车变更
            sendBroadcast(new Intent("com.bk2015.shopping.change"));
            // The analytics and push helpers are told to re-read the new user info.
            FirebaseManager.getInstance().onUserPropertiesChanged();
            AppCenterManager.getInstance().updateUserInfo(data);
            OneSignalManager.INSTANCE.onUserInfoChanged();
            // Event
            // 通知主页
            EventBus.getDefault().post(MotherEvent.getInstance(1020));
            // 通知版块加载
            EventBus.getDefault().post(ForumsEvent.getInstance(1005));
            // 通知消息页加载
            EventBus.getDefault().post(MessageFragmentEvent.getInstance(1019));
            // 通知首页
            EventBus.getDefault().post(MainEvent.getInstance(1014));
            // 帖子列表刷新
            EventBusModel eventBusBase = new EventBusModel();
            // A thread-list login marker is wrapped in an EventBusModel for the listeners that
            // refresh thread lists.
            eventBusBase.setEventMessage(new EventThreadListLogin());
            EventBus.getDefault().post(eventBusBase);
            // 如果有登录成功回调，则执行并置空
            if (LoginActionManager.getInstance().getSucceedAction() != null) {
                // Runs the pending success action once and then clears it, so a later login does
                // not repeat it.
                LoginActionManager.getInstance().getSucceedAction().succeed();
                LoginActionManager.getInstance().setSucceedAction(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
