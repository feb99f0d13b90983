/*
 * Lets a moderator ban a member from posting or visiting, or lift such a ban, depending on the
 * Operation passed in the launching Intent. initData reads the target author, author id, post id
 * and operation. It then asks the presenter for reason texts and builds the ban-period picker.
 * initWidget sets the titles, shows the period row only for the two ban operations, and keeps a
 * remaining-character counter live. When reasons arrive they pre-fill the text box and feed a
 * second picker. Submitting sends author, id, period, operation type and reason to the presenter;
 * on success the post id goes back to the caller with RESULT_OK and the screen closes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKReportBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.bean.ReasonBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.MembanPresenterImpl;
import bk.androidreader.presenter.interfaces.MembanPresenter;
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
 * 会员禁言/禁止访问
 */
public class AdminMembanActivity extends BKBaseActivity implements MembanPresenter.View{

    /**
     * Created lazily by getMembanPresenter, whose first call happens in initData.
     */
    @Nullable
    private MembanPresenter membanPresenter;

    /**
     * Upper limit on the reason length as measured by StringUtils.calculateLength. checkSubmit
     * enforces it and setLeftCount shows it as a countdown.
     */
    private final int CONTEXT_MAX_COUNT = 200;

    private Operation operation = null;

    /**
     * Ban-period keys sent to the presenter as day counts. initBanPeriod maps picker positions 0
     * to 3 onto these in this order.
     */
    protected final String FOREVER = "0";//禁言 永久
    protected final String A_WEEK = "7";//禁言 时长七天
    protected final String TWO_WEEK = "14";//禁言 时长十四天
    protected final String ONE_MONTH = "30";//禁言 时长一个月
    /**
     * Filled from the Intent extras in initData. getStringExtra returns null for a missing extra,
     * so these empty defaults do not survive an absent value.
     */
    private String author = "";
    private String authorid = "";
    private String pid = "";
    /**
     * Starts as the forever key, which matches the first picker entry that initBanPeriod shows as
     * the default text. The picker callback overwrites it.
     */
    private String banPeriod = FOREVER;

