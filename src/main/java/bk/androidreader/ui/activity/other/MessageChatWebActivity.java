/*
 * Shows a private-message conversation rendered by a web page in a WebView, with a text box and a
 * paged emoji panel for writing replies. The face list is built off the main thread from
 * BkFaceRepo, cut into pages of 21, and turned into grid pages with indicator dots once the
 * handler receives MESSAGE_INITFACE_WAHT. Sending goes through SendMessagePresenter, and a
 * successful send or event 1015 reloads the page. Links other than the conversation URL open in
 * BKAgentBrowserActivity, and profile taps arrive as handler messages that open
 * UserCenterActivity. The scroll position is saved before leaving and restored on restart.
 */
package bk.androidreader.ui.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFaceBean;
import bk.androidreader.domain.event.MessageChatEvent;
import bk.androidreader.domain.face.BKEditViewFaceParse;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.domain.face.BkFaceRepo;
import bk.androidreader.domain.utils.DynamicJsInterface;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.SendMessagePresenterImpl;
import bk.androidreader.presenter.interfaces.SendMessagePresenter;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.adapter.FaceGridAdapter;
import bk.androidreader.ui.adapter.FaceViewPagerAdapter;
import bk.androidreader.ui.widget.BKWebView;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.FileUtils;
import com.bk.sdk.common.utils.SystemUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天详情
 */
public class MessageChatWebActivity extends BKBaseActivity<MessageChatEvent> implements FaceGridAdapter.OnFaceClickListener, SendMessagePresenter.View {

