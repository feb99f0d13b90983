/*
 * Shows one private-message conversation with another user and lets the user page back through it,
 * insert smiles and send a reply. onCreate reads the partner's uid and name from the intent, wires
 * the views and builds a Handler. onResume then calls loadPMData, whose AsyncPostDataTask reports
 * back through that Handler. There each page is parsed and reversed, later pages are put in front
 * of the messages already held, and showData rebuilds the list. Replies go through
 * AsyncPostPMTask, whose CallBack reloads page 1 and unlocks the input. Smiles come from a
 * two-hour file cache, the network or a bundled asset, arrive through smileHandler, and are shown
 * in a paged panel whose picks return to the main Handler as message 257.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapter4PMView;
import bk.androidreader.adapter.SmileViewFlowAdapter;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.asynctask.AsyncPostPMTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.PMView;
import bk.androidreader.model.Smile;
import bk.androidreader.parser.Pull4Smile;
import bk.androidreader.parser.PullParser4PMView;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.CircleFlowIndicator;
import bk.androidreader.widget.ViewFlow;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParserException;

public class PMViewActivity extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "PMViewActivity";
    /**
     * Put in front of every error dialog text shown by both handlers, so all dialogs from this
     * screen carry the same prefix.
     */
    protected static final String CODE = "Code:08 ";
    /**
     * Smile entries parsed from XML. The arg1 index in message 257 points into this list, and
     * showSmileData sizes the panel from its length.
     */
    private List<Smile> smiles;
    /**
     * Messages as last merged, with later pages placed in front of earlier ones. showData filters
     * this list before display, and its first element decides mine_img.
     */
    private List<PMView> pms;
    private ImageButton btn_home;
    private Button btn_refresh;
    private Button pm_send, btn_smile;
    private FrameLayout loading;
    private Handler handler;
    private TextView top_tip;
    private ListView list_pmview;
    private TextView footer_loading_tips, footer_normal_tips;
    private LinearLayout footer_loading, footer_normal;
    private LinearLayout footerView;
    /**
     * Uid of the other side of the conversation, from the pmuid extra. It is sent as pmuid when
     * loading and as touid when sending.
     */
    private String pmuid;
    /**
     * Page last requested. loadPMData sets it after starting a request, the footer click
     * increments it, and the Handler merges only when it is above 1.
     */
    private int curPage;
    /**
     * Set once a page comes back with no messages; after that the footer click only shows the
     * no-more-data text. onResume clears it before a fresh load.
     */
    private boolean noData;
    private ListViewAdapter4PMView adapter;
    /**
     * The current conversation request. The main Handler reads its result with get(), so
     * loadPMData cancels any unfinished one before replacing it.
     */
    private AsyncTask<Void, Void, HttpResponse> asyncTask;
    /**
     * The current network smile request, read by smileHandler with get() in the same way.
     */
    private AsyncTask<Void, Void, HttpResponse> smileTask;
    final Activity activity = this;
    private FrameLayout flipper_smile;
    private ViewFlow viewFlow;
    /**
     * Tracks whether the smile panel is visible. showSmileList and hiddenSmileList only animate
     * when this flag says the state actually changes.
     */
    private boolean isSmileShowed = false;
    /**
     * True once smiles has been filled from the asset, the cache or the network. From then on the
     * smile button toggles the panel instead of loading.
     */
    private boolean isLoaded = false;
    private Animation in, out;
    private GoogleAnalyticsTracker mTracker;
    /**
     * Cleared when a conversation request starts and set when showData receives at least one
     * message. onResume reloads page 1 only while it is false.
     */
    private boolean loaded;
    private EditText pm_msg;
    private String pm_user;
    /**
     * Trimmed reply text, captured before sendPM builds the request from it.
     */
    private String data;
    private InputMethodManager manager;
    private CallBack callBack;
    /**
     * Avatar of the current user, taken from the first held message according to which side sent
     * it.
     */
    private String mine_img;
    /**
     * Created lazily by showProgress and dropped by hiddenProgress, so at most one dialog object
     * is held at a time.
     */
    private ProgressDialog progressDialog;
    /**
     * Filtered copy of pms holding only messages with non-blank text; this is what the adapter
     * shows.
     */
    private List<PMView> newPmViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports the page view to the existing tracker. On any exception it starts a new session
        // and tries once more. Failures are only logged, so the screen opens either way.
        try {
            mTracker = GoogleAnalyticsTracker.getInstance();
            mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
            mTracker.trackPageView("pm_view");
            mTracker.dispatch();
        } catch (Exception e2) {
            Log.e("Analytics", "Analytics failed!");
            try {
                mTracker = GoogleAnalyticsTracker.getInstance();
                mTracker.startNewSession("UA-XXXXXXXX-X", activity);
                mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
                mTracker.trackPageView("pm_view");
                mTracker.dispatch();
                Log.i("Analytics", "Analytics failed! And restart it successful!");
            } catch (Exception e4) {
                Log.e("Analytics", "Analytics failed! And can not restart it!");
            }
        }

        // The layout must be set before init looks up views. pm_user must be decoded before init,
        // because init puts it in the title text.
        setContentView(R.layout.pm_view);
        BKApplication.getInstance().addActivity(this);
        pmuid = getPMUid(getIntent());
        pm_user = URLDecoder.decode(getPMUser(getIntent()));
        init();

        // Runs on the main thread. Message 1 means the conversation request finished, and the
        // numbered codes after it each show the error string named in their branch. 256 shows the
        // smile panel, and 257 is a smile pick.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Config.debug("PMViewActivity", "get data success");
                        hiddenProgress();
                        try {
                            // get() returns the finished task's response. A null response or a
                            // status other than 200 leaves pms and the list unchanged.
                            HttpResponse response = asyncTask.get();
                            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                                List<PMView> pagePms = PullParser4PMView.loadData(response.getEntity().getContent());
                                if (pagePms != null) {
                                    // Example: page 1 arrives as [A,B,C] and is held as [C,B,A].
                                    // Page 2 arrives as [D,E], becomes [E,D], and then gets the
                                    // held list appended, giving [E,D,C,B,A]. An empty later page
                                    // skips the merge, so pms becomes empty.
                                    Collections.reverse(pagePms);
                                    if (curPage > 1 && pms != null && pagePms.size() > 0) {
                                        pagePms.addAll(pms);
                                    }
                                }
                                // A null parse result also lands here; showData then only hides
                                // the progress dialog.
                                pms = pagePms;
                                showData();
                            }
                        } catch (Exception e) {
                            // Any parse or I/O failure becomes message 272 on this same Handler,
                            // so the user sees the parse error dialog.
                            handler.sendEmptyMessage(272);
                        }
                        break;
                    case 16:
                        hiddenProgress();
                        Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
                        Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
                        break;
                    case 272:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
                        Config.debug(TAG, "parse date error!");
                        break;
                    case 276:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
                        Config.debug(TAG, activity.getString(R.string.e500));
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
                    case 256:
                        hiddenProgress();
                        showSmileData();
                        break;
                    case 257:
                        // arg1 is the index into smiles of the chosen icon. Its key text is
                        // inserted at the cursor of pm_msg, then the panel closes and focus
                        // returns to the input.
                        int position = msg.arg1;
                        pm_msg.getText().insert(pm_msg.getSelectionStart(), smiles.get(position).getKey());
                        hiddenSmileList();
                        pm_msg.requestFocus();
                        break;
                }
            }
        };

        // Handed to AsyncPostPMTask with each send. refresh reloads page 1 and unlocks the input
        // and button that the send click disabled.
        callBack = new CallBack() {
            @Override
            public void refresh() {
                curPage = 1;
                loadPMData(curPage);
                pm_msg.setEnabled(true);
                pm_msg.setText("");
                pm_send.setClickable(true);
            }
        };

        UserUtils.reset();
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hiddenSmileList acts only while the flag is true, so it is forced true first to make the
        // call hide the panel and run the keyboard toggle at startup.
        isSmileShowed = true;
        hiddenSmileList();
    }

    /**
     * Returns the pm_user extra, or null when the intent, its extras or the key is missing.
     * getPMUid below follows the same rule for pmuid.
     */
    private String getPMUser(Intent intent) {
        return (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("pm_user")) ? intent.getExtras().getString("pm_user") : null;
    }

    private String getPMUid(Intent intent) {
        return (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("pmuid")) ? intent.getExtras().getString("pmuid") : null;
    }

    /**
     * Rebuilds the adapter from pms on every call instead of appending, so the merged order built
     * by the Handler is what appears on screen.
     */
    private void showData() {
        if (pms == null) {
            hiddenProgress();
            return;
        }
        if (pms.size() > 0) {
            loaded = true;
            boolean haveRemove = false;
            newPmViews = new ArrayList<PMView>();
            for (PMView pmView : pms) {
                // Messages whose text is null or only whitespace are left out, and one toast
                // reports that at least one was dropped.
                if (pmView.getMessage() != null && pmView.getMessage().trim().length() > 0) {
                    newPmViews.add(pmView);
                } else {
                    haveRemove = true;
                }
            }
            if (haveRemove) {
                Config.toast(activity, activity.getString(R.string.remove_null_object));
            }
            adapter = new ListViewAdapter4PMView(activity, newPmViews, Config.curUser);
            list_pmview.setAdapter(adapter);
            // Scrolls to the last filtered message, since the load-more row sits above the
            // messages.
            list_pmview.setSelection(newPmViews.size() - 1);
            onClickComplete(R.string.footer_normal_tips);
            hiddenProgress();
            if (pms == null) return;
            // If the current user sent the first held message, their avatar is its from-avatar;
            // otherwise it is the to-avatar.
            if (pms.get(0).getMsgfromid().equals(Config.curUser.getUid())) {
                mine_img = pms.get(0).getFromavatar();
            } else {
                mine_img = pms.get(0).getToavatar();
            }
        } else {
            // An empty list means no more pages. noData makes later footer clicks stop requesting.
            onClickComplete(R.string.footer_no_more_data);
            hiddenProgress();
            noData = true;
        }
    }

    private void init() {
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        loading = (FrameLayout) findViewById(R.id.loading);
        top_tip = (TextView) findViewById(R.id.top_tip);
        top_tip.setText("訊息:" + pm_user);
        pm_send = (Button) findViewById(R.id.pm_send);
        btn_smile = (Button) findViewById(R.id.btn_smile);
        pm_msg = (EditText) findViewById(R.id.pm_msg);
        list_pmview = (ListView) findViewById(R.id.list_pm);
        // The load-more layout is attached as a header, not a footer. Tapping it fetches the next
        // page into the top of the list, which matches where the Handler merges it.
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.listview_footer, null);
        footer_loading = (LinearLayout) footerView.findViewById(R.id.footer_loading);
        footer_loading_tips = (TextView) footerView.findViewById(R.id.footer_loading_tips);
        footer_normal = (LinearLayout) footerView.findViewById(R.id.footer_normal);
        footer_normal_tips = (TextView) footerView.findViewById(R.id.footer_normal_tips);
        footer_normal.setOnClickListener(this);
        list_pmview.addHeaderView(footerView);

        flipper_smile = (FrameLayout) findViewById(R.id.flipper_smile);
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);

        btn_home.setOnClickListener(this);
        btn_refresh.setOnClickListener(this);
        pm_send.setOnClickListener(this);
        btn_smile.setOnClickListener(this);

        // Focusing the input closes the smile panel, so the keyboard and the panel are not shown
        // together.
        pm_msg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Config.debug(TAG, "hidden smile list at msg");
                    hiddenSmileList();
                }
            }
        });

        in = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
        out = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
    }

    /**
     * Returns silently when UserUtils.checkUserLogined reports no login. Otherwise it cancels any
     * unfinished request so the Handler only reads the newest task, shows the dialog, and posts
     * uid, page and pmuid with retry(3).
     */
    private void loadPMData(int page) {
        if (!UserUtils.checkUserLogined(this)) return;
        if (asyncTask != null) {
            Config.debug(TAG, "status=" + asyncTask.getStatus());
            if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                asyncTask.cancel(true);
                Config.debug(TAG, "interrupt asynctask");
            }
        }
        showProgress();
        loaded = false;
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
        nameValuePairs.add(new BasicNameValuePair("page", page + ""));
        nameValuePairs.add(new BasicNameValuePair("pmuid", pmuid));
        asyncTask = new AsyncPostDataTask(handler, Constants.URL_PMVIEW, nameValuePairs).retry(3).execute();
        // Set only after the request starts. If the login check returns early, curPage keeps any
        // increment already made by the footer click.
        curPage = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // Starts the main screen and finishes this one, with the same fade transition as
                // the back button.
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
                System.gc();
                break;
            case R.id.btn_refresh:
                // A manual refresh always restarts from page 1, which replaces pms entirely in the
                // Handler.
                UserUtils.reset();
                loadPMData(1);
                break;
            case R.id.footer_normal:
                // After an empty page the footer keeps the no-more-data text and no request is
                // sent.
                if (noData) {
                    onClickComplete(R.string.footer_no_more_data);
                    return;
                }
                noData = false;
                curPage++;
                loadPMData(curPage);
                onClickLoading();
                break;
            case R.id.btn_smile:
                // Three states: smiles not yet loaded starts a load, a visible panel is hidden,
                // and a hidden panel is rebuilt and shown.
                if (!this.isLoaded) {
                    loadSmileFromNet();
                } else if (this.isSmileShowed) {
                    hiddenSmileList();
                } else {
                    showSmileData();
                }
                break;
            case R.id.pm_send:
                // Blank or whitespace-only text shows a toast and sends nothing.
                if (check()) {
                    data = pm_msg.getText().toString().trim();
                    try {
                        sendPM();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Input and button stay locked until the send task calls callBack.refresh.
                    pm_msg.setEnabled(false);
                    pm_send.setClickable(false);
                } else {
                    Config.toast(activity, activity.getString(R.string.tip_data_null));
                }
                break;
        }
    }

    private void showSmileData() {
        // Page count is size/15 + 1 in integer division. For example, 29 smiles give 2 pages and
        // 30 give 3. The main handler is passed in so picks come back as message 257.
        viewFlow.setAdapter(new SmileViewFlowAdapter(activity, this.smiles, smiles.size() / 15 + 1, handler), 0);
        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
        showSmileList();
    }

    private void showSmileList() {
        // Opens the panel only when it is hidden, and moves focus to the send button so the
        // input's focus listener does not close it again.
        if (!this.isSmileShowed && flipper_smile != null) {
            this.isSmileShowed = true;
            flipper_smile.startAnimation(in);
            flipper_smile.setVisibility(View.VISIBLE);
            pm_send.requestFocusFromTouch();
        }
        // Hides the soft keyboard using the window token of the view that currently has focus.
        if (manager.isActive()) {
            Config.debug(TAG, "hidden input");
            manager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hiddenSmileList() {
        // Closes the panel only when it is shown, returns focus to the input and toggles the soft
        // keyboard.
        if (this.isSmileShowed && null != flipper_smile) {
            this.isSmileShowed = false;
            flipper_smile.startAnimation(out);
            flipper_smile.setVisibility(View.GONE);
            pm_msg.requestFocusFromTouch();
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void loadData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    PMViewActivity.this.parseData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PMViewActivity.this.handler.sendEmptyMessage(256);
            }
        }).start();
    }

    /**
     * Fills smiles from the smile list bundled in the app assets. It serves as the fallback when
     * the network or the cache gives nothing usable.
     */
    private void parseData() throws Exception {
        smiles = Pull4Smile.loadData(activity.getResources().getAssets().open("smile/smile.xml"));
        this.isLoaded = true;
    }

    /**
     * Builds a multipart request with the current user's uid, name and password, the partner's
     * uid, pmid 0, the reply text and an empty subject. Only the message and subject bodies set
     * UTF-8 explicitly.
     */
    private void sendPM() throws UnsupportedEncodingException {
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("uid", new StringBody(Config.curUser.getUid()));
        entity.addPart("uname", new StringBody(Config.curUser.getUname()));
        entity.addPart("upsw", new StringBody(Config.curUser.getPassword()));
        entity.addPart("touid", new StringBody(pmuid));
        entity.addPart("pmid", new StringBody("0"));
        entity.addPart("message", new StringBody(data, Charset.forName("UTF-8")));
        entity.addPart("subject", new StringBody("", Charset.forName("UTF-8")));
        Config.debug(TAG, "prepare to send pm data");
        Log.e("sssss", entity.toString());
        Config.toast(this.activity, activity.getString(R.string.sending_msg));
        // The task gets callBack so that after sending it can reload the conversation and unlock
        // the input.
        new AsyncPostPMTask(this.activity, Constants.URL_PMSEND, entity, callBack).retry(3).execute();
    }

    /**
     * Swaps the footer to its loading state while the next page is requested.
     */
    private void onClickLoading() {
        footer_normal.setVisibility(View.GONE);
        footer_loading.setVisibility(View.VISIBLE);
        footer_loading_tips.setText(R.string.footer_loading_tips);
    }

    public void onClickComplete() {
        footer_loading.setVisibility(View.GONE);
        footer_normal.setVisibility(View.VISIBLE);
        footer_normal_tips.setText(R.string.footer_normal_tips);
    }

    /**
     * Resets the footer to its normal state, then replaces the default text with the given string
     * resource.
     */
    public void onClickComplete(int resource) {
        onClickComplete();
        footer_normal_tips.setText(resource);
    }

    private boolean check() {
        return pm_msg.getText().toString().trim().length() > 0;
    }

    /**
     * Reuses a dialog that already exists; otherwise it builds a new non-cancelable one through
     * Config.show_process.
     */
    private void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
        }
        progressDialog.show();
    }

    /**
     * Cancelling and clearing means the next showProgress builds a fresh dialog. Every handler
     * branch calls this, so each finished or failed request removes the spinner.
     */
    private void hiddenProgress() {
        if (null != this.progressDialog) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the logged-in user from saved settings when auto-login is on, before loadPMData
        // checks the login.
        if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
            Config.curUser = UserUtils.getDefault(activity);
        }
        // Reloads page 1 whenever no messages have been shown yet, including after a request that
        // onPause cancelled.
        if (!this.loaded) {
            noData = false;
            loadPMData(1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels an unfinished conversation request so its result is not handled while the screen
        // is paused.
        if ((asyncTask != null) && (asyncTask.getStatus() != AsyncTask.Status.FINISHED)) {
            Log.i(TAG, "cancel async task!");
            asyncTask.cancel(true);
        }

        if (mTracker != null) {
            try {
                // Errors from stopping the analytics session are ignored so pausing always goes on
                // to hide the dialog.
                mTracker.stopSession();
            } catch (Exception e) {
            }
        }
        hiddenProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        activity.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference; cancelling is handled in onPause.
        if (asyncTask != null) {
            asyncTask = null;
        }
    }

    /**
     * Prefers the saved smile file when it is recent. Otherwise it cancels any unfinished smile
     * request and fetches the list again, with the result handled by smileHandler.
     */
    private void loadSmileFromNet() {
        if (FileUtils.exists(activity, Constants.FILE_SMILELIST_ALL)) {
            // The timestamp sits in the file name. The last four characters are dropped and the
            // part after the first dash is parsed as milliseconds. For example, a name like
            // list-5000.dat yields 5000.
            long oldTime = Long.parseLong(Constants.FILE_SMILELIST_ALL.substring(0, Constants.FILE_SMILELIST_ALL.length() - 4).split("-")[1]);
            long nowTime = System.currentTimeMillis();
            // Example: a file stamped 5000 read at 7205000 differs by exactly 7200000, so it is
            // still used; at 7205001 the network is used.
            if ((nowTime - oldTime) <= 7200000L) {	// 如果文件存在且在2小时之内更新则读缓存
                try {
                    smiles = Pull4Smile.loadData(StringUtils.parse(FileUtils.read(activity, Constants.FILE_SMILELIST_ALL)));
                    this.isLoaded = true;
                    showSmileData();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (smileTask != null) {
            Config.debug(TAG, "status=" + smileTask.getStatus());
            if (smileTask.getStatus() != AsyncTask.Status.FINISHED) {
                smileTask.cancel(true);
                Config.debug(TAG, "interrupt asynctask");
            }
        }
        Config.debug(TAG, "get smile data from network");
        // The smile task reports to smileHandler, not the conversation handler, so its results
        // never reach the list code.
        smileTask = new AsyncLoadDataTask(Constants.URL_SMILELIST, smileHandler).retry(3).execute();
    }

    /**
     * Handles only the network smile request. Message 1 parses and caches the response; the other
     * codes show the same error dialogs as the main handler.
     */
    private Handler smileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hiddenProgress();
                    try {
                        HttpResponse response = smileTask.get();
                        parseData(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If smiles were already loaded, the failure is ignored and the existing
                        // list is kept. Otherwise the bundled asset is parsed and shown as a
                        // fallback.
                        if (!(PMViewActivity.this.smiles == null || !PMViewActivity.this.isLoaded)) {
                            return;
                        }
                        try {
                            PMViewActivity.this.parseData();
                            showSmileData();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case 16:
                    hiddenProgress();
                    Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
                    Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
                    break;
                case 272:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
                    Config.debug(TAG, "parse date error!");
                    break;
                case 276:
                    hiddenProgress();
                    Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
                    Config.debug(TAG, activity.getString(R.string.e500));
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
            }
        }
    };

    /**
     * Saves a non-null response body to a file whose name is stamped with the current time, then
     * parses that file and shows the panel. A null response reuses an existing file or, without
     * one, only fills smiles from the asset.
     */
    private void parseData(HttpResponse response) throws IllegalStateException, IOException, XmlPullParserException, Exception {
        String backString;
        if (response != null) {
            InputStream in = response.getEntity().getContent();
            try {
                backString = StringUtils.parse(in);
            } finally {
                in.close();
            }
            // Example: with FILE_SMILELIST_ALL as list-5000.dat and a current time of 9000, the
            // name becomes list-9000.dat. Writing it back to the static field lets the next cache
            // check in loadSmileFromNet read the new time.
            String replaceStr = Constants.FILE_SMILELIST_ALL.substring(0, Constants.FILE_SMILELIST_ALL.length() - 4).split("-")[1];
            String nowTime = String.valueOf(System.currentTimeMillis());
            Constants.FILE_SMILELIST_ALL = Constants.FILE_SMILELIST_ALL.replaceAll(replaceStr, nowTime);
            FileUtils.save(activity, Constants.FILE_SMILELIST_ALL, backString);
        } else if (!FileUtils.exists(activity, Constants.FILE_SMILELIST_ALL)) {
            if (this.smiles == null) {
                parseData();
            }
            return;
        }
        this.smiles = Pull4Smile.loadData(StringUtils.parse(FileUtils.read(activity, Constants.FILE_SMILELIST_ALL)));
        isLoaded = true;
        showSmileData();
    }

    /**
     * Lets AsyncPostPMTask ask this screen to reload after a reply is sent; refresh is its only
     * method.
     */
    public interface CallBack {
        void refresh();
    }
}
