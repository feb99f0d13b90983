/*
 * Screen where a moderator warns a post or withdraws a warning, with the choice taken from the
 * "operation" extra. initData reads the thread and post ids and asks the presenter for preset
 * reasons. initWidget titles the screen and keeps a remaining-length counter beside the reason
 * box. Loaded reasons prefill the box and fill a picker opened from the reason row. Submitting
 * checks the text, then sends fid, tid, pid, the reason and the operation's type to the presenter;
 * on success it returns the pid to the caller with RESULT_OK and closes without showing a message.
 */
package bk.androidreader.ui.activity.admin;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKReportBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.bean.ReasonBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.ThreadWarningPresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadWarningPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreadWarningActivity extends BKBaseActivity implements ThreadWarningPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.warning_to_thread_title)
    TextView warning_to_thread_title;
    @BindView(R.id.warning_content)
    EditText warning_content;
    @BindView(R.id.warning_content_num)
    TextView warning_content_num;
    @BindView(R.id.warning_to_thread_subject)
    TextView warning_to_thread_subject;

    /**
     * Both the counter and checkSubmit use this limit: a measured length of 200 passes and 201 is
     * refused.
     */
    private final int CONTEXT_MAX_COUNT = 200;
    private Operation operation = null;
    private String threadSubject = "";//主题名称
    private String threadNowFid = "";
    private String threadId = "";
    /**
     * Post id. It goes to the presenter with the request and is echoed back in the result intent.
     */
    private String threadPid = "";
    /**
     * Reason picker. It stays null until reasons load, and until then taps on the reason row do
     * nothing.
     */
    private HCChooseWindow actionCW;
    @Nullable
    private ThreadWarningPresenter threadWarningPresenter;

    /**
     * StringUtils.calculateLength is the single measure used by both the counter and the limit
     * check.
     */
    private long getInputCount(EditText editText) {
        return StringUtils.calculateLength(editText.getText().toString());
    }

    /**
     * Analytics name for onResume. It is empty when operation is missing or is neither WARNING nor
     * NOWARNING.
     */
    private String getScreenViewName(){
        String screenViewName="";
        if(operation!=null){
            if(operation==Operation.WARNING){
                screenViewName="admin_manage_warning";
            }else if(operation==Operation.NOWARNING){
                screenViewName="admin_manage_warning_cancel";
            }
        }
        return screenViewName;
    }

    /**
     * Creates the presenter on first call with this activity as both context and view, and
     * registers it on every call.
     */
    private ThreadWarningPresenter getThreadWarningPresenter() {
        if (threadWarningPresenter == null) {
            threadWarningPresenter = new ThreadWarningPresenterImpl(this, this);
        }

        registerPresenter((LifecyclePresenter) threadWarningPresenter);
        return threadWarningPresenter;
    }

    /**
     * 设置剩余更多内容可输入的字数
     */
    private void setLeftCount(TextView NumText, EditText inputText) {
        // Example: a text measuring 190 shows "10" in gray, and one measuring 212 shows "-12" in
        // red.
        long leftCount = CONTEXT_MAX_COUNT - getInputCount(inputText);
        if (leftCount < 0) {
            NumText.setTextColor(Color.RED);
        } else {
            int resColor = getResources().getColor(R.color.inc_gray_color_3);
            NumText.setTextColor(resColor);
        }
        NumText.setText(String.valueOf(leftCount));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.admin_thread_warning);
    }

    @Override
    public void initData() {
        super.initData();

        // Absent extras come back as null and overwrite the empty defaults.
        if (getIntent() != null) {
            operation = (Operation) getIntent().getSerializableExtra("operation");
            threadSubject = getIntent().getStringExtra("subject");
            threadNowFid = getIntent().getStringExtra("fid");
            threadId = getIntent().getStringExtra("tid");
            threadPid=getIntent().getStringExtra("pid");
        }

        // The answer arrives through onGetReportReasonSucceed or onGetReportReasonFailed.
        getThreadWarningPresenter().getReportReason();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        if (operation != null) {
            if (operation == Operation.WARNING) {
                top_title_tv.setText(getString(R.string.admin_thread_warning));
                warning_to_thread_title.setText(getString(R.string.admin_thread_warningto));
            } else if (operation == Operation.NOWARNING) {
                top_title_tv.setText(getString(R.string.admin_thread_unwarning));
                warning_to_thread_title.setText(getString(R.string.admin_thread_unwarning));
            }
        }

        warning_to_thread_subject.setText(threadSubject);
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.admin_inc_submit));

        // Shows the count for the starting text. The watcher then redraws it on every edit,
        // including text set programmatically.
        setLeftCount(warning_content_num, warning_content);
        warning_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setLeftCount(warning_content_num, warning_content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reached through the click listeners set up in ThreadWarningActivity_ViewBinding.
     */
    @OnClick({R.id.top_back_btn, R.id.top_right_btn, R.id.warning_rl3})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                KeyboardUtils.hideSoftInput(activity);
                if (checkSubmit()) {
                    // The reason is sent untrimmed; trimming only decides whether it counts as
                    // empty.
                    getThreadWarningPresenter().onThreadWarning(threadNowFid, threadId,threadPid,warning_content.getText().toString(),operation.getOpType());
                }
                break;
            case R.id.warning_rl3:
                if (actionCW != null) {
                    KeyboardUtils.hideSoftInput(activity);
                    // The picker resets to the first reason every time it opens.
                    actionCW.setCurrentItem(0);
                    actionCW.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetReportReasonSucceed(final List<BKReportBean.Data> dataList) {
        // An empty list makes get(0) throw inside the try. The exception is logged, and the box
        // and any previous picker are left as they were.
        try {
            warning_content.setText(dataList.get(0).getStr());
            warning_content.setSelection(warning_content.getText().length());

            final List<HCChooseWindow.DataResources> reportList = new ArrayList<HCChooseWindow.DataResources>();
            for (BKReportBean.Data tempData : dataList) {
                final ReasonBean report = new ReasonBean();
                // The key is the position as text (first reason "0", second "1"), and the value is
                // the shown reason.
                report.setKey("" + dataList.indexOf(tempData));
                report.setValue(tempData.getStr());
                reportList.add(report);
            }

            actionCW = new HCChooseWindow(activity, top_right_btn, reportList, getString(R.string.admin_inc_reason), new HCChooseWindow.WheelCallBack() {

                @Override
                public void choose(int select) {
                    // The chosen reason replaces the typed text, and the cursor goes to its end.
                    warning_content.setText(reportList.get(select).getValue());
                    warning_content.setSelection(warning_content.getText().length());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseManager.getInstance().logException(e);
        }
    }

    @Override
    public void onGetReportReasonFailed(String msg) {
        CustomToast.makeText(msg);
    }

    public boolean checkSubmit() {
        // A reason of only spaces is rejected as empty before the length check runs.
        if (TextUtils.isEmpty(warning_content.getText().toString().trim())) {
            CustomToast.makeText(getString(R.string.reason_content_empty));
            return false;
        }
        if (getInputCount(warning_content) > CONTEXT_MAX_COUNT) {
            CustomToast.makeText(getString(R.string.reason_content_max));
            return false;
        }
        return true;
    }

    @Override
    public void onThreadWarningSucceed(NoDataResponseMode data) {
        Intent intent = new Intent();
        // Returns the pid so the calling screen can tell which post was acted on.
        intent.putExtra("pid",threadPid);//回传pid
        setResult(RESULT_OK,intent);
        onBackPressed();
    }

    @Override
    public void onThreadWarningFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Override
    protected void onResume() {
        // Sends the screen view first, then calls the superclass's onResume.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }
}
