/*
 * Lets the user cancel a registration for a thread's activity by typing a reason and submitting
 * it. setRootView inflates the layout and creates and registers the cancel presenter. initData
 * pulls the thread id and analytics context from the intent, and initWidget sets up the title bar
 * with a visible submit button. The submit click hands tid and the trimmed reason to the
 * presenter, which reports back through onCancelThreadActsSucceed or onCancelThreadActsFailed.
 */
package bk.androidreader.ui.activity.thread;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.CancelThreadActsPresenterImpl;
import bk.androidreader.presenter.interfaces.CancelThreadActsPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Description 取消報名
 */
public class ThreadActsCancelActivity extends BKBaseActivity implements CancelThreadActsPresenter.View {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;             // 上方標題列tv
    @BindView(R.id.top_back_btn)
    Button top_back_btn;                // 上方返回鍵
    @BindView(R.id.top_right_btn)
    Button top_right_btn;                // 上方送出鍵
    @BindView(R.id.thread_acts_cancel_content)
    EditText thread_acts_cancel_content;                // 取消原因內容

    /**
     * Created in setRootView; widgetClick checks it for null before use.
     */
    CancelThreadActsPresenter cancelThreadActsPresenter;                // 取消報名的實作，需繼承Presenter.View

    private String forumName = "";                      // firebase用變數
    private String forumTypeName = "";                   // firebase用變數
    private String threadTitle = "";                  // firebase用變數
    private String fid = "";                              // firebase用變數
    private String typeId = "";                           // firebase用變數
    private String tid = "";

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            forumName = getIntent().getExtras().getString("FNAME", "");
            forumTypeName = getIntent().getExtras().getString("threadDetailForumTypeName", "");
            threadTitle = getIntent().getExtras().getString("TTITLE", "");
            fid = getIntent().getExtras().getString("fid", "");
            // Unlike the other extras, typeid has no default, so a missing key leaves typeId null.
            typeId = getIntent().getExtras().getString("typeid");
            tid = getIntent().getExtras().getString("tid", "");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.activity_cancel_title));
        top_right_btn.setVisibility(View.VISIBLE);
        top_right_btn.setText(getString(R.string.activity_cancel_btn));
        // Right padding comes from the inc_span dimension, converted to pixels and truncated to
        // int.
        top_right_btn.setPadding(0, 0, (int) getResources().getDimension(R.dimen.inc_span), 0);
        top_right_btn.setGravity(Gravity.CENTER);
    }

    @Override
    public void onHandler(Message msg) {

    }

    @Override
    public void onCancelThreadActsFailed(String msg) {
        // Failure only shows the message; the screen stays open so the user can submit again.
        CustomToast.makeText(msg);
    }

    @Override
    public void onCancelThreadActsSucceed(NoDataResponseMode mode) {
        CustomToast.makeText(mode.getMessage());
        // RESULT_OK tells the calling screen that the cancellation went through before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Screen name activity_withdraw; the sendSV override below attaches the thread context to
        // it.
        sendScreenViewOnResume("activity_withdraw");
        super.onResume();
    }

    @Override
    protected void sendSV(String screenName) {
        // Sends the screen view with the values read in initData; each is an empty string when its
        // extra is absent, except typeId as noted there.
        FirebaseManager.getInstance().sendScreenView(
                screenName,
                forumName,
                forumTypeName,
                threadTitle,
                fid,
                typeId,
                tid);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.threadacts_cancel);
        // The presenter gets this activity as its View so it can call the two result callbacks.
        cancelThreadActsPresenter = new CancelThreadActsPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) cancelThreadActsPresenter);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:// 送出
                // Leading and trailing whitespace is trimmed from the reason; an empty reason is
                // still passed on as an empty string.
                if (null != cancelThreadActsPresenter)
                    cancelThreadActsPresenter.onCancelThreadActs(tid,
                            thread_acts_cancel_content.getText().toString().trim());
                break;
        }
    }
}
