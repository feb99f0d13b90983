/*
 * Shows forum groups in two panes. The left list's first row is a local "my groups" entry, and its
 * other rows come from a group list fetched from the server or read from a cached grouplist.xml
 * file. The right pane shows either an expandable list of the selected row's submenu or the user's
 * joined groups. Network work runs on an AsyncLoadDataTask or on plain worker threads that post
 * results to one Handler by message code; the Handler parses JSON with Gson on the main thread,
 * shows dialogs and chains further requests, such as membership check then join, or leave then
 * reload of the user's groups. Fields such as childGroup, myGroup and thread are written on the
 * main thread before a worker starts and read by that worker, while onPause cancels unfinished
 * work and onResume restarts a cancelled group-list load.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;

import bk.androidreader.adapter.Adapter4EX;
import bk.androidreader.adapter.Adapter4GroupLeft;
import bk.androidreader.adapter.Adapter4MyGroup;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.Group;
import bk.androidreader.model.GroupList;
import bk.androidreader.model.MSG;
import bk.androidreader.model.MyGroup;
import bk.androidreader.net.NetUtils;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.home.GroupCreateActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Implements View.OnClickListener so the header buttons and the buttons of the context-menu dialog
 * all dispatch into the single onClick below, chosen by view id.
 */
public class GroupActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "GroupActivity";

    /**
     * Prefixed to the text of every error dialog the handler shows, so all error messages from
     * this screen carry the same tag.
     */
    private static final String CODE = "Code:15 ";

    /**
     * Task that loads the group list; loadDataFromNet replaces it, onPause cancels it when
     * unfinished, onResume restarts loading when it was cancelled, and handler case 1 reads its
     * result through get().
     */
    private AsyncTask<Void, Void, HttpResponse> asyncTask;

    /**
     * Created lazily by showProgress and set back to null by hiddenProgress, so each show after a
     * hide builds a new dialog, and hiding when nothing is shown does nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Data behind the left list: once onCreate or parseData has built it, index 0 holds the local
     * my-groups entry and server groups follow from index 1.
     */
    private GroupList groupList;

    private Handler handler;

    private ListView list_group;

    private ExpandableListView list_group_detail;

    private Adapter4EX adapter4ex;

    private AlertDialog dialog;

    private ImageButton btn_home;

    private ImageButton btn_refresh;

    /**
     * Most recent worker thread; every request overwrites this field, so onPause can interrupt
     * only the latest one.
     */
    private Thread thread;

    /**
     * Group carried in handler messages 290 and 291; written on the main thread and read later by
     * the leave worker when it runs.
     */
    private Group myGroup;

    /**
     * Child group the user last tapped; set in onChildClick and read afterwards by the check
     * worker, the join worker and the JUDGE branch, so a new tap before a reply arrives changes
     * which group those later steps use.
     */
    private Group childGroup;

    private ListView list_my_group;

    /**
     * Parsed reply of the my-groups request; its list backs list_my_group and is indexed by that
     * list's click listener.
     */
    private MyGroup myGroupList;

    /**
     * Index into groupList of the selected left row; the expand, group-click and child-click
     * listeners use it to find the submenu shown on the right. Set to 1 at the end of onCreate,
     * matching the row parseData selects when server groups exist.
     */
    private int curClickItem;

    private Adapter4GroupLeft adapter4GroupLeft;

    private Adapter4MyGroup adapter4MyGroup;

    private GoogleAnalyticsTracker mTracker;

    /**
     * Alias of this, so anonymous listeners, worker runnables and the Handler can pass the
     * activity as a Context.
     */
    final Activity activity = this;

    /**
     * Handler message codes: JUDGE carries the membership-check reply, JOIN the join reply, SHOW
     * and HIDDEN toggle the progress dialog, MY_LIST the joined-group list and EXIT the leave
     * reply; CREATE_OK is the request code for the create-group screen.
     */
    private static final int JUDGE = 18;

    private static final int JOIN = 19;

    private static final int SHOW = 20;

    private static final int HIDDEN = 21;

    private static final int MY_LIST = 22;

    private static final int EXIT = 23;

    private static final int CREATE_OK = 24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the page view; if that throws, a new session is started and the page view
        // retried once, and a second failure is only logged so the screen still opens.
        try {
            mTracker = GoogleAnalyticsTracker.getInstance();
            mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
            mTracker.trackPageView("group");
            mTracker.dispatch();
        } catch (Exception e) {
            Log.e("Analytics", "Analytics failed!");
            try {
                mTracker = GoogleAnalyticsTracker.getInstance();
                mTracker.startNewSession("UA-XXXXXXXX-X", activity);
                mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
                mTracker.trackPageView("group");
                mTracker.dispatch();
                Log.i("Analytics", "Analytics failed! And restart it successful!");
            } catch (Exception e1) {
                Log.e("Analytics", "Analytics failed! And can not restart it!");
            }
        }
        setContentView(R.layout.group);
        BKApplication.getInstance().addActivity(this);
        initViews();
        // Seeds the left list with just the my-groups row, so row 0 exists before any server data;
        // parseData later appends the server groups to this same groupList.
        groupList = new GroupList();
        List<Group> groupInit = new ArrayList<Group>();
        Group group = new Group();
        group.setName(getString(R.string.txt_my_group));
        group.setIcon("http://www.forum.example/static/images/i_group.png");
        groupInit.add(group);
        groupList.setList(groupInit);
        adapter4GroupLeft = new Adapter4GroupLeft(activity, groupList.getList(), R.layout.group_list_item);
        list_group.setAdapter(adapter4GroupLeft);
        // Created on the main thread, so every branch below runs there; workers only send
        // messages, and all parsing, dialogs and adapter changes happen in this method, selected
        // by msg.what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // Reads the response of the finished asyncTask. A null or non-200 response only
                // closes the progress dialog, while any exception while reading or parsing ends in
                // message 288.
                case 1:
                    hiddenProgress();
                    try {
                        HttpResponse response = asyncTask.get();
                        if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                            hiddenProgress();
                        } else {
                            parseData(response);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(288);
                    }
                    break;
                // Membership-check reply. When its state equals "0" a dialog offers to join
                // childGroup; any other state opens the thread list of childGroup directly. A
                // parse error, or a null result that makes getState throw, ends in message 288.
                case JUDGE:
                    hiddenProgress();
                    HttpResponse obj = (HttpResponse) msg.obj;
                    try {
                        String data = EntityUtils.toString(obj.getEntity());
                        MSG backMsg = new Gson().fromJson(data, MSG.class);
                        Log.d(TAG, data + "");
                        if ("0".equals(backMsg.getState())) {
                            AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton("加入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Join worker: posts the saved credentials and childGroup's
                                    // fid to the join action. A 200 reply comes back as JOIN, a
                                    // status of 500 or more sends 276, other statuses send 288,
                                    // and a null response or exception sends 16; for example a 404
                                    // reply sends 288.
                                    thread = new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            handler.sendEmptyMessage(SHOW);
                                            String url = Constants.URL_GROUP_INDEX + "?action=join";
                                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                                            nameValuePairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
                                            nameValuePairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
                                            nameValuePairs.add(new BasicNameValuePair("fid", childGroup.getFid()));
                                            try {
                                                HttpResponse response = NetUtils.postData(url, new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                                                if (response == null) {
                                                    handler.sendEmptyMessage(16);
                                                } else {
                                                    switch (response.getStatusLine().getStatusCode()) {
                                                    case HttpStatus.SC_OK:
                                                        Message msg = new Message();
                                                        msg.obj = response;
                                                        msg.what = JOIN;
                                                        handler.sendMessage(msg);
                                                        break;
                                                    default:
                                                        Log.e(TAG, "response status code :" + response.getStatusLine().getStatusCode());
                                                        if (response.getStatusLine().getStatusCode() >= 500) {
                                                            handler.sendEmptyMessage(276);
                                                        } else {
                                                            handler.sendEmptyMessage(288);
                                                        }
                                                        break;
                                                    }
                                                }

                                            } catch (Exception e) {
                                                handler.sendEmptyMessage(16);
                                            }
                                        }

                                    });
                                    thread.start();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                            dialog.setTitle(R.string.tips);
                            // The message text is built with String.format from a resource that
                            // takes the group name as its argument.
                            dialog.setMessage(String.format(getString(R.string.need_join_group), childGroup.getName()));
                            dialog.show();
                        } else {
                            Intent intent = new Intent(activity, ThreadListActivity.class);
                            intent.putExtra("fid", childGroup.getFid());
                            intent.putExtra("fname", childGroup.getName());
                            activity.startActivity(intent);
                            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(288);
                    }
                    break;
                // Join reply: shows the server's message in a tips dialog. A null parse result or
                // any read failure sends 272, and the raw body is logged for the failure case.
                case JOIN:
                    hiddenProgress();
                    HttpResponse res = (HttpResponse) msg.obj;
                    String joinData = null;
                    try {
                        joinData = EntityUtils.toString(res.getEntity());
                        Log.d(TAG, joinData + "");
                        MSG joinMsg = new Gson().fromJson(joinData, MSG.class);
                        if (joinMsg != null) {
                            Config.show_dialog(activity, getString(R.string.tips), joinMsg.getMsg(), true).show();
                        } else {
                            handler.sendEmptyMessage(272);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, joinData + "");
                        handler.sendEmptyMessage(272);
                    }
                    break;
                case SHOW:
                    showProgress();
                    break;
                case HIDDEN:
                    hiddenProgress();
                    break;
                // My-groups reply. A statu of 1 installs a new Adapter4MyGroup built with this
                // handler over the returned list; any other statu shows the server's msg as an
                // error dialog. Read or parse failures send 288.
                case MY_LIST:
                    hiddenProgress();
                    HttpResponse obj2 = (HttpResponse) msg.obj;
                    try {
                        String data = EntityUtils.toString(obj2.getEntity());
                        myGroupList = new Gson().fromJson(data, MyGroup.class);
                        if (myGroupList.getStatu() == 1) {
                            adapter4MyGroup = new Adapter4MyGroup(activity, myGroupList.getList(), handler);
                            list_my_group.setAdapter(adapter4MyGroup);
                        } else {
                            Config.show_dialog(activity, getString(R.string.error), myGroupList.getMsg()).show();
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(288);
                    }
                    break;
                // The error branches 272, 16, 289, 288, 277, 278, 276, 279, 280 and 281 each close
                // the progress dialog, show a CODE-prefixed message and log it. Senders in this
                // file use 16 for a null response or exception, 272 for join-reply parse failures,
                // 276 for status 500 or more, and 288 for other failures.
                case 272:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
                    Config.debug(TAG, "parse date error!");
                    break;
                case 16:
                    hiddenProgress();
                    Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
                    Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
                    break;
                // Leave reply. Progress is closed by posting HIDDEN, which runs after this branch.
                // When statu is not 0, loadMyGroup posts SHOW behind that HIDDEN, so the queue
                // closes the old dialog and then opens a new one for the reload.
                case EXIT:
                    handler.sendEmptyMessage(HIDDEN);
                    HttpResponse obj3 = (HttpResponse) msg.obj;
                    try {
                        String data = EntityUtils.toString(obj3.getEntity());
                        Log.d(TAG, data + "");
                        MSG exitMsg = new Gson().fromJson(data, MSG.class);
                        Config.show_dialog(activity, getString(R.string.tips), exitMsg.getMsg(), true).show();
                        if (exitMsg.getStatu() != 0) {
                            loadMyGroup();
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(288);
                    }
                    break;
                case 289:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
                    Config.debug(TAG, activity.getString(R.string.e401));
                    break;
                case 288:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
                    Config.debug(TAG, activity.getString(R.string.e400));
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
                case 290:
                    // open the management screen of the given group
                    myGroup = (Group) msg.obj;
                    Config.debug(TAG, myGroup);
                    Intent intent = new Intent(activity, GroupManagerActivity.class);
                    intent.putExtra("fid", myGroup.getFid());
                    activity.startActivity(intent);
                    overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
                    break;
                case 291:
                    // leave the given group
                    myGroup = (Group) msg.obj;
                    // A message without a Group stops here with 288, before any request is made.
                    if (myGroup == null) {
                        Log.d(TAG, "group info is null");
                        handler.sendEmptyMessage(288);
                        break;
                    }
                    handler.sendEmptyMessage(SHOW);
                    // Leave worker mirrors the join worker: it posts credentials and myGroup's fid
                    // to the out action. A 200 reply becomes EXIT, 500 or more sends 276, other
                    // statuses send 288, and null or an exception sends 16. It reads the myGroup
                    // field when it runs, not when it is created.
                    thread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            String url = Constants.URL_GROUP_INDEX + "?action=out";
                            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            nameValuePairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
                            nameValuePairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
                            nameValuePairs.add(new BasicNameValuePair("fid", myGroup.getFid()));
                            try {
                                HttpResponse response = NetUtils.postData(url, new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                                if (response == null) {
                                    handler.sendEmptyMessage(16);
                                } else {
                                    switch (response.getStatusLine().getStatusCode()) {
                                    case HttpStatus.SC_OK:
                                        Message msg = new Message();
                                        msg.obj = response;
                                        msg.what = EXIT;
                                        handler.sendMessage(msg);
                                        break;
                                    default:
                                        if (response.getStatusLine().getStatusCode() >= 500) {
                                            handler.sendEmptyMessage(276);
                                        } else {
                                            handler.sendEmptyMessage(288);
                                        }
                                        break;
                                    }
                                }


                            } catch (Exception e) {
                                handler.sendEmptyMessage(16);
                            }
                        }

                    });
                    thread.start();
                    break;
                }
            }
        };
        // Initial load. The cache path parses synchronously and may throw, and any such failure is
        // reported as 288.
        try {
            loadData();
        } catch (Exception e) {
            handler.sendEmptyMessage(288);
        }
        curClickItem = 1;
    }

    /**
     * Fetches the user's joined groups on a worker, posting username and password from
     * Config.curUser. SHOW is posted first, and the reply returns as MY_LIST, or as 276, 288 or 16
     * for a status of 500 or more, another non-200 status, or a null response or exception.
     */
    private void loadMyGroup() {
        handler.sendEmptyMessage(SHOW);
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
                pairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
                try {
                    HttpResponse myListRe = NetUtils.postData(Constants.URL_GROUP_MY_LIST, new UrlEncodedFormEntity(pairs, "UTF-8"));
                    if (myListRe == null) {
                        handler.sendEmptyMessage(16);
                    } else {
                        switch (myListRe.getStatusLine().getStatusCode()) {
                        case HttpStatus.SC_OK:
                            Message msg = new Message();
                            msg.obj = myListRe;
                            msg.what = MY_LIST;
                            handler.sendMessage(msg);
                            break;
                        default:
                            if (myListRe.getStatusLine().getStatusCode() >= 500) {
                                handler.sendEmptyMessage(276);
                            } else {
                                handler.sendEmptyMessage(288);
                            }
                            break;
                        }
                    }

                } catch (Exception e) {
                    handler.sendEmptyMessage(16);
                }
            }

        });
        thread.start();
    }

    /**
     * Uses the cached grouplist.xml unless FileUtils.expire, called with a limit of 86400, reports
     * it expired or absent, in which case the list is fetched from the network. The cache branch
     * passes null, so parseData reads the file without saving.
     */
    private void loadData() throws IllegalStateException, IOException {
        if (FileUtils.expire(activity, "grouplist.xml", 86400)) {
            Config.debug(TAG, "file not exists or file expire");
            loadDataFromNet();
        } else {
            Config.debug(TAG, "parse locale data from file grouplist.xml");
            parseData(null);
        }
    }

    /**
     * Shows progress and cancels any unfinished earlier task so only one load runs. It then starts
     * a new task with the handler; handler case 1 reads its result through this field.
     */
    private void loadDataFromNet() {
        showProgress();
        if (asyncTask != null) {
            Config.debug(TAG, "status=" + asyncTask.getStatus());
            if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                asyncTask.cancel(true);
                Config.debug(TAG, "interrupt asynctask");
            }
        }
        String url = Constants.URL_GROUP_LIST;
        asyncTask = new AsyncLoadDataTask(url, handler).retry(3).execute();
    }

    /**
     * A non-null response is read fully, its stream closed even on failure, and the text saved as
     * grouplist.xml. With null, the existing file is used, or the method returns if the file is
     * missing. Both paths then parse the file, so there is one parse. Example: if the server
     * returns 3 groups and groupList holds only the placeholder, the list becomes 4 rows, with row
     * 1 selected and its submenu shown.
     */
    private void parseData(final HttpResponse response) throws IllegalStateException, IOException {
        if (response != null) {
            InputStream in = response.getEntity().getContent();
            String backString;
            try {
                backString = StringUtils.parse(in);
            } finally {
                in.close();
            }
            FileUtils.save(activity, "grouplist.xml", backString);
        } else {
            if (!FileUtils.exists(activity, "grouplist.xml"))
                return;
        }
        final GroupList temp = new Gson().fromJson(FileUtils.read(activity, "grouplist.xml"), GroupList.class);
        // Rebuilds the my-groups placeholder when groupList is null or its list is empty, such as
        // after the refresh menu item cleared it, so row 0 stays the local entry.
        if (groupList == null) {
            groupList = new GroupList();
            List<Group> groupInit = new ArrayList<Group>();
            Group group = new Group();
            group.setName(getString(R.string.txt_my_group));
            group.setIcon("http://www.forum.example/static/images/i_group.png");
            groupInit.add(group);
            groupList.setList(groupInit);
        }
        if (groupList.getList() != null && groupList.getList().size() <= 0) {
            Group group = new Group();
            group.setName(getString(R.string.txt_my_group));
            group.setIcon("http://www.forum.example/static/images/i_group.png");
            groupList.getList().add(group);
        }
        // Server groups are appended after the placeholder; the refresh menu item clears the list
        // before reloading, so the rebuilt placeholder above comes first.
        if (temp != null && temp.getList() != null) {
            groupList.getList().addAll(temp.getList());
        } else {
            Config.debug(TAG, "no list!");
        }
        // Selects row 1 when at least one server group was parsed, otherwise row 0; both notify
        // calls make the list redraw the highlight.
        adapter4GroupLeft.setCurSelected((temp != null && temp.getList() != null && temp.getList().size() > 0) ? 1 : 0);
        adapter4GroupLeft.notifyDataSetChanged();
        adapter4GroupLeft.notifyDataSetInvalidated();
        fillRightData((temp != null && temp.getList() != null && temp.getList().size() > 0) ? 1 : 0);
    }

    /**
     * Shows the submenu of groupList row key in the expandable list. A key of 0 leaves the right
     * pane unchanged, because the my-groups row is shown through list_my_group instead.
     */
    private void fillRightData(int key) {
        if (key > 0) {
            adapter4ex = new Adapter4EX(activity, groupList.getList().get(key).getSubmenu());
            list_group_detail.setAdapter(adapter4ex);
        }
    }

    private void initViews() {
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_refresh = (ImageButton) findViewById(R.id.btn_refresh);
        list_group = (ListView) findViewById(R.id.list_group);
        list_my_group = (ListView) findViewById(R.id.list_my_group);
        list_group_detail = (ExpandableListView) findViewById(R.id.list_group_detail);
        btn_home.setOnClickListener(this);
        btn_refresh.setOnClickListener(this);
        list_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // The guard ignores positions outside groupList. Row 0 requires a logged-in user,
                // switches the right pane to list_my_group and fetches it fresh; any other row
                // shows that row's submenu in the expandable list.
                if (position != -1 && position < groupList.getList().size()) {
                    if (position == 0) {
                        if (!UserUtils.checkUserLogined(activity)) {
                            Config.toast(activity, activity.getString(R.string.user_no_login_cant_operation));
                            return;
                        }
                        list_group_detail.setVisibility(View.GONE);
                        list_my_group.setVisibility(View.VISIBLE);
                        loadMyGroup();
                    } else {
                        list_group_detail.setVisibility(View.VISIBLE);
                        list_my_group.setVisibility(View.GONE);
                        fillRightData(position);
                    }
                    // Recorded so the expandable-list listeners read the submenu of the row that
                    // is now shown.
                    curClickItem = position;
                    adapter4GroupLeft.setCurSelected(position);
                    adapter4GroupLeft.notifyDataSetChanged();
                    adapter4GroupLeft.notifyDataSetInvalidated();
                } else {
                    Config.debug(TAG, "invalid position");
                }
            }
        });
        list_group_detail.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // At least one server group besides the placeholder must exist, otherwise a toast
                // is shown and nothing is collapsed.
                if (groupList == null || groupList.getList() == null || groupList.getList().size() <= 1) {
                    Config.toast(activity, getString(R.string.data_exception));
                    return;
                }
                List<Group> items = groupList.getList().get(curClickItem).getSubmenu();
                if (items == null || (items != null && items.get(groupPosition) == null)) {
                    return;
                }
                // Collapses every other group, so at most one section stays open at a time.
                for (int i = 0; i < items.size(); i++) {
                    if (groupPosition != i) {
                        list_group_detail.collapseGroup(i);
                    }
                }
                list_group_detail.setSelectedGroup(groupPosition);
            }
        });
        list_group_detail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets ExpandableListView expand or collapse the group as usual,
                // while true consumes the click. A group without sub entries shows a dialog and
                // consumes the click, so it never opens empty.
                boolean result = true;
                if (groupList == null || groupList.getList() == null || groupList.getList().size() <= 1) {
                    Config.toast(activity, getString(R.string.data_exception));
                    return result;
                }
                List<Group> items = groupList.getList().get(curClickItem).getSubmenu();
                if (items != null && items.get(groupPosition) != null && items.get(groupPosition).getSub() != null && !items.get(groupPosition).getSub().isEmpty()) {
                    result = false;
                } else {
                    Config.show_dialog(activity, getString(R.string.tips), getString(R.string.no_child_groups)).show();
                    result = true;
                }
                return result;
            }
        });
        list_group_detail.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                boolean result = false;
                if (groupList == null || groupList.getList() == null || groupList.getList().size() <= 1) {
                    return result;
                }
                // Resolves the tapped child through the submenu of the row at curClickItem and
                // keeps it in childGroup for the worker and the JUDGE branch.
                childGroup = groupList.getList().get(curClickItem).getSubmenu().get(groupPosition).getSub().get(childPosition);
                if (childGroup == null) {
                    result = false;
                } else {
                    // Login is checked again after UserUtils.reset(), so a logout since the last
                    // check is caught before the request.
                    UserUtils.reset();
                    if (!UserUtils.checkUserLogined(activity)) {
                        Config.toast(activity, activity.getString(R.string.user_no_login_cant_operation));
                        result = false;
                    } else {
                        // Membership-check worker: posts the user's uid and the child's fid. The
                        // reply returns as JUDGE, with 276, 288 and 16 for server errors, other
                        // statuses and null responses or exceptions. Returning true marks the
                        // click as handled.
                        thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                handler.sendEmptyMessage(SHOW);
                                String url = Constants.URL_GROUP_JUDGE;
                                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                                nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
                                nameValuePairs.add(new BasicNameValuePair("fid", childGroup.getFid()));
                                try {
                                    HttpResponse response = NetUtils.postData(url, new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                                    if (response == null) {
                                        handler.sendEmptyMessage(16);
                                    } else {
                                        switch (response.getStatusLine().getStatusCode()) {
                                        case HttpStatus.SC_OK:
                                            Message msg = new Message();
                                            msg.obj = response;
                                            msg.what = JUDGE;
                                            handler.sendMessage(msg);
                                            break;
                                        default:
                                            Log.e(TAG, "response status code :" + response.getStatusLine().getStatusCode());
                                            if (response.getStatusLine().getStatusCode() >= 500) {
                                                handler.sendEmptyMessage(276);
                                            } else {
                                                handler.sendEmptyMessage(288);
                                            }
                                            break;
                                        }
                                    }

                                } catch (Exception e) {
                                    handler.sendEmptyMessage(16);
                                }
                            }

                        });
                        thread.start();
                        result = true;
                    }
                }
                return result;
            }
        });
        list_my_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // Joined-group rows open their thread list directly, with no membership check.
                if (position != -1 && position < myGroupList.getList().size()) {
                    Group g = myGroupList.getList().get(position);
                    Intent intent = new Intent(activity, ThreadListActivity.class);
                    intent.putExtra("fid", g.getFid());
                    intent.putExtra("fname", g.getName());
                    activity.startActivity(intent);
                    overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
                } else {
                    Config.debug(TAG, "invalid position");
                }
            }
        });
    }

    /**
     * Reuses the existing dialog if one is still held, so repeated SHOW messages do not stack
     * dialogs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
        }
        progressDialog.show();
    }

    /**
     * Cancels and forgets the dialog, so the next showProgress creates a new one.
     */
    private void hiddenProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the default user when none is set and auto-login is enabled, before any request
        // reads Config.curUser.
        if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
            Config.curUser = UserUtils.getDefault(activity);
        }
        // A task cancelled by onPause is restarted here, so the group list still loads after the
        // screen returns.
        if (asyncTask != null && asyncTask.isCancelled()) {
            loadDataFromNet();
        }
    }

    @Override
    public void onClick(View v) {
        // btn_refresh opens the context menu. btn_create_group, btn_refresh_group and btn_cancel
        // live in that menu's layout and reach here through the listeners set in showCreateGroup,
        // and each of them closes the menu dialog.
        switch (v.getId()) {
        case R.id.btn_home:
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
            overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
            System.gc();
            break;
        case R.id.btn_refresh:
            showCreateGroup();
            break;
        case R.id.btn_create_group:
            // Login is rechecked after UserUtils.reset() before opening the create screen.
            UserUtils.reset();
            if (!UserUtils.checkUserLogined(activity)) {
                Config.toast(activity, activity.getString(R.string.user_no_login_cant_operation));
                break;
            }
            Intent create_group_intent = new Intent(activity, GroupCreateActivity.class);
            // Started for a result, so onActivityResult can reload the user's groups when creation
            // returns RESULT_OK.
            activity.startActivityForResult(create_group_intent, CREATE_OK);
            overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
            if(dialog != null)
                dialog.cancel();
            break;
        case R.id.btn_refresh_group:
            // Clears all rows, including the placeholder; parseData rebuilds the placeholder when
            // the new reply is parsed.
            groupList.getList().clear();
            loadDataFromNet();
            if(dialog != null)
                dialog.cancel();
            break;
        case R.id.btn_cancel:
            if (dialog != null) {
                dialog.cancel();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful create, row 0 is highlighted, the right pane switches to
        // list_my_group and the user's groups are fetched again.
        if (resultCode == RESULT_OK) {
            if (requestCode == CREATE_OK) {
                adapter4GroupLeft.setCurSelected(0);
                adapter4GroupLeft.notifyDataSetInvalidated();
                list_group_detail.setVisibility(View.GONE);
                list_my_group.setVisibility(View.VISIBLE);
                loadMyGroup();
            }
        }
    }

    /**
     * Builds a new dialog on each call and stores it in dialog, which the menu buttons then cancel
     * through onClick.
     */
    private void showCreateGroup() {
        dialog = new AlertDialog.Builder(activity).create();
        View v = LayoutInflater.from(activity).inflate(R.layout.group_context_menu, null);
        v.findViewById(R.id.btn_create_group).setOnClickListener(this);
        v.findViewById(R.id.btn_refresh_group).setOnClickListener(this);
        v.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialog.setView(v);
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish is called and the fade transition applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an unfinished group-list task and interrupts the latest worker thread; onResume
        // restarts only the cancelled group-list load.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            Log.i(TAG, "cancel async task!");
            asyncTask.cancel(true);
        }
        if (thread != null && thread.isAlive())
            thread.interrupt();
    }

    @Override
    protected void onDestroy() {
        // Only drops the references to the task and thread; nothing is cancelled here.
        super.onDestroy();
        if (asyncTask != null)
            asyncTask = null;
        if (thread != null)
            thread = null;
    }
}
