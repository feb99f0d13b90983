/*
 * Builds the screen where the user reports a post. The caller starts it through getStartInstance.
 * initData reads the post and forum extras and asks the presenter for preset reasons, and
 * onGetReportReasonSucceed fills the text box with the first reason and builds a picker holding
 * all of them. A TextWatcher keeps the remaining-character counter in step with the text, and
 * send_check requires non-blank text within 200 counted characters before the top right button
 * hands the post id and trimmed text to the presenter. Presenter callbacks show a toast and close
 * the screen on success, while the forum and thread fields are used only for Firebase screen
 * views.
 */
package bk.androidreader.ui.activity.thread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKReportBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.bean.ReasonBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.ThreadReportPresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadReportPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子举报
 *
 */

public class ThreadReportActivity extends BKBaseActivity implements ThreadReportPresenter.View {

    @BindView(R.id.top_back_btn)
    Button top_back_btn;//返回按钮
    @BindView(R.id.top_right_btn)
    Button top_right_btn;//举报按钮
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;//顶部标题
    @BindView(R.id.report_content)
    EditText report_content;//内容
    @BindView(R.id.report_content_num)
    TextView report_content_num;//剩余字数

    /**
     * Starts empty, but initData replaces it with the "pid" extra, which is null if the intent
     * lacks it; this is the id sent with the report.
     */
    private String pid = "";
    private String fid;
    private String typeId;

    //Firebase screen view need
    private String forumName;
    private String forumTypeName;
    private String threadTitle;
    private String tid;

    /**
     * 举报选择
     **/
    private HCChooseWindow actionCW;

    /**
     * Created and registered in setRootView; initData and widgetClick check it for null before
     * use.
     */
    private ThreadReportPresenter threadReportPresenter;

    /**
     * Upper limit on the counted length of the report text, shared by the live counter and
     * send_check; exactly 200 is still accepted.
     */
    private final int CONTEXT_MAX_COUNT = 200;

    /**
     * Measures with StringUtils.calculateLength rather than String.length(), so the counter and
     * the submit check always use the same measure.
     */
    private long getInputCount(EditText mEditText) {
        return StringUtils.calculateLength(mEditText.getText().toString());
    }

    /**
     * 设置剩余字符提示数
     *
     */
    private void setLeftCount(TextView mTextView, EditText mEditText) {
        long count = getInputCount(mEditText);

        // With 180 counted characters, left is 20 and drawn gray; with 205, left is -5 and drawn
        // red, the same case that send_check rejects.
        long left = CONTEXT_MAX_COUNT - count;

        if (left < 0) {
            mTextView.setTextColor(Color.RED);
        } else {
            mTextView.setTextColor(getResources().getColor(R.color.inc_gray_color_3));
        }

        mTextView.setText(String.valueOf(left));
    }


    /**
     * The extra keys here must match those read in initData; subject is read back as threadTitle
     * and FNAME as forumName for screen views.
     */
    public static Intent getStartInstance(@NonNull Activity context,
                                          @NonNull String pid,
                                          @Nullable String FNAME,
                                          @Nullable String forumTypeName,
                                          @Nullable String subject,
                                          @Nullable String fid,
                                          @Nullable String typeId,
                                          @Nullable String tid) {
        Intent instance = new Intent(context, ThreadReportActivity.class);
        instance.putExtra("pid", pid);
        instance.putExtra("fid", fid);
        instance.putExtra("typeid", typeId);
        instance.putExtra("tid", tid);
        instance.putExtra("FNAME", FNAME);
        instance.putExtra("threadDetailForumTypeName", forumTypeName);
        instance.putExtra("subject", subject);
        return instance;
    }

    /**
     * handler handle message
     *
     * @param msg a message
     */
    @Override
    public void onHandler(Message msg) {

    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra comes back as null, which also overwrites the empty default of pid.
        if (getIntent() != null) {
            pid = getIntent().getStringExtra("pid");
            fid = getIntent().getStringExtra("fid");
            typeId = getIntent().getStringExtra("typeid");
            tid = getIntent().getStringExtra("tid");

            forumName = getIntent().getStringExtra("FNAME");
            forumTypeName = getIntent().getStringExtra("threadDetailForumTypeName");
            threadTitle = getIntent().getStringExtra("subject");
        }
        // Reasons load only if setRootView has already created the presenter; the result arrives
        // in onGetReportReasonSucceed or onGetReportReasonFailed.
        if (null != threadReportPresenter) {
            threadReportPresenter.getReportReason();
        }


    }

