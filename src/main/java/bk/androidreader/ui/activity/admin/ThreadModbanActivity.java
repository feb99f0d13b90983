/*
 * Lets a moderator hide a thread or post, or undo the hiding, depending on the Operation passed in
 * the launching Intent. initData reads the subject, forum id, thread id, post id and operation,
 * then requests reason texts. initWidget sets the titles and the subject and keeps a
 * remaining-character counter live. When reasons arrive they pre-fill the text box and feed a
 * picker. Submitting sends forum id, thread id, post id, operation type and reason to the
 * presenter; on success the server message is shown, the post id goes back with RESULT_OK and the
 * screen closes.
 */
package bk.androidreader.ui.activity.admin;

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

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKReportBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.bean.ReasonBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.ModbanPresenterImpl;
import bk.androidreader.presenter.interfaces.ModbanPresenter;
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
 * 帖子隐藏和取消隐藏
 */
public class ThreadModbanActivity extends BKBaseActivity implements ModbanPresenter.View{

    /**
     * Created lazily by getModbanPresenter, whose first call happens in initData.
     */
    private ModbanPresenter modbanPresenter;

    /**
     * Limit on the reason length as measured by calculateLength. It is checked on submit and
     * counted down on screen.
     */
    private final int CONTEXT_MAX_COUNT = 200;

    private Operation operation = null;

    /**
     * Filled from Intent extras in initData; a missing extra leaves null here, not the empty
     * default.
     */
    private String threadSubject = "";
    private String threadNowFid = "";
    private String threadId = "";
    private String threadPid = "";

