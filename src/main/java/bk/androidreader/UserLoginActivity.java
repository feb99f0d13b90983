/*
 * Lets the user sign in: both fields are checked, then posted with a device ID through an
 * AsyncPostDataTask that is given this activity's handler, and the handler reads the task's
 * response on the main thread. A response that parses into a user whose uid is not "0" becomes
 * Config.curUser. It is saved through UserUtils and UserDataHelper, starts a background fetch of
 * the user's group list into a file named by the uid, and closes the screen. Every other message
 * code unlocks the form and shows an error dialog. progressCtr and isProgressing keep the form
 * locked while a request runs, and the back key cancels that request.
 */
package bk.androidreader;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.db.UserDataHelper;
import bk.androidreader.model.User;
import bk.androidreader.model.UserGroups;
import bk.androidreader.net.NetUtils;
import bk.androidreader.parser.Pull4UserLogin;
import bk.androidreader.utils.DeviceUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 用户登录类
 **/
public class UserLoginActivity extends Activity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Prefix placed before the text of every error dialog shown by this screen; the failed-login
     * toast does not use it.
     */
    protected static final String CODE = "Code:13 ";
    private static final String TAG = "UserLoginActivity";
    private EditText et_username;
    private EditText et_password;
    private CheckBox ckbox_auto_login;
    private Button btn_cancel;
    private Button btn_login;
    private String username;
    private String password;
    private Handler handler;
    /**
     * The latest login request. The handler reads its result with get(), and a new login or the
     * back key cancels it while it is still running.
     */
    private AsyncTask<Void, Void, HttpResponse> asyncTask;
    private User user;
    /**
     * Starts true in onCreate and then follows the check box; it is passed to
     * UserUtils.saveDefault only when a login succeeds.
     */
    private boolean isAutoLogin;
    /**
     * True only between progressCtr(true) and progressCtr(false); onKeyDown uses it to decide
     * whether back cancels the request or leaves the screen.
     */
    private boolean isProgressing;
    private FrameLayout frame_progressbar;
    /**
     * Reference to this activity for use inside the anonymous handler and the group-loading
     * thread.
     */
    final Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login);

        BKApplication.getInstance().addActivity(activity);
        init();
        // Starts with the form enabled and the progress overlay hidden.
        progressCtr(false);
        isAutoLogin = true;
        // The no-argument Handler binds to the main thread's looper here, so handleMessage may
        // touch views; each login request is built with this handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    try {
                        // get() returns the finished task's response, or waits if the task is
                        // still running; a cancelled task makes get() throw, which the catch below
                        // turns into message 272.
                        HttpResponse response = asyncTask.get();
                        if (response != null && response.getStatusLine().getStatusCode() == 200) {
                            user = Pull4UserLogin.loadData(response.getEntity().getContent());
                            System.out.println(user);
                            // A uid of "0" is treated as a failed login, the same as a null parse
                            // result.
                            if (user != null && !"0".equals(user.getUid())) {
                                // 记录当前用户
                                Config.curUser = user;
                                Config.toast(activity,
                                        new StringBuilder(activity.getString(R.string.welcome_user)).append(
                                                user.getUname()).toString());
                                // 是否自动登录
                                UserUtils.saveDefault(activity, user, isAutoLogin);
                                
                                // 将用户信息保存到数据库
                                UserDataHelper mDataHelper = new UserDataHelper(getApplicationContext());
                                // The helper is opened, used once and closed in this same step.
                                mDataHelper.saveUser(user);
                                mDataHelper.close();
                                
                                
                                
                                //加载用户好友群数据
                                new Thread(new Runnable(){

                                    @Override
                                    public void run() {
                                        try {
                                            // Runs on its own thread because the network call
                                            // blocks. The JSON reply is read into UserGroups by
                                            // Gson and written back as JSON to a file named by the
                                            // uid. Any failure is only logged, so the login result
                                            // does not depend on it.
                                            HttpResponse mHttpResponse = NetUtils.getData(bk.androidreader.config.Constants.URL_BASIC + "friend/fGidlist.php?uid="+user.getUid());
                                            String data = EntityUtils.toString(mHttpResponse.getEntity());
                                            Gson mGson = new Gson();
                                            UserGroups groups = mGson.fromJson(data, UserGroups.class);
                                            if (groups != null) {
                                                FileUtils.save(activity, user.getUid(), mGson.toJson(groups));
                                            }

                                        }catch (Exception e) {
                                            Log.e("ERROR", "load user's groups info error!");
                                        }
                                    }
                                }).start();
                                // Runs right after the group fetch is started, without waiting for
                                // it; that thread may still be working after this activity
                                // finishes.
                                Config.clearOtherRec(getBaseContext());
                                activity.finish();
                                // 切换动画
                                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            } else {
                                // Failed login: the form is unlocked so the user can try again;
                                // the fields keep their text.
                                Config.toast(activity, getString(R.string.login_error), Toast.LENGTH_SHORT);
                                progressCtr(false);
                            }
                        }
                    } catch (Exception e) {
                        // An exception from get(), the parser or the saving steps is reported as
                        // message 272 rather than thrown on the main thread.
                        handler.sendEmptyMessage(272);
                    }
                    break;
                // From here on, each case unlocks the form, shows a dialog with the CODE prefix
                // plus a string resource, and writes a debug line; 272 is the code this handler
                // sends itself when an exception occurs.
                case 272:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
                    Config.debug(TAG, "parse date error!");
                    break;
                case 16:
                    progressCtr(false);
                    Config.show_dialog(activity, "錯誤",
                            CODE + activity.getString(R.string.get_data_from_server_error)).show();
                    Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
                    break;
                case 288:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
                    Config.debug(TAG, activity.getString(R.string.e400));
                    break;
                case 289:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
                    Config.debug(TAG, activity.getString(R.string.e401));
                    break;
                case 277:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
                    Config.debug(TAG, activity.getString(R.string.e403));
                    break;
                case 278:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
                    Config.debug(TAG, activity.getString(R.string.e404));
                    break;
                case 276:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
                    Config.debug(TAG, activity.getString(R.string.e500));
                    break;
                case 279:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
                    Config.debug(TAG, activity.getString(R.string.e501));
                    break;
                case 280:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
                    Config.debug(TAG, activity.getString(R.string.e502));
                    break;
                case 281:
                    progressCtr(false);
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
                    Config.debug(TAG, activity.getString(R.string.e503));
                    break;
                }
            }
        };
        
        //已登录
        if(Config.curUser!=null && user!=null && !"0".equals(user.getUid())) {
            activity.finish();
            // 切换动画
            overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
        }
    }

    /**
     * Copies both fields into username and password. Returns true only if each has a
     * non-whitespace character; otherwise a toast names the first empty field, checking username
     * before password. Example: username "bob" with password "   " gives false and a password
     * toast. The stored values are not trimmed, so they are sent with any spaces.
     */
    private boolean check() {
        boolean flag = false;
        username = et_username.getText().toString();
        password = et_password.getText().toString();
        if (username != null && username.trim().length() > 0) {
            if (password != null && password.trim().length() > 0) {
                flag = true;
            } else {
                Config.toast(activity, new StringBuilder(activity.getResources().getString(R.string.txt_password))
                        .append(activity.getString(R.string.filed_value_null)).toString());
            }
        } else {
            Config.toast(activity, new StringBuilder(activity.getResources().getString(R.string.txt_username)).append(
                    activity.getString(R.string.filed_value_null)).toString());
            
        }
        return flag;
    }

    /**
     * Binds the views and listeners; it must run after setContentView and before progressCtr,
     * which uses these fields.
     */
    private void init() {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        ckbox_auto_login = (CheckBox) findViewById(R.id.ckbox_auto_login);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_login = (Button) findViewById(R.id.btn_login);
        frame_progressbar = (FrameLayout) findViewById(R.id.frame_progressbar);
        btn_cancel.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        et_password.setOnEditorActionListener(this);
        ckbox_auto_login.setOnCheckedChangeListener(new CheckBoxSelectChangeListener());
    }

    /**
     * 进度显示控制
     * @param flag=true=显示；flag=false=隐藏；
     */
    private void progressCtr(boolean flag) {
        // Both branches touch the same five controls, so every control locked for a request is
        // unlocked again by progressCtr(false).
        if (flag) {
            isProgressing = true;
            frame_progressbar.setVisibility(View.VISIBLE);
            et_password.setEnabled(false);
            et_username.setEnabled(false);
            ckbox_auto_login.setEnabled(false);
            btn_login.setEnabled(false);
            btn_cancel.setEnabled(false);
        } else {
            isProgressing = false;
            frame_progressbar.setVisibility(View.GONE);
            et_password.setEnabled(true);
            et_username.setEnabled(true);
            ckbox_auto_login.setEnabled(true);
            btn_login.setEnabled(true);
            btn_cancel.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_cancel:
            // 退出登录，返回主页
            activity.finish();
            break;
        // Validates, locks the form, builds the POST fields, cancels any earlier request that has
        // not finished, then starts a new one configured with retry(3); the outcome reaches the
        // handler.
        case R.id.btn_login:
            if (check()) {
                progressCtr(true);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("username", username));
                nameValuePairs.add(new BasicNameValuePair("password", password));
                nameValuePairs.add(new BasicNameValuePair("devicetoken", DeviceUtils.getDeviceID(activity)));
                // asyncTask is overwritten below, and the handler always calls get() on whichever
                // task the field holds at that moment.
                if (asyncTask != null) {
                    Config.debug(TAG, "status=" + asyncTask.getStatus());
                    if (asyncTask.getStatus()!=AsyncTask.Status.FINISHED) {
                        asyncTask.cancel(true);
                        Config.debug(TAG, "interrupt asynctask");
                    }
                }
                asyncTask = new AsyncPostDataTask(handler, bk.androidreader.config.Constants.URL_CHECKUSER, nameValuePairs).retry(3)
                        .execute();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a request runs, back only cancels it and unlocks the form, then returns true so
        // the screen stays open; otherwise the default key handling applies.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isProgressing) {
                progressCtr(false);
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                }
            } else {
                // 退出登录，返回主页
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Config.debug(TAG, "on resume");
        // Counts every time this screen comes to the front, including the first showing after
        // onCreate.
        UserUtils.LOGIN_COUNTS++;
    }

    /**
     * 自动登录状态
     */
    class CheckBoxSelectChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps isAutoLogin equal to the check box state; the value is read only when a login
            // succeeds.
            switch (buttonView.getId()) {
            case R.id.ckbox_auto_login:
                if (isChecked) {
                    isAutoLogin = true;
                } else {
                    isAutoLogin = false;
                }
                Config.debug(TAG, isAutoLogin);
                break;
            default:
                break;
            }
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the password field has this listener. The Go action runs the same steps as the
        // login button and reports the action as handled; any other action returns false so the
        // default behaviour applies.
        boolean flag = true;
        switch (actionId) {
        case EditorInfo.IME_ACTION_GO:
            if (check()) {
                progressCtr(true);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("username", username));
                nameValuePairs.add(new BasicNameValuePair("password", password));
                nameValuePairs.add(new BasicNameValuePair("devicetoken", DeviceUtils.getDeviceID(activity)));
                if (asyncTask != null) {
                    Config.debug(TAG, "status=" + asyncTask.getStatus());
                    if (asyncTask.getStatus()!=AsyncTask.Status.FINISHED) {
                        asyncTask.cancel(true);
                        Config.debug(TAG, "interrupt asynctask");
                    }
                }
                asyncTask = new AsyncPostDataTask(handler, bk.androidreader.config.Constants.URL_CHECKUSER, nameValuePairs).retry(3)
                        .execute();
            }
            break;
        default:
            flag = false;
            break;
        }
        return flag;
    }



}