    /**
     * clazz init set data to control
     */
    @Override
    public void initWidget() {
        super.initWidget();
        top_right_btn.setVisibility(View.VISIBLE);
        top_title_tv.setText(getString(R.string.thread_show_report_1));
        top_right_btn.setText(getString(R.string.thread_show_report));
        // Runs once before the watcher is attached, so the counter is correct from the start,
        // including for any text already in the box.
        setLeftCount(report_content_num, report_content);
        report_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes on every change, including the setText calls made when a reason is
                // picked.
                setLeftCount(report_content_num, report_content);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onAddThreadReportFailed(String message) {
        CustomToast.makeText(message);
    }

    @Override
    public void onAddThreadReportSucceed(NoDataResponseMode responseMode) {
        // On success the server's message is shown and the screen closes; any exception, such as
        // one from a null response, is only printed and the screen stays open.
        try {
            CustomToast.makeText(responseMode.getMessage());
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetReportReasonFailed(String message) {
        CustomToast.makeText(message);
    }

    @Override
    public void onGetReportReasonSucceed(List<BKReportBean.Data> reason) {
        try {
            // The first reason pre-fills the box with the cursor at its end; an empty list throws
            // here, so the catch leaves actionCW null and the reason picker never opens.
            report_content.setText(reason.get(0).getStr());
            report_content.setSelection(report_content.getText().length());

            List<HCChooseWindow.DataResources> reportList = new ArrayList<>();
            // Each reason becomes a ReasonBean keyed by its list position as a string, such as "0"
            // or "1", with the reason text as its value.
            for (BKReportBean.Data data : reason) {
                ReasonBean bean = new ReasonBean();
                bean.setKey(reason.indexOf(data) + "");
                bean.setValue(data.getStr());
                reportList.add(bean);
            }

            // The picker is anchored to the top right button; choosing an entry replaces the whole
            // box content with that reason's text rather than appending it.
            actionCW = new HCChooseWindow(activity, top_right_btn, reportList, getString(R.string.report_action_title), new HCChooseWindow.WheelCallBack() {
                @Override
                public void choose(int position) {
                    report_content.setText(reportList.get(position).getValue());
                    report_content.setSelection(report_content.getText().length());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // The screen view is requested before super.onResume; sendSV below supplies the forum and
        // thread values read in initData.
        sendScreenViewOnResume("report_thread");
        super.onResume();
    }

    @Override
    protected void sendSV(String screenName) {
        FirebaseManager.getInstance().sendScreenView(screenName, forumName, forumTypeName, threadTitle, fid, typeId, tid);
    }

    public boolean send_check() {
        // Whitespace-only text counts as empty. The length check measures the untrimmed text,
        // while widgetClick sends the trimmed text.
        if (TextUtils.isEmpty(report_content.getText().toString().trim())) {
            CustomToast.makeText(getString(R.string.report_tips));
            return false;
        }
        if (getInputCount(report_content) > CONTEXT_MAX_COUNT) {
            CustomToast.makeText(getString(R.string.report_content_max));
            return false;
        }
        return true;
    }


    /**
     * clazz init set root view
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.thread_report);
        // The presenter is built right after the layout so initData can use it; registering it
        // ties it to this activity's lifecycle.
        threadReportPresenter = new ThreadReportPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) threadReportPresenter);
    }

    /**
     * widget click event callback
     *
     * @param v click widget
     */
    @Override
    @OnClick({R.id.top_back_btn, R.id.top_right_btn, R.id.report_title_l1})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                // Nothing is sent unless send_check passes, and send_check shows its own toast
                // when it fails.
                if (send_check()) {
                    if (null != threadReportPresenter) {
                        threadReportPresenter.onAddThreadReport(pid, report_content.getText().toString().trim());
                    }
                }
                break;
            case R.id.report_title_l1:
                if (actionCW != null) {
                    // The keyboard is hidden before the picker opens, and the picker is reset to
                    // its first entry each time; before reasons have loaded, actionCW is null and
                    // the tap does nothing.
                    KeyboardUtils.hideSoftInput(activity);
                    actionCW.setCurrentItem(0);
                    actionCW.show();
                }
                break;
            default:
                break;
        }
    }
}