    /**********************************视图控件**************************************/
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.modban_to_thread_title)
    TextView modban_to_thread_title;
    @BindView(R.id.modban_to_thread_subject)
    TextView modban_to_thread_subject;
    @BindView(R.id.modban_content)
    EditText modban_content;
    @BindView(R.id.modban_content_num)
    TextView modban_content_num;

    @Override
    public void setRootView() {
        setContentView(R.layout.admin_thread_modban);
    }

    @Override
    public void initData() {
        super.initData();
        if (null != getIntent()) {
            this.operation = (Operation) getIntent().getSerializableExtra("operation");
            this.threadSubject = getIntent().getStringExtra("subject");
            this.threadNowFid = getIntent().getStringExtra("fid");
            this.threadId = getIntent().getStringExtra("tid");
            this.threadPid = getIntent().getStringExtra("pid");
        }
        // The result comes back through onGetReportReasonSucceed or onGetReportReasonFailed.
        getModbanPresenter().getReportReason();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only MODBAN and NOMODBAN set titles; a null or any other operation keeps the layout's
        // own text.
        if (null != operation) {
           if (operation == Operation.MODBAN) {
                top_title_tv.setText(getString(R.string.admin_thread_modban));
                modban_to_thread_title.setText(getString(R.string.admin_thread_modbanto));
            }else if (operation == Operation.NOMODBAN) {
                top_title_tv.setText(getString(R.string.admin_thread_unmodban));
                modban_to_thread_title.setText(getString(R.string.admin_thread_unmodban));
            }
        }
        modban_to_thread_subject.setText(threadSubject);
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.admin_inc_submit));
        // Shows the starting count (200 for an empty box) before the watcher updates it on each
        // edit.
        setLeftCount(modban_content_num, modban_content);
        modban_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setLeftCount(modban_content_num, modban_content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Reports the screen name before the superclass resume; a null or unlisted operation gives
        // an empty name.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }

    private String getScreenViewName() {
        String name = "";
        if (null != operation) {
            if (operation == Operation.MODBAN) {
                name = "admin_manage_hidepost";
            } else if (operation == Operation.NOMODBAN) {
                name = "admin_manage_hidepost_cancel";
            }
        }
        return name;
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.modban_rl3, R.id.top_right_btn})
    public void widgetClick(View v) {

        // Clicks from the three annotated ids are told apart by view id.
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                // The keyboard is hidden before validation, so it closes even when a toast rejects
                // the input.
                KeyboardUtils.hideSoftInput(activity);
                if (checkSubmit()) {
                    getModbanPresenter().onModbanThread(this.threadNowFid, this.threadId, this.threadPid, operation.getOpType(),
                            modban_content.getText().toString());
                }
                break;
            case R.id.modban_rl3:
                // Null until the reasons have loaded, so the row does nothing until then. Opening
                // the picker rewinds the wheel to the first reason.
                if (actionCW != null) {
                    KeyboardUtils.hideSoftInput(activity);
                    actionCW.setCurrentItem(0);
                    actionCW.show();
                }
                break;
        }
    }
    private HCChooseWindow actionCW;

    /**
     * 检查提交内容
     */
    public boolean checkSubmit(){
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(modban_content.getText().toString().trim())){
            CustomToast.makeText(getString(R.string.reason_content_empty));
            return false;
        }

        // Uses the same measure as the counter, so a negative counter means this check fails.
        if (getInputCount(modban_content) > CONTEXT_MAX_COUNT) {
            CustomToast.makeText(getString(R.string.reason_content_max));
            return false;
        }

        return true;
    }

    /**
     * For example, a measured length of 180 shows 20 in gray, and 210 shows -10 in red.
     */
    private void setLeftCount(TextView textView, EditText editText){
        long inputCount = getInputCount(editText);
        long leftCount = CONTEXT_MAX_COUNT - inputCount;
        if(leftCount < 0){
            textView.setTextColor(Color.RED);
        }else{
            textView.setTextColor(getResources().getColor(R.color.inc_gray_color_3));
        }
        textView.setText(String.valueOf(leftCount));
    }

    /*************************************** Presenter ***********************************************/
    private ModbanPresenter getModbanPresenter() {
        // The presenter is built only once, but registerPresenter is called each time this getter
        // runs.
        if (this.modbanPresenter == null) {
            modbanPresenter = new ModbanPresenterImpl(this, this);
        }
        registerPresenter((LifecyclePresenter) modbanPresenter);
        return this.modbanPresenter;
    }

    /**
     * 获取举报理由回调
     * @param responseBeanList
     */
    @Override
    public void onGetReportReasonSucceed(List<BKReportBean.Data> responseBeanList) {
        // An empty list throws at get(0) before the box changes. That error, or any other, is
        // printed and logged to Firebase, and actionCW stays null.
        try{
            modban_content.setText(responseBeanList.get(0).getStr());
            modban_content.setSelection(modban_content.getText().length());
            List<ReasonBean> reportList = new ArrayList<>();
            for (BKReportBean.Data item : responseBeanList) {
                ReasonBean reason = new ReasonBean();
                reason.setKey(responseBeanList.indexOf(item)+""); //不正确的做法 应该跟据服务器返回的实参来做
                reason.setValue(item.getStr());
                reportList.add(reason);
            }
            // Picking an item replaces the box with that reason and moves the cursor to its end.
            actionCW = new HCChooseWindow(activity, top_right_btn, reportList, getString(R.string.admin_inc_reason), new HCChooseWindow.WheelCallBack() {
                @Override
                public void choose(int position) {
                    modban_content.setText(reportList.get(position).getValue());
                    modban_content.setSelection(modban_content.getText().length());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            FirebaseManager.getInstance().logException(e);
        }
    }

    @Override
    public void onGetReportReasonFailed(String errorMsg) {
        CustomToast.makeText(errorMsg);
    }

    /**
     * 帖子隐藏 成功回调
     * @param noDataResponseMode
     */
    @Override
    public void onModbanThreadSucceed(NoDataResponseMode noDataResponseMode) {
        // Shows the server's message, then returns the post id to the caller with RESULT_OK before
        // closing.
        CustomToast.makeText(noDataResponseMode.getMessage());
        Intent intent = new Intent();
        intent.putExtra("pid", threadPid);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
    /**
     * 帖子隐藏 失败回调
     * @param errorMsg
     */
    @Override
    public void onModbanThreadFailed(String errorMsg) {
        CustomToast.makeText(errorMsg);
    }

    @Override
    public void onHandler(Message message) {

    }

    /**
     * The length measure shared by the counter and the limit check.
     */
    private long getInputCount(EditText editText) {
        return StringUtils.calculateLength(editText.getText().toString());
    }
}
