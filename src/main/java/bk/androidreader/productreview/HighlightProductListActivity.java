/*
 * Shows a paged list of attention-type products inside HighlightProductActivityGroup, whose static
 * group is used as the Context. Each time it starts or gets a new intent, it first shows page one
 * from a local JSON cache, then posts a request only if FileUtils says the cache has expired.
 * loadDataFromNet runs AsyncPostDataTask, which reports back to the Handler with a message code.
 * The Handler merges pages into mProductData and calls showData, which rebinds the list, caches
 * fresh page-one data and sets the footer. Tapping the footer loads the next page, and tapping a
 * product opens its details in the group.
 */
package bk.androidreader.productreview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.db.DataHelper;
import bk.androidreader.model.product.Product;
import bk.androidreader.model.product.ProductData;
import bk.androidreader.productreview.adapter.ListView4Product;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HighlightProductListActivity extends Activity implements
        OnClickListener {
    /**
     * Put in front of each error message the handler shows in a dialog or logs, but not in front
     * of the server's own message when statu is 0.
     */
    protected static final String CODE = "Code:28 ";
    private static final String TAG = HighlightProductListActivity.class
            .getSimpleName();
    // 所在的ActivityGroup
    private Context activity = HighlightProductActivityGroup.mGroup;
    private Button btn_back;
    private ListView list;
    private TextView tips;
    private Handler handler;
    private ProgressDialog progressDialog;
    /**
     * Holds the latest request. Each load replaces it, and the handler reads its response from
     * whatever task this field holds at that moment.
     */
    private AsyncTask<Void, Void, HttpResponse> asyncTask;
    /**
     * Cleared at the start of every request and set once a response reports current == total. When
     * set, footer taps load nothing and the footer stays hidden.
     */
    private boolean noMore;

    /**
     * Page last requested or shown; showData overwrites it with the current page of the data.
     */
    private int curPage;

    private LinearLayout footerView;
    private LinearLayout footer_loading;
    private TextView footer_loading_tips;
    private LinearLayout footer_normal;
    private TextView footer_normal_tips;

    private ListView4Product mAdapter;
    /**
     * Accumulated result: a page-one response replaces it, and later pages append to its list. The
     * adapter is built over that same list, so an append followed by notifyDataSetChanged is
     * enough to show the new rows.
     */
    private ProductData mProductData;

    private DataHelper mDataHelper;

    /**
     * True only from the arrival of network data until showData runs. This lets showData cache
     * data fresh from the server but not data that was just read from the cache.
     */
    private boolean isLastest = false;

    private GoogleAnalyticsTracker mTracker;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Sends the version custom variable and a page view for page 1. If any step throws,
            // the catch starts a new tracker session and repeats the same calls once, logging the
            // outcome.
            mTracker = GoogleAnalyticsTracker.getInstance();
            mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
            mTracker
                    .trackPageView("product_list?type=attention&page=1");
            mTracker.dispatch();
        } catch (Exception e) {
            Log.e("Analytics", "Analytics failed!");
            try {
                mTracker = GoogleAnalyticsTracker.getInstance();
                mTracker.startNewSession("UA-XXXXXXXX-X", activity);
                mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
                mTracker
                        .trackPageView("product_list?type=attention&page=1");
                mTracker.dispatch();
                Log.i("Analytics", "Analytics failed! And restart it successful!");
            } catch (Exception e2) {
                Log.e("Analytics", "Analytics failed! And can not restart it!");
            }
        }
        setContentView(R.layout.product_review_list);
        init();
        // Created on the main thread, so every message from the task is handled here. Code 1 means
        // success, and the other codes show an error dialog.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Resets the footer from its loading state before any outcome is handled.
                onClickComplete();
                switch (msg.what) {
                    case 1:
                        Config.debug(TAG, "get data success");
                        hiddenProgress();
                        try {
                            // Any exception here, including a JSON error thrown from parseData,
                            // falls to the catch and is reported as code 288.
                            HttpResponse response = asyncTask.get();
                            if (response != null
                                    && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                ProductData temp = parseData(response);
                                if (temp != null) {
                                    // statu 0 means the server refused the request: its msg is
                                    // shown and the list is left as it was.
                                    if (temp.getStatu() == 0) {
                                        Config
                                                .show_dialog(
                                                        activity,
                                                        getString(R.string.tips),
                                                        new StringBuilder().append(
                                                                temp.getMsg()).toString(),
                                                        true).show();
                                    } else {
                                        // Example with total 3: page 1 replaces mProductData, and
                                        // page 2 is appended with current set to 2. Page 3 is
                                        // appended, current set to 3 and noMore set, so no further
                                        // page is asked for.
                                        if (temp.getCurrent() == 1) {
                                            mProductData = temp;
                                            if (temp.getCurrent() == temp.getTotal()) {
                                                noMore = true;
                                            }
                                        } else {
                                            if (temp.getCurrent() == temp.getTotal()) {
                                                mProductData.getList()
                                                        .addAll(temp.getList());
                                                noMore = true;
                                            } else {
                                                mProductData.getList()
                                                        .addAll(temp.getList());
                                            }
                                            mProductData.setCurrent(temp.getCurrent());
                                        }
                                        // A total of 0 means no products: the footer is hidden and
                                        // the no-data tips are shown.
                                        if (mProductData.getTotal() == 0) {
                                            footerView.setVisibility(View.GONE);
                                            if (tips != null) {
                                                tips.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            footerView
                                                    .setVisibility(View.VISIBLE);
                                            if (tips != null) {
                                                tips.setVisibility(View.GONE);
                                            }
                                        }
                                        isLastest = true;
                                        showData();
                                    }
                                } else {
                                    // A null parse result is reported like a parse exception.
                                    handler.sendEmptyMessage(288);
                                }
                            } else {
                                // A null or non-200 response only closes the progress dialog; no
                                // error is shown.
                                hiddenProgress();
                            }
                        } catch (Exception e) {
                            handler.sendEmptyMessage(288);
                        }
                        break;
                    // The other codes come from the task. Each closes the progress dialog and
                    // shows CODE plus the matching error string.
                    case 16:
                        hiddenProgress();
                        Config.show_dialog(
                                activity,
                                "錯誤",
                                CODE
                                        + activity
                                        .getString(R.string.get_data_from_server_error))
                                .show();
                        Config.debug(
                                TAG,
                                CODE
                                        + activity
                                        .getString(R.string.get_data_from_server_error));
                        break;
                    case 272:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.parse_data_error)).show();
                        Config.debug(TAG, "parse date error!");
                        break;
                    case 288:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e400)).show();
                        Config.debug(TAG, activity.getString(R.string.e400));
                        break;
                    case 289:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e401)).show();
                        Config.debug(TAG, activity.getString(R.string.e401));
                        break;
                    case 277:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e403)).show();
                        Config.debug(TAG, activity.getString(R.string.e403));
                        break;
                    case 278:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e404)).show();
                        Config.debug(TAG, activity.getString(R.string.e404));
                        break;
                    case 276:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e500)).show();
                        Config.debug(TAG, activity.getString(R.string.e500));
                        break;
                    case 279:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e501)).show();
                        Config.debug(TAG, activity.getString(R.string.e501));
                        break;
                    case 280:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e502)).show();
                        Config.debug(TAG, activity.getString(R.string.e502));
                        break;
                    case 281:
                        hiddenProgress();
                        Config.show_dialog(activity, "提示",
                                CODE + activity.getString(R.string.e503)).show();
                        Config.debug(TAG, activity.getString(R.string.e503));
                        break;
                }
            }
        };

        /** load cache early **/
        loadCache();

        // Created before the request; showProgress reuses it because it is no longer null.
        progressDialog = Config.show_process(activity,
                activity.getString(R.string.loading_data), false);
        curPage = 1;
        // The network is asked only when FileUtils.expire reports the cache file as older than the
        // 86400 limit; otherwise the cached page shown above stays.
        if (FileUtils.expire(activity, "product_category_attention.json", 86400)) {
            loadDataFromNet(curPage);
        } else {
            Log.d(TAG, "need not request for list");
        }
        // Opened after the first load starts; until then item taps skip the database save.
        mDataHelper = new DataHelper(getBaseContext());
    }

    /**
     * Reached when the group restarts this list with SINGLE_TOP. It repeats the cache-then-refresh
     * steps but keeps the existing DataHelper.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /** load cache early **/
        loadCache();

        progressDialog = Config.show_process(activity,
                activity.getString(R.string.loading_data), false);
        curPage = 1;
        if (FileUtils.expire(activity, "product_category_attention.json", 86400)) {
            loadDataFromNet(curPage);
        } else {
            Log.d(TAG, "need not request for list");
        }
    }

    /**
     * Builds the POST fields act, uid and page, then starts a new task whose outcome reaches the
     * handler.
     */
    private void loadDataFromNet(int page) {
        showProgress();
        noMore = false;
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("act", "attention"));
        // Without a logged-in user the request is sent with uid "1".
        if (Config.curUser != null) {
            Config.debug(TAG, "post user id->" + Config.curUser.getUid());
            nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser
                    .getUid()));
        } else {
            nameValuePairs.add(new BasicNameValuePair("uid", "1"));
        }
        // Zero or negative pages are sent as "1"; page 3 is sent as "3".
        nameValuePairs.add(new BasicNameValuePair("page",
                page <= 0 ? "1" : new StringBuilder().append(page).toString()));
        // An unfinished earlier request is cancelled before the field is replaced, because the
        // handler reads whichever task the field holds.
        if (asyncTask != null) {
            Config.debug(TAG, "status=" + asyncTask.getStatus());
            if (asyncTask.getStatus() != Status.FINISHED) {
                asyncTask.cancel(true);
                Config.debug(TAG, "interrupt asynctask");
            }
        }
        // The task is run with retry(2) and no parameters; its result is only read back through
        // the handler.
        asyncTask = new AsyncPostDataTask(handler,
                bk.androidreader.config.Constants.URL_PRODUCT_LIST, nameValuePairs)
                .retry(2).execute(new Void[0]);
    }

    /**
     * Reads and parses the cache file only if it exists, logging read or parse failures. It then
     * calls showData, which does nothing if mProductData ends up null.
     */
    private void loadCache() {
        String json = null;
        if (FileUtils.exists(activity, "product_category_attention.json")) {
            try {
                json = FileUtils.read(activity, "product_category_attention.json");
            } catch (IOException e) {
                Log.e(TAG, "read cache data of thread list failed!");
            }
            try {
                mProductData = new Gson().fromJson(json, ProductData.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "error on parse cache json data to Object!");
            }
            showData();
        }
    }

    /**
     * Binds mProductData to the list, shows or hides the no-data tips, and decides whether the
     * footer is shown.
     */
    private void showData() {
        if (mProductData != null) {
            if (mProductData.getList().size() <= 0) {
                if (tips != null) {
                    tips.setVisibility(View.VISIBLE);
                }
            } else {
                if (tips != null) {
                    tips.setVisibility(View.GONE);
                }
            }
            curPage = mProductData.getCurrent();
            // A new adapter is made only for page one. Later pages reuse it because they append to
            // the list it already wraps.
            if (curPage == 1) {
                mAdapter = new ListView4Product(activity, mProductData
                        .getList(), R.layout.product_review_list_item);
                list.setAdapter(mAdapter);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            onClickComplete();
            // Only fresh page-one data is cached, so cached data that is shown again is not
            // rewritten.
            if (curPage == 1 && isLastest) {
                saveCache(mProductData);
            }
            isLastest = false;
            // Posted so it runs after the list lays out the new rows, when the visible positions
            // are current. The footer appears only if the rows overflow the screen and more pages
            // remain.
            list.post(new Runnable() {
                @Override
                public void run() {
                    if (isFillScreenItem()) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }

                    if (noMore == true) {
                        footerView.setVisibility(View.GONE);
                    }
                }
            });
            hiddenProgress();
        }
    }

    /**
     * Writes the data as JSON only when statu is 1 and the list has at least one product, so empty
     * or refused results never replace the cache.
     */
    private void saveCache(ProductData data) {
        Log.d(TAG, "try to save cache");
        if (data != null && data.getStatu() == 1 && data.getList() != null
                && data.getList().size() > 0) {
            try {
                FileUtils.save(activity, "product_category_attention.json",
                        new Gson().toJson(data));
            } catch (IOException e) {
                Log.e(TAG, "save product list cache failed!");
            }
        } else {
            Log.e(TAG, "not cache product list data!");
        }
    }

    /**
     * A body read failure is logged and leaves json null. A JsonSyntaxException from Gson is not
     * caught here, so it reaches the handler's catch.
     */
    private ProductData parseData(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return null;
        }
        Gson mGson = new Gson();
        String json = null;
        ProductData data = null;
        try {
            json = EntityUtils.toString(httpResponse.getEntity());
        } catch (IOException e) {
            Log.e(TAG, "return data parse failed!");
        }
        data = mGson.fromJson(json, ProductData.class);
        return data;
    }

    private void init() {
        btn_back = (Button) findViewById(R.id.btn_back);
        // The back button is relabelled as refresh, and tapping it reloads page 1.
        btn_back.setText(getString(R.string.txt_refresh));
        list = (ListView) findViewById(R.id.list);
        tips = (TextView) findViewById(R.id.tips);
        tips.setText(getString(R.string.no_data));

        // The footer is inflated with the group context and added once, so its position comes
        // after the last product.
        footerView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.listview_footer2, null);

        footer_loading = (LinearLayout) footerView
                .findViewById(R.id.footer_loading);
        footer_loading_tips = (TextView) footerView
                .findViewById(R.id.footer_loading_tips);
        footer_normal = (LinearLayout) footerView
                .findViewById(R.id.footer_normal);
        footer_normal_tips = (TextView) footerView
                .findViewById(R.id.footer_normal_tips);
        footer_normal.setOnClickListener(this);
        list.addFooterView(footerView);

        btn_back.setOnClickListener(this);
        // Consumes every touch on the tips view.
        tips.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long itemId) {
                // Rejects -1 and any position at or past the list size, such as the footer at
                // position size.
                if (position != -1 && mProductData != null
                        && mProductData.getList() != null
                        && mProductData.getList().size() > 0
                        && position < mProductData.getList().size()) {
                    Product t = mProductData.getList().get(position);
                    if (t != null && mDataHelper != null) {
                        // Records the tapped product in the local database before opening it.
                        long id = mDataHelper.saveProduct(t);
                        Log.d(TAG, "save one record to db , id is " + id);
                    }
                    if (t != null) {
                        // The details page runs inside the group under the id "details", and its
                        // window replaces the group's content. The "id" extra carries the product
                        // id as a string.
                        Intent intent = new Intent(activity,
                                ProductDetails4HighlightActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("id", new StringBuilder().append(
                                t.getId()).toString());
                        Window w3 = HighlightProductActivityGroup.mGroup
                                .getLocalActivityManager().startActivity(
                                        "details", intent);
                        View view2 = w3.getDecorView();
                        HighlightProductActivityGroup.mGroup
                                .setContentView(view2);
                        overridePendingTransition(R.anim.enteralpha,
                                R.anim.exitalpha);
                    }
                }
            }
        });
    }

    /**
     * Creates a new dialog if hiddenProgress has dropped the old one.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = Config.show_process(activity,
                    activity.getString(R.string.loading_data), false);
        }
        progressDialog.show();
    }

    /**
     * Cancels the dialog and drops it, so the next showProgress builds a fresh one.
     */
    private void hiddenProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Left empty on purpose, because the group forwards Back here and the list page does nothing
     * on Back.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Closes the database helper and clears it, so later item taps skip the save.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "destroy list!");
        if (mDataHelper != null) {
            mDataHelper.close();
            mDataHelper = null;
        }
    }

    /** 正在加载 **/
    private void onClickLoading() {
        /** 正在加载时隐藏其他,而显示Loading **/
        footer_normal.setVisibility(View.GONE);
        // Footer loading state: the tap prompt is hidden and the loading row is shown.
        footer_loading.setVisibility(View.VISIBLE);
        footer_loading_tips.setText(R.string.footer_loading_tips);
    }

    /** 完成响应的动作后显示 **/
    public void onClickComplete() {
        // Footer idle state, with the default tap prompt.
        footer_loading.setVisibility(View.GONE);
        footer_normal.setVisibility(View.VISIBLE);
        footer_normal_tips.setText(R.string.footer_normal_tips);
    }

    /** 需要根据情况进行显示 **/
    public void onClickComplete(int resource) {
        // Same idle state but with other text, such as the no-more-data notice.
        onClickComplete();
        footer_normal_tips.setText(resource);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                curPage = 1;
                loadDataFromNet(curPage);
                break;
            case R.id.footer_normal:
                // A finished task puts the footer in its loading state, while a running task is
                // cancelled and the prompt is restored.
                if (null != asyncTask
                        && asyncTask.getStatus() == Status.FINISHED) {
                    onClickLoading();
                } else if (null != asyncTask) {
                    asyncTask.cancel(true);
                    onClickComplete(R.string.footer_normal_tips);
                }
                if (noMore == true) {
                    onClickComplete(R.string.footer_no_more_data);
                } else {
                    if (mProductData != null) {
                        // The next page follows the data's current page: with current 2, page 3 is
                        // requested.
                        curPage = mProductData.getCurrent();
                    }
                    curPage = curPage + 1;
                    loadDataFromNet(curPage);
                    if (mTracker != null) {
                        try {
                            mTracker.trackPageView("product_list?type=attention&page=" + curPage);
                            mTracker.dispatch();
                        } catch (Exception e) {
                            Log.e("Analytics", "Analytics failed!");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A request still running when the page leaves view is cancelled, and the progress dialog
        // is closed.
        if (asyncTask != null && asyncTask.getStatus() != Status.FINISHED) {
            Log.i(TAG, "cancel async task!");
            asyncTask.cancel(true);
        }
        hiddenProgress();
    }

    /**
     * Example: first visible 0 and last visible 10 with one footer gives 9, so 10 rows are
     * visible. With count 21 there are 20 items; 10 < 20 means the screen is filled and the footer
     * shows. With no items, or when all items fit on screen, it returns false.
     */
    private boolean isFillScreenItem() {
        int firstVisiblePosition = list.getFirstVisiblePosition();
        int lastVisiblePostion = list.getLastVisiblePosition()
                - list.getFooterViewsCount();
        int visibleItemCount = lastVisiblePostion - firstVisiblePosition + 1;
        int totalItemCount = list.getCount() - list.getFooterViewsCount();
        if (totalItemCount == 0
                || Math.abs(visibleItemCount) >= totalItemCount) {
            return false;
        }
        return true;
    }
}