    @BindView(R.id.vs_loading_gif)
    ViewStub vs_loading_gif;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.message_content)
    BKWebView message_WebView;
    /**
     * 输入框
     **/
    @BindView(R.id.edit_message)
    EditText edit_message;
    /**
     * 发送按钮
     **/
    @BindView(R.id.btn_chat_send)
    TextView btn_chat_send;

    @BindView(R.id.faceImgLayout)
    LinearLayout faceImgLayout;
    @BindView(R.id.faceViewPager)
    ViewPager faceViewPager;
    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;

    @BindView(R.id.text_msg_all)
    TextView text_msg_all;

    /**
     * Created and registered in initData; used by the send button, which calls back
     * onSendMessageSuccess or onSendMessageFailed.
     */
    private SendMessagePresenter mSendMessagePresenter;

    /**
     * Flat list of every face, each a map holding "faceCode" and "facePath"; replaced whole in
     * onNext before pages are cut from it.
     */
    private ArrayList<HashMap<String, String>> faceList;
    /**
     * One indicator dot per face page; the dot of the shown page is kept disabled and all others
     * enabled.
     */
    private ArrayList<ImageView> pointList;
    private ArrayList<View> faceViews;
    /**
     * Face pages, each at most FACE_PAGE_SIZE maps; its size decides how many grid pages and dots
     * initFaceView builds.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> listGrid;

    /**
     * Handler what code posted when the face list has loaded, so the grid pages are built on the
     * handler's thread.
     */
    private final int MESSAGE_INITFACE_WAHT = 116;
    /**
     * Kept so a running face load can be disposed before a new one starts and when the activity is
     * destroyed.
     */
    private Disposable mInitFaceDisposable;
    /**
     * Three rows of seven, matching the seven columns set on each grid.
     */
    private final int FACE_PAGE_SIZE = 3 * 7; //7列
    private String touid,pmname;
    private final static String KEY_PM_URL = "pmweburl";
    /**
     * Conversation page URL from the intent extras; it stays empty if there were no extras, and it
     * is the one URL the WebView may load itself.
     */
    private String pmWebUrl = "";
    /**
     * Set by a long press on the input and read by the text watcher, so smiley tags are turned
     * into images only after a paste-style edit.
     */
    private boolean isCopy = false;
    private boolean isPrivatePm = false;

    /**
     * Vertical scroll of the WebView recorded before opening a user profile; zero means nothing to
     * restore.
     */
    private int webScrollY = 0;
    /**
     * Placeholder page loaded over the content on load errors and on back, so the old conversation
     * no longer shows.
     */
    private String errorHtml = "<html><body><h1></h1></body></html>";

    /**
     * 获取对应的表情数据
     */
    private ArrayList<HashMap<String, String>> getFaceData(int page) {
        // Worked case: 50 faces, page 2 gives start 42 and end 63, clamped to 50, so the page
        // holds 8 faces; callers only ask for pages below the ceiling count, so start never passes
        // the size.
        int startIndex = page * FACE_PAGE_SIZE;
        int endIndex = startIndex + FACE_PAGE_SIZE;
        if (endIndex > faceList.size())
            endIndex = faceList.size();
        ArrayList<HashMap<String, String>> faceList1 = new ArrayList<HashMap<String, String>>();
        // The items are put in a new list rather than kept as a subList view, so each page is
        // independent of later changes to faceList.
        faceList1.addAll(faceList.subList(startIndex, endIndex));
        return faceList1;
    }

    private String getScreenViewName() {
        // The screen name sent on resume depends on the isPrivatePm extra.
        if (isPrivatePm) return "friend_pm";
        return "message_pm_detail";
    }

    /**
     * Resets page, dot and view lists and clears the dot layout, then loads faces asynchronously;
     * initFaceView runs after completion through the handler, or directly on error.
     */
    private void initFaceData() {
        pointList = new ArrayList<>();
        faceViews = new ArrayList<>();
        listGrid = new ArrayList<>();
        pointLayout.removeAllViews();

        // Cancels an earlier load so two subscriptions never fill listGrid at once.
        if (mInitFaceDisposable != null) mInitFaceDisposable.dispose();

        BkFaceRepo.getInstance()
                .getFaceList()
                .map(data -> {
                    // This local list shadows the faceList field; the field is only set on the
                    // main thread in onNext.
                    ArrayList<HashMap<String, String>> faceList = new ArrayList<>();

                    for (BKFaceBean.Data faceData : data) {
                        List<BKFaceBean.Data.Items> items = faceData.getItems();
                        // Groups without items are skipped instead of failing the whole load.
                        if (items == null) continue;
                        for (BKFaceBean.Data.Items item : items) {

                            // Each face keeps its search code for the inserted tag and the image
                            // path resolved from that code.
                            String imgUrl = BkFaceRepo.getInstance().getFindImagePathBy(item.getSearch());
                            HashMap<String, String> map = new HashMap<>();

                            map.put("faceCode", item.getSearch());
                            map.put("facePath", imgUrl);

                            faceList.add(map);
                        }
                    }

                    return faceList;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<HashMap<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mInitFaceDisposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<HashMap<String, String>> data) {
                        // faceList must be set before the loop, since getFaceData reads the field.
                        faceList = new ArrayList<>(data);

                        // Rounds up so a partial last page is kept: 50 faces give ceil(50 / 21.0)
                        // = 3 pages, and an empty list gives 0 pages and no grid.
                        int maxPage = (int) Math.ceil(data.size() / (double) FACE_PAGE_SIZE);

                        for (int page = 0; page < maxPage; page++) {
                            listGrid.add(getFaceData(page));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the panel is still built from whatever pages exist, which may
                        // be none.
                        initFaceView();
                    }

                    @Override
                    public void onComplete() {
                        // Building the views is deferred to onHandler through the shared handler
                        // rather than done here.
                        mHandler.sendEmptyMessage(MESSAGE_INITFACE_WAHT);
                    }
                });

    }

    @SuppressLint("InflateParams")
    private void initFaceView() {
        try {
            for (int i = 0; i < listGrid.size(); i++) {

                View gridView = LayoutInflater.from(this).inflate(R.layout.item_face_view, null);

                GridView gridView1 = gridView.findViewById(R.id.faceGV);
                gridView1.setNumColumns(7);
                gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView1.setHorizontalSpacing(1);
                gridView1.setVerticalSpacing(1);
                gridView1.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView1.setCacheColorHint(0);
                gridView1.setPadding(0, 0, 0, 0);
                gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
                gridView1.setGravity(Gravity.CENTER);

                FaceGridAdapter faceGridAdapter = new FaceGridAdapter(this, listGrid.get(i), R.layout.item_face_image);

                faceGridAdapter.setOnFaceClickListener(this);
                // When the adapter reports a row size, the pager height is set to three rows plus
                // padding: a row size of 60 with a padding of 30 gives (60 + 30) * 3 = 270.
                faceGridAdapter.setOnStickerCreated(rowSize -> {
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    float padding = getResources().getDimension(R.dimen.x30);
                    int height = (rowSize + (int) padding) * 3;
                    params.height = height;
                    faceViewPager.setLayoutParams(params);
                });
                gridView1.setAdapter(faceGridAdapter);

                faceViews.add(gridView);

                ImageView pointImageView = new ImageView(activity);
                pointImageView.setBackgroundResource(R.drawable.guide_indicator_bg);

                // The first page starts as the selected one, shown by its disabled dot.
                if (i == 0) {
                    pointImageView.setEnabled(false);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(5, 5, 5, 5);
                params.gravity = Gravity.CENTER_VERTICAL;

                pointLayout.addView(pointImageView, params);

                pointList.add(pointImageView);
            }

            FaceViewPagerAdapter faceViewPagerAdapter = new FaceViewPagerAdapter(faceViews);
            faceViewPager.setAdapter(faceViewPagerAdapter);
            faceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Only the dot at the selected index is disabled; every other dot is
                    // re-enabled, so exactly one appears selected.
                    for (int j = 0; j < pointList.size(); j++) {
                        if (j == i) {
                            pointList.get(i).setEnabled(false);
                        } else {
                            pointList.get(j).setEnabled(true);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    private void initWebView() {
        message_WebView.initWebView();
        WebSettings settings = message_WebView.getSettings();

        // The bridge gets the same mHandler that onHandler serves, so messages with what 2 and 5
        // can come from the page script.
        message_WebView.addJavascriptInterface(new DynamicJsInterface(mHandler), "app");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        message_WebView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);

        // With a network the normal cache rules apply; offline, cached content is used before
        // trying the network.
        if (SystemUtils.checkNet(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置缓存模式
        }

        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // 开启 Application Cache 功能
        settings.setAppCachePath(FileUtils.getFolderPath(this, BKConfig.AppWebPath));
        settings.setAppCacheEnabled(true);

        message_WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress the loading view is hidden and the page is scrolled to the
                // bottom of its body, so the latest messages are in view.
                if (newProgress == 100) {
                    if (vs_loading_gif != null) {
                        vs_loading_gif.setVisibility(android.view.View.GONE);
                    }
                    hideProgress();
                    view.loadUrl("javascript:(function(){ window.scrollTo(0,document.body.scrollHeight);})()");
                }
            }
        });

        message_WebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                final String url = request.getUrl().toString();
                // Any non-empty URL other than the conversation URL opens in
                // BKAgentBrowserActivity, and returning true stops this WebView from loading it.
                if (!TextUtils.isEmpty(url) && !pmWebUrl.equals(url)) {
                    Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
                    intent.putExtra("url", request.getUrl().toString());
                    showActivity(activity, intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView webView, final String url) {
                super.onPageFinished(webView, url);
                if (vs_loading_gif != null) {
                    vs_loading_gif.setVisibility(android.view.View.GONE);
                }
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The content is swapped for the placeholder and text_msg_all is shown; tapping it
                // reloads pmWebUrl in widgetClick.
                view.loadData(errorHtml, "text/html", "UTF-8");
                text_msg_all.setVisibility(android.view.View.VISIBLE);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main-frame load replaces the page; failures of images or scripts
                // inside the page are ignored.
                if (request.isForMainFrame()) {
                    view.loadData(errorHtml, "text/html", "UTF-8");
                    text_msg_all.setVisibility(android.view.View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
                // Same rule as the request-based overload, for the older callback that passes the
                // URL as a string.
                if (!TextUtils.isEmpty(urlStr) && !pmWebUrl.equals(urlStr)) {
                    Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
                    intent.putExtra("url", urlStr);
                    showActivity(activity, intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, urlStr);
                }

            }

        });

        message_WebView.loadUrl(pmWebUrl);
    }

    @Override
    public void initData() {
        super.initData();

        // Without extras the defaults stay: touid and pmname stay null and pmWebUrl stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            touid = bundle.getString("pmuid", "");
            pmname = bundle.getString("pmname", "");
            pmWebUrl = bundle.getString(KEY_PM_URL, "");
            isPrivatePm = bundle.getBoolean("isPrivatePm", false);
        }


        mSendMessagePresenter = new SendMessagePresenterImpl(activity, this);
        // Registered so the presenter follows the activity lifecycle through the base class.
        registerPresenter((LifecyclePresenter) mSendMessagePresenter);

        initFaceData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The title is the pmname extra read in initData, so it may be null if there were no
        // extras.
        top_title_tv.setText(pmname);


        edit_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Tags are parsed only after a long press set isCopy; isCopy is cleared first so
                // later edits do not parse again until the next long press.
                if (s.toString().contains("[smiley]") && s.toString().contains("[/smiley]") && isCopy) {
                    isCopy = false;
                    BKEditViewFaceParse.parse(activity, s);
                    // The cursor goes to the length taken before parsing, which is the end of the
                    // text as it was typed or pasted.
                    edit_message.setSelection(content.length());
                    edit_message.requestFocus();
                }

                // Send is disabled only for empty text; whitespace-only text enables it, and the
                // click handler then rejects it after trimming.
                if (TextUtils.isEmpty(content)) {
                    btn_chat_send.setEnabled(false);
                } else {
                    btn_chat_send.setEnabled(true);
                }

            }
        });
        edit_message.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isCopy = true;
                // Returning false lets the normal long-press menu for paste still appear.
                return false;
            }
        });

        // The loading view is shown from the start and hidden when progress reaches 100 or the
        // page finishes; the back button is looked up only after the stub is inflated.
        vs_loading_gif.inflate();
        findViewById(R.id.top_loading_back).setOnClickListener(this);

        initWebView();

    }

    @Override
    public void onBackPressed() {
        // Before leaving, the WebView is hidden, stopped and given the placeholder so no page work
        // carries on during the exit.
        KeyboardUtils.hideSoftInput(activity);
        if (message_WebView != null) {
            message_WebView.setVisibility(android.view.View.GONE);
            message_WebView.stopLoading();
            message_WebView.loadData(errorHtml, "text/html", "UTF-8");
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late face load from posting MESSAGE_INITFACE_WAHT after the
        // activity is gone.
        if (mInitFaceDisposable != null) mInitFaceDisposable.dispose();
        try {
            if (message_WebView != null) {
                message_WebView.removeAllViews();
                message_WebView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFaceClick(HashMap<String, String> data) {
        // A face picked from the panel is already a span, so the paste parsing in the text watcher
        // must not run for it.
        isCopy = false;

        String code = data.get("faceCode");
        String url = data.get("facePath");
        SpannableString spannableString = BKFaceUtils.addFace(activity, url, "[smiley]" + code + "[/smiley]");

        if (spannableString != null) {
            int index = edit_message.getSelectionStart();
            Editable editable = edit_message.getEditableText();
            // With no cursor or the cursor at the end, the face is appended; an empty box with
            // cursor 0 also takes this branch since 0 >= length 0.
            if (index < 0 || index >= editable.length()) {
                editable.append(" ");
                editable.append(spannableString);
                editable.append(" ");
            } else {
                // Worked case: cursor 5 and a span of length 20 put a space at 5, the span at 6 to
                // 25 and a space at 26, and the cursor moves to 27, right after the closing space.
                editable.insert(index, " ");
                editable.insert(index + 1, spannableString);
                editable.insert(index + 1 + spannableString.length(), " ");
                edit_message.setText(editable);
                edit_message.setSelection(index + 1 + spannableString.length() + 1);
            }
        }
    }

    @Override
    public void setRootView() {
        // Lets the text-selection action bar overlay the layout rather than push it down.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setContentView(R.layout.activity_message_chat_web);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.faceBtn, R.id.btn_chat_send, R.id.edit_message, R.id.text_msg_all})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.faceBtn:
                // The face button toggles between the keyboard and the face panel so only one of
                // them is shown.
                if (faceImgLayout.isShown()) {
                    edit_message.requestFocus();
                    KeyboardUtils.showSoftInput(MessageChatWebActivity.this, edit_message);

                    faceImgLayout.setVisibility(android.view.View.GONE);
                } else {
                    KeyboardUtils.hideSoftInput(MessageChatWebActivity.this);
                    faceImgLayout.setVisibility(android.view.View.VISIBLE);
                }

                break;
            case R.id.edit_message:
                if (faceImgLayout.isShown()) {
                    faceImgLayout.setVisibility(android.view.View.GONE);
                }
                break;
            case R.id.btn_chat_send:
                // The text is trimmed before the empty check, so whitespace-only input gives the
                // empty-message toast and is not sent.
                String content = edit_message.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_chat_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The box is cleared before the request goes out; the result comes back through
                // onSendMessageSuccess or onSendMessageFailed.
                edit_message.setText("");
                mSendMessagePresenter.sendMessage(touid, content);

                KeyboardUtils.hideSoftInput(activity);
                faceImgLayout.setVisibility(android.view.View.GONE);

                break;
            case R.id.top_back_btn:
            case R.id.top_loading_back:
                onBackPressed();
                break;

            // Retry after a load error: reloads the conversation URL, shows progress and hides the
            // retry text again.
            case R.id.text_msg_all:
                if (message_WebView != null) {
                    message_WebView.loadUrl(pmWebUrl);
                    showProgress();
                    text_msg_all.setVisibility(android.view.View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open face panel and consumes the key; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (faceImgLayout.isShown()) {
                faceImgLayout.setVisibility(android.view.View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSendMessageSuccess(String message) {
        CustomToast.makeText(message);
        if (message_WebView != null) {
            // The page is reloaded so the sent message appears in the conversation.
            message_WebView.reload();
        }
        FirebaseManager.getInstance().sendPmEvent("send_pm");
    }

    @Override
    public void onSendMessageFailed(String message) {
        CustomToast.makeText(message);
    }

    /**
     * 监听页面eventBus事件
     *
     * @param event 事件
     */
    @Override
    @Subscribe
    public void onEventMainThread(MessageChatEvent event) {
        switch (event.getEventId()) {
            // Event 1015 reloads the conversation page; all other events are ignored.
            case 1015:

                if (message_WebView != null) {
                    message_WebView.reload();
                }

                break;
            default:
                break;
        }
    }


    /**
     * 此Activity的所有消息面板事件集合
     */
    @Override
    public void onHandler(android.os.Message msg) {
        switch (msg.what) {
            // Builds the face pages once the load has finished, see initFaceData.
            case MESSAGE_INITFACE_WAHT:
                initFaceView();
                break;

            // Opens a user profile from the uid, userName and userAvatar in the message bundle,
            // each defaulting to an empty string; errors are printed and the activity stays.
            case 2:

                try {
                    //跳转个人中心前记录下webview滚动的位置
                    webScrollY = message_WebView.getScrollY();
                    Bundle data = msg.getData();

                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    intent.putExtra("isMessageChat",true);
                    intent.putExtra("uid", data.getString("uid", ""));
                    intent.putExtra("username", data.getString("userName", ""));
                    intent.putExtra("userhead", data.getString("userAvatar", ""));
                    showActivity(activity, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Logs the screen view and scrolls the page back to its top.
            case 5:
                FirebaseManager.getInstance().sendScreenView("message_pm_detail");
                message_WebView.loadUrl("javascript:(function(){ window.scrollTo(0,0);})()");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //恢复之前记录的webview滚动位置
        if (message_WebView != null && webScrollY > 0) {
            message_WebView.scrollTo(0, webScrollY);
            webScrollY = 0;
        }
    }

    @Override
    protected void onResume() {
        // The screen view is reported before the base resume runs, with the name chosen by
        // isPrivatePm.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }

}