    /**********************************视图控件**************************************/
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.memban_to_title)
    TextView memban_to_title;
    @BindView(R.id.memban_rl2)
    RelativeLayout memban_rl2;
    @BindView(R.id.memban_content)
    EditText memban_content;
    @BindView(R.id.memban_content_num)
    TextView memban_content_num;
    @BindView(R.id.memban_to_username)
    TextView memban_to_username;
    @BindView(R.id.memban_default_time)
    TextView memban_default_time;

    @Override
    public void setRootView() {
        setContentView(R.layout.admin_memban);
    }

    @Override
    public void initData() {
        super.initData();
        if (null != getIntent()) {
            this.operation = (Operation) getIntent().getSerializableExtra("operation");
            this.author = getIntent().getStringExtra("thread_author");
            this.authorid = getIntent().getStringExtra("thread_author_id");
            this.pid = getIntent().getStringExtra("pid");
        }
        // Starts the reason request; the result comes back through onGetReportReasonSucceed or
        // onGetReportReasonFailed.
        getMembanPresenter().getReportReason();
        // actionPeriod is built here, so the period row has a picker only once initData has run.
        initBanPeriod();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The two ban operations show the period row memban_rl2 and the two lift operations hide
        // it, so no duration is offered when lifting. A null or other operation leaves the
        // layout's own texts and visibility.
        if (null != operation) {
            if (operation == Operation.MEMBANSPEAK) {
                top_title_tv.setText(getString(R.string.admin_memban_speak));
                memban_to_title.setText(getString(R.string.admin_membanto_speak));
                memban_rl2.setVisibility(View.VISIBLE);
            }else if (operation == Operation.NOMEMBANSPEAK) {
                top_title_tv.setText(getString(R.string.admin_unmemban_speak));
                memban_to_title.setText(getString(R.string.admin_unmemban_speak));
                memban_rl2.setVisibility(View.GONE);
            } else if (operation == Operation.MEMBANVISIT) {
                top_title_tv.setText(getString(R.string.admin_memban_visit_title));
                memban_to_title.setText(getString(R.string.admin_membanto_visit));
                memban_rl2.setVisibility(View.VISIBLE);
            }else if (operation == Operation.NOMEMBANVISIT) {
                top_title_tv.setText(getString(R.string.admin_unmemban_visit));
                memban_to_title.setText(getString(R.string.admin_unmemban_visit));
                memban_rl2.setVisibility(View.GONE);
            }
        }
        memban_to_username.setText(author);
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.admin_inc_submit));
        // Shows the starting count (200 for an empty box) before the watcher updates it on every
        // edit.
        setLeftCount(memban_content_num, memban_content);
        memban_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setLeftCount(memban_content_num, memban_content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Reports the screen name before the superclass resume runs.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }

    /**
     * Maps each of the four ban operations to a fixed screen name for analytics; null or any other
     * operation gives an empty string.
     */
    private String getScreenViewName() {
        String name = "";
        if (null != operation) {
            if (operation == Operation.MEMBANSPEAK) {
                name = "admin_manage_banpost";
            } else if (operation == Operation.NOMEMBANSPEAK) {
                name = "admin_manage_banpost_cancel";
            } else if (operation == Operation.MEMBANVISIT) {
                name = "admin_manage_banvisit";
            } else if (operation == Operation.NOMEMBANVISIT) {
                name = "admin_manage_banvisit_cancel";
            }
        }
        return name;
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.memban_rl2, R.id.top_right_btn, R.id.memban_rl3})
    public void widgetClick(View v) {

        // All four click targets named in the annotation arrive here and are told apart by view
        // id.
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.memban_rl2:
                // Opening a picker first hides the soft keyboard and rewinds the wheel to its
                // first item, whatever was chosen before.
                if(actionPeriod != null){
                    KeyboardUtils.hideSoftInput(activity);
                    actionPeriod.setCurrentItem(0);
                    actionPeriod.show();
                }
                break;
            case R.id.top_right_btn:
                // Submits only when checkSubmit passes; banPeriod is whatever the period picker
                // last set, or the default.
                if (checkSubmit()) {
                    getMembanPresenter().onMembanModerate(this.author, this.authorid, this.banPeriod, operation.getOpType(),
                            memban_content.getText().toString());
                }
                break;
            case R.id.memban_rl3:
                // actionCW exists only after the reason texts have loaded, so until then tapping
                // this row does nothing.
                if (actionCW != null) {
                    KeyboardUtils.hideSoftInput(activity);
                    actionCW.setCurrentItem(0);
                    actionCW.show();
                }
                break;
        }
    }

    /**
     * Reason picker, created in onGetReportReasonSucceed.
     */
    private HCChooseWindow actionCW;

    /**
     * 检查提交内容，禁言时长为空时默认七天
     */
    public boolean checkSubmit(){
        // Text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(memban_content.getText().toString().trim())){
            CustomToast.makeText(getString(R.string.reason_content_empty));
            return false;
        }

        // Uses calculateLength rather than String.length, the same measure the counter uses, so a
        // negative counter always means this check rejects the input.
        if (getInputCount(memban_content) > CONTEXT_MAX_COUNT) {
            CustomToast.makeText(getString(R.string.reason_content_max));
            return false;
        }
        if (TextUtils.isEmpty(banPeriod)) {
            banPeriod = A_WEEK;
        }

        return true;
    }

    /**
     * Displays CONTEXT_MAX_COUNT minus the measured length and turns red once it is negative. For
     * example, a length of 205 shows -5 in red, while 200 shows 0 in gray.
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

    private HCChooseWindow actionPeriod;

    /**
     * Pairs each entry of the period string array with a day key by position: 0 is forever, 1 is
     * seven days, 2 is fourteen and 3 is thirty. Any entry past the fourth gets no key. The first
     * entry becomes the displayed default.
     */
    private void initBanPeriod() {
        List<ReasonBean> periodList = new ArrayList<>();

        String[] periodItems = getResources().getStringArray(R.array.admin_array_period);

        memban_default_time.setText(periodItems[0]);
        for (int cnt = 0; cnt < periodItems.length; cnt++) {
            ReasonBean reason = new ReasonBean();
            switch(cnt) {
                case 0:
                    reason.setKey(FOREVER);
                    break;
                case 1:
                    reason.setKey(A_WEEK);
                    break;
                case 2:
                    reason.setKey(TWO_WEEK);
                    break;
                case 3:
                    reason.setKey(ONE_MONTH);
                    break;
            }
            reason.setValue(periodItems[cnt]);
            periodList.add(reason);
        }

        // The callback reads the key and the label from the same list the wheel shows, so the
        // displayed text and banPeriod stay in step.
        actionPeriod = new HCChooseWindow(activity, top_right_btn, periodList, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int position) {
                banPeriod = periodList.get(position).getKey();
                memban_default_time.setText(periodList.get(position).getValue());
            }
        });
    }

    /*************************************** Presenter ***********************************************/
    private MembanPresenter getMembanPresenter() {
        // The presenter is built only once, but registerPresenter receives that same instance on
        // every call to this getter.
        if (this.membanPresenter == null) {
            membanPresenter = new MembanPresenterImpl(this, this);
        }
        registerPresenter((LifecyclePresenter) membanPresenter);
        return this.membanPresenter;
    }

    /**
     * 获取举报理由回调
     * @param responseBean
     */
    @Override
    public void onGetReportReasonSucceed(List<BKReportBean.Data> responseBean) {
        // An empty list throws at get(0) before anything changes. That error, and any other, is
        // printed and logged to Firebase instead of propagating.
        try{
            // Pre-fills the box with the first reason and puts the cursor at its end.
            memban_content.setText(responseBean.get(0).getStr());
            memban_content.setSelection(memban_content.getText().length());
            List<ReasonBean> reportList = new ArrayList<>();
            for (BKReportBean.Data item : responseBean) {
                ReasonBean reason = new ReasonBean();
                reason.setKey(responseBean.indexOf(item)+""); //不正确的做法 应该跟据服务器返回的实参来做
                reason.setValue(item.getStr());
                reportList.add(reason);
            }
            // Choosing an item replaces the whole box with that reason text and moves the cursor
            // to the end.
            actionCW = new HCChooseWindow(activity, top_right_btn, reportList, getString(R.string.report_action_title), new HCChooseWindow.WheelCallBack() {
                @Override
                public void choose(int position) {
                    memban_content.setText(reportList.get(position).getValue());
                    memban_content.setSelection(memban_content.getText().length());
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
     * 禁言操作成功回调
     * @param responseBean
     */
    @Override
    public void onMembanModerateSucceed(NoDataResponseMode responseBean) {
        // Hands the post id back to the launching screen with RESULT_OK before closing.
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onMembanModerateFailed(String errorMsg) {
        CustomToast.makeText(errorMsg);
    }

    /**
     * The length measure shared by the counter and the limit check.
     */
    private long getInputCount(EditText editText) {
        return StringUtils.calculateLength(editText.getText().toString());
    }
}
