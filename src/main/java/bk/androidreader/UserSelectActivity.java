package bk.androidreader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import bk.androidreader.adapter.ListViewApdater4Friend;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Friend;
import bk.androidreader.parser.PullParser4Friend;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 用户选择类
 **/
public class UserSelectActivity extends Activity implements View.OnClickListener {
    /**
     * Prefix placed before the text of every error dialog shown by this screen.
     */
    protected static final String CODE = "Code:14 ";
    private static final String TAG = "UserSelectActivity";
    private FrameLayout loading;
    private ListView list_user;
    private List<Friend> friends;
    private AsyncTask<Void, Void, HttpResponse> asyncTask;
    private Handler handler;
    /**
     * Becomes true once fillData has bound an adapter, so later resumes skip reloading.
     */
    private boolean loaded;
    final Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_select);

        BKApplication.getInstance().addActivity(this);
        // 初始化数据
        init();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Message 1: the request has finished; a 200 response is saved, parsed and shown.
                // Any exception, including one from a cancelled task's get(), becomes message 272.
                case 1:
                    hiddenProgress();
                    try {
                        HttpResponse response = asyncTask.get();
                        if (response != null && response.getStatusLine().getStatusCode() == 200) {
                            parseData(response);
                            fillData();
                        } else {
                            hiddenProgress();
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(272);
                    }
                    break;
                case 272:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
                    Config.debug(TAG, "parse date error!");
                    break;
                case 16:
                    hiddenProgress();
                    Config.show_dialog(activity, "錯誤",
                            CODE + activity.getString(R.string.get_data_from_server_error)).show();
                    Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
                    break;
                case 288:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
                    Config.debug(TAG, activity.getString(R.string.e400));
                    break;
                case 289:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
                    Config.debug(TAG, activity.getString(R.string.e401));
                    break;
                case 277:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
                    Config.debug(TAG, activity.getString(R.string.e403));
                    break;
                case 278:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
                    Config.debug(TAG, activity.getString(R.string.e404));
                    break;
                case 276:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
                    Config.debug(TAG, activity.getString(R.string.e500));
                    break;
                case 279:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
                    Config.debug(TAG, activity.getString(R.string.e501));
                    break;
                case 280:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
                    Config.debug(TAG, activity.getString(R.string.e502));
                    break;
                case 281:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
                    Config.debug(TAG, activity.getString(R.string.e503));
                    break;
                }
            }
        };
    }

    /**
     * 读取数据
     * 
     * @throws IllegalStateException
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void loadData() throws IllegalStateException, IOException, XmlPullParserException {
        // The overlay is shown before both paths; fillData or an error case hides it again.
        showProgress();
        if (!FileUtils.expire(activity, "friend.xml", 86400)) {
            // 文件未过期，从本地文件加载数据；否则从网络加载数据
            Config.debug(TAG, "parse locale data from file friend.xml");
            // null tells parseData to use the existing friend.xml instead of a response.
            parseData(null);
            fillData();
        } else {
            Config.debug(TAG, "file not exists or file expire");
            loadDataFromNet();
        }

    }

    /**
     * 填充适配器数据
     */
    private void fillData() {
        ListViewApdater4Friend adapter = new ListViewApdater4Friend(activity, friends, R.layout.friend_list_item);
        list_user.setAdapter(adapter);
        hiddenProgress();
        // loaded is set only here, so a failed or cancelled request leaves it false and the next
        // onResume tries again.
        loaded = true;
    }

    /**
     * 从网络加载数据
     */
    private void loadDataFromNet() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Needs Config.curUser to be set; onResume calls loadData only after
        // UserUtils.checkUserLogined returns true.
        pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
        asyncTask = new AsyncPostDataTask(handler, bk.androidreader.config.Constants.URL_FRIEND_LIST, pairs).retry(3).execute();
    }

    /**
     * 解析数据
     * 
     * @param response
     *            服务器返回的数据，为空时读取本地文件
     * 
     * @throws IllegalStateException
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void parseData(HttpResponse response) throws IllegalStateException, IOException, XmlPullParserException {
        // The body stream is closed in finally even if reading fails. The text is then stored as
        // friend.xml and read back below, so network data and cached data go through one parse
        // path.
        if (response != null) {
            InputStream in = response.getEntity().getContent();
            String backString;
            try {
                backString = StringUtils.parse(in);
            } finally {
                in.close();
            }
            // 保存到本地
            FileUtils.save(activity, "friend.xml", backString);

        } else {
            // With no response and no file, the method returns without changing friends.
            if (!FileUtils.exists(activity, "friend.xml")) {
                return;
            }
        }
        String in = FileUtils.read(activity, "friend.xml");
        // 解析数据
        friends = PullParser4Friend.loadData(StringUtils.parse(in));
    }

    private void init() {
        findViewById(R.id.btn_close).setOnClickListener(this);
        loading = (FrameLayout) findViewById(R.id.loading);
        list_user = (ListView) findViewById(R.id.list_user);

        list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the list, such as -1.
                if (position != -1 && position < friends.size()) {
                    Friend friend = friends.get(position);
                    if (friend != null) {
                        // intent
                        Intent intent = new Intent();
                        // 构建url
                        intent.setData(Uri.parse("pmto://" + friend.getUid() + "/" + friend.getUname()));
                        setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                }
            }
        });
    }

    private void showProgress() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    private void hiddenProgress() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_close:
            activity.finish();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果没有登录且自动登录
        if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
            // When nobody is logged in but auto-login is on, the saved default user becomes
            // current before the login check.
            Config.curUser = UserUtils.getDefault(activity);
        }
        UserUtils.reset();
        // Without a logged-in user, nothing is loaded and loaded stays false, so a later resume
        // tries again.
        if (!UserUtils.checkUserLogined(activity)) {
            super.onResume();
            return;
        }
        if (!loaded) {
            // 尚未加载数据
            try {
                loadData();
            } catch (Exception e) {
                // Exceptions from reading or parsing the local file are reported the same way as
                // parse errors from the network path.
                handler.sendEmptyMessage(272);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An unfinished request is cancelled when the screen leaves the front; loaded stays false,
        // so the list is requested again on the next onResume.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            Log.i(TAG, "cancel async task!");
            asyncTask.cancel(true);
        }
        hiddenProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // 切换动画
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
