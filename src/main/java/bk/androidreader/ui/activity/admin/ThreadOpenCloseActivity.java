/*
 * Screen where a moderator reopens or closes a forum thread, with the choice taken from the
 * "operation" extra. initData reads the launch extras and asks the presenter for a list of preset
 * reasons. initWidget labels the screen for that operation and keeps a remaining-length counter in
 * step with the reason box. When the reasons arrive, the first one prefills the box and all of
 * them feed a picker opened from the reason row. Submitting checks the text, then passes fid, tid,
 * the reason and the operation's type to the presenter; on success it shows the server message,
 * returns RESULT_OK and closes.
 */
package bk.androidreader.ui.activity.admin;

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
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.bean.ReasonBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.ThreadOpenClosePresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadOpenClosePresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreadOpenCloseActivity extends BKBaseActivity implements ThreadOpenClosePresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.open_close_to_thread_title)
    TextView open_close_to_thread_title;
    @BindView(R.id.open_close_content)
    EditText open_close_content;
    @BindView(R.id.open_close_content_num)
    TextView open_close_content_num;
    @BindView(R.id.open_close_to_thread_subject)
    TextView open_close_to_thread_subject;

    /**
     * Both the counter and checkSubmit compare against this limit, so a reason measuring exactly
     * 200 is accepted and 201 is refused.
     */
    private final int CONTEXT_MAX_COUNT = 200;
    private Operation operation=null;
    private String threadSubject="";//主题名称
    private String threadNowFid="";
    private String threadId="";
    /**
     * Reason picker. It stays null until a reason list has loaded, and widgetClick ignores taps on
     * the reason row while it is null.
     */
    private HCChooseWindow actionCW;
    @Nullable
    private ThreadOpenClosePresenter threadOpenClosePresenter;

    /**
     * Length is measured by StringUtils.calculateLength rather than String.length(), so the
     * counter and the submit check always use the same measure.
     */
    private long getInputCount(EditText editText) {
        return StringUtils.calculateLength(editText.getText().toString());
    }

    /**
     * Name reported to analytics from onResume. It is empty when operation is missing or is
     * neither OPEN nor CLOSE.
     */
    private String getScreenViewName(){
        String screenViewName="";
        if(operation!=null){
            if(operation==Operation.OPEN){
                screenViewName="admin_manage_reopenthread";
            }else if(operation==Operation.CLOSE){
                screenViewName="admin_manage_closethread";
            }
        }
        return screenViewName;
    }

    @NonNull
    private ThreadOpenClosePresenter getThreadOpenClosePresenter() {
        if (threadOpenClosePresenter == null) {
            threadOpenClosePresenter = new ThreadOpenClosePresenterImpl(activity, this);
        }

        registerPresenter((LifecyclePresenter) threadOpenClosePresenter);
        return threadOpenClosePresenter;
    }

    /**
     * 设置剩余更多内容可输入的字数
     */
    private void setLeftCount(TextView NumText, EditText inputText) {
        // Example: a reason measuring 185 shows "15" in gray, and one measuring 203 shows "-3" in
        // red; exactly 200 shows "0" in gray.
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
        setContentView(R.layout.admin_thread_open_close);
    }

    @Override
    public void initData() {
        super.initData();

        // getStringExtra returns null for an absent key, so a missing extra replaces the empty
        // default with null.
        if (getIntent() != null) {
            operation = (Operation) getIntent().getSerializableExtra("operation");
            threadSubject=getIntent().getStringExtra("subject");
            threadNowFid=getIntent().getStringExtra("fid");
            threadId=getIntent().getStringExtra("tid");
        }

        // The result comes back through onGetReportReasonSucceed or onGetReportReasonFailed.
        getThreadOpenClosePresenter().getReportReason();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // With no operation, neither branch runs and both title views keep the layout's text.
        if(operation!=null){
            if(operation==Operation.OPEN){
                top_title_tv.setText(getString(R.string.admin_thread_open));
                open_close_to_thread_title.setText(getString(R.string.admin_thread_opento));
            }else if(operation==Operation.CLOSE){
                top_title_tv.setText(getString(R.string.admin_thread_close));
                open_close_to_thread_title.setText(getString(R.string.admin_thread_closeto));
            }
        }

        open_close_to_thread_subject.setText(threadSubject);
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.admin_inc_submit));

        // Draws the counter once for the current text. After that the watcher redraws it on every
        // edit, including the setText calls made when reasons load or are picked.
        setLeftCount(open_close_content_num, open_close_content);
        open_close_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            setLeftCount(open_close_content_num, open_close_content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Clicks on these three views reach this method through listeners set up in the binding class.
     */
    @OnClick({R.id.top_back_btn, R.id.open_close_rl3, R.id.top_right_btn})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
            onBackPressed();
                break;
            case R.id.top_right_btn:
                // The keyboard is hidden whether or not the checks below pass.
                KeyboardUtils.hideSoftInput(activity);
                if (checkSubmit()) {
                    // Sends the text untrimmed; trimming is used only for the emptiness check.
                    getThreadOpenClosePresenter().onThreadOpenClose(threadNowFid,threadId,open_close_content.getText().toString(),operation.getOpType());
                }
                break;
            case R.id.open_close_rl3:
                if (actionCW != null) {
                    KeyboardUtils.hideSoftInput(activity);
                    // The picker always reopens on the first reason, not on the last one chosen.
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
        // Everything runs inside try, so an empty list makes get(0) throw. The exception is
        // logged, the box keeps its text and actionCW keeps its previous value.
        try {
            open_close_content.setText(dataList.get(0).getStr());
            open_close_content.setSelection(open_close_content.getText().length());

            final List<HCChooseWindow.DataResources> reportList = new ArrayList<HCChooseWindow.DataResources>();
            for (BKReportBean.Data tempData : dataList) {
                final ReasonBean report = new ReasonBean();
                // The key is the reason's position as a string (the third reason gets "2"), and
                // the value is its display text.
                report.setKey("" + dataList.indexOf(tempData));
                report.setValue(tempData.getStr());
                reportList.add(report);
            }

            actionCW = new HCChooseWindow(activity, top_right_btn, reportList, getString(R.string.admin_inc_reason), new HCChooseWindow.WheelCallBack() {

                @Override
                public void choose(int select) {
                    // Picking a reason overwrites whatever the moderator typed and moves the
                    // cursor to the end.
                    open_close_content.setText(reportList.get(select).getValue());
                    open_close_content.setSelection(open_close_content.getText().length());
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

    @Override
    public void onHandler(Message msg) {

    }


    public boolean checkSubmit() {
        // Whitespace-only text counts as empty. Because this check comes first, an empty reason
        // gets the empty message rather than the length one.
        if (TextUtils.isEmpty(open_close_content.getText().toString().trim())) {
            CustomToast.makeText(getString(R.string.reason_content_empty));
            return false;
        }
        if (getInputCount(open_close_content) > CONTEXT_MAX_COUNT) {
            CustomToast.makeText(getString(R.string.reason_content_max));
            return false;
        }

        return true;
    }

    @Override
    public void onThreadOpenCloseSucceed(NoDataResponseMode data) {
        CustomToast.makeText(data.getMessage());
        // The result carries no data, so the caller learns only that the action succeeded.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void onThreadOpenCloseFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Override
    protected void onResume() {
        // Reports the screen view before handing on to the superclass's onResume.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }
}
