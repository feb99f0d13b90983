/*
 * Shows a screen where the user answers a pending request, either by sending a reply with a chosen
 * action and text or by ignoring it. initData reads uid and item_id from the launching intent,
 * builds both presenters and asks for the list of selectable actions. The presenter then calls
 * onGetActionSuccess, which builds the choice window that fills actionId and txt_action. The send
 * button and the confirmed ignore dialog both go through replyCall. Only a successful reply closes
 * the screen with RESULT_OK and the item_id; back closes it with result code 0.
 */
package bk.androidreader.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ActionDataBean;
import bk.androidreader.domain.bean.ReplyCallActionBean;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetReplyActionPresenterImpl;
import bk.androidreader.presenter.impl.ReplyCallPresenterImpl;
import bk.androidreader.presenter.interfaces.GetReplyActionPresenter;
import bk.androidreader.presenter.interfaces.ReplyCallPresenter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCChooseWindow;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复请求界面
 * 父类：BKBaseActivity
 */
public class ReplyCallActivity extends BKBaseActivity implements GetReplyActionPresenter.View, ReplyCallPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.top_right_btn)
    Button top_right_btn;

    @BindView(R.id.relative_action)
    RelativeLayout relative_action;

    @BindView(R.id.txt_action)
    TextView txt_action;

    @BindView(R.id.reply_content)
    EditText reply_content;

    @BindView(R.id.btn_send)
    Button btn_send;

    private GetReplyActionPresenter mGetReplyActionPresenter;
    private ReplyCallPresenter mReplyCallPresenter;

    private HCChooseWindow actionCW;
    /**
     * Sent as the action when the user never picks one; a pick in the choice window overwrites it
     * with the chosen key.
     */
    private String actionId = "0";

    /**
     * Both stay empty strings when the intent has no extras or lacks the key, and are passed on
     * unchanged.
     */
    private String uid = "";
    private String item_id = "";

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mGetReplyActionPresenter = new GetReplyActionPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetReplyActionPresenter);

        mReplyCallPresenter = new ReplyCallPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mReplyCallPresenter);
    }

    /**
     *  设置布局文件
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_replycall);
    }

    /**
     * 读取上个界面传过来的 uid 和 item_id，初始化Presenter并获取回复动作列表
     */
    @Override
    public void initData() {
        super.initData();
        //获取上个界面传过来的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("uid", "");
            item_id = bundle.getString("item_id", "");
        }
        // initPresenter must run before getReplyAction below, which uses the presenter it creates.
        initPresenter();

        //获取可选的回复动作
        mGetReplyActionPresenter.getReplyAction();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.msg_reflycall_title));
        top_right_btn.setText(getString(R.string.msg_reflycall_ignore));
        // The right-hand button acts as the ignore button, so it is made visible here.
        top_right_btn.setVisibility(View.VISIBLE);
    }

    /**
     * 无返回
     *
     * @param v 被点击的view
     */
    @Override
    @OnClick({R.id.top_back_btn, R.id.relative_action, R.id.btn_send, R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                KeyboardUtils.hideSoftInput(activity);
                shawAlert();
                break;
            case R.id.relative_action:
                // actionCW stays null until the action list has loaded, so a tap before then does
                // nothing. Once the list is loaded, the wheel is reset to the first entry each
                // time it opens.
                if (actionCW != null) {
                    KeyboardUtils.hideSoftInput(activity);
                    actionCW.setCurrentItem(0);
                    actionCW.show();
                }
                break;
            case R.id.btn_send: //提交
                KeyboardUtils.hideSoftInput(activity);
                //回复，所以传的action = "reply";
                mReplyCallPresenter.replyCall(uid, "reply", actionId, reply_content.getText().toString().trim());
                break;
        }
    }

    //确认弹窗，点确定后以 "ignore" 忽略该请求
    private void shawAlert() {
        BKDialog mDialog = new BKDialog(activity, relative_action, getString(R.string.sure_ignore_hi), false);
        mDialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
        mDialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring sends only uid and the ignore action, with no action id and no text.
                mReplyCallPresenter.replyCall(uid, "ignore", null, null);
            }
        });
        mDialog.show();
    }

    /**
     * 返回上一个页面，结果为 RESULT_CANCELED
     */
    @Override
    public void onBackPressed() {
        // This empty intent carries no item_id, unlike the intent on the success path.
        Intent intent = new Intent();
        setResult(0, intent);
        finish();
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    //获取回复动作列表失败
    @Override
    public void onGetActionFailed(String msg) {
        CustomToast.makeText(msg);
    }

    //获取回复动作列表，生成选择窗口，选中项设置给txt_action
    @Override
    public void onGetActionSuccess(ArrayList<ReplyCallActionBean.Data> results) {
        try {
            final List<HCChooseWindow.DataResources> actions = new ArrayList<>();
            // Each action becomes a key/value pair, with the numeric id turned into the key; an id
            // of 3 gives key "3" and uses strval as the label.
            for (ReplyCallActionBean.Data result : results) {
                ActionDataBean item = new ActionDataBean();
                item.setKey(String.valueOf(result.getId()));
                item.setValue(result.getStrval());
                actions.add(item);
            }
            // Each successful load replaces the previous choice window. The callback reads from
            // this final list, so a chosen position maps straight back to its key.
            actionCW = new HCChooseWindow(activity, btn_send, actions, getString(R.string.choose_action), new HCChooseWindow.WheelCallBack() {
                @Override
                public void choose(int position) {
                    actionId = actions.get(position).getKey();
                    txt_action.setText(actions.get(position).getValue());
                }
            });
        } catch (Exception e) {
            // Any failure while building, such as a null list, is only logged and leaves actionCW
            // as it was.
            e.printStackTrace();
        }
    }

    //回复的返回数据错误
    @Override
    public void onReplyFailed(String data) {
        CustomToast.makeText(data);
    }

    //回复的返回数据
    @Override
    public void onReplySuccess(String data) {
        try {
            Intent intent = new Intent();
            // The reply response data is not used; the caller gets back only the item_id it passed
            // in.
            intent.putExtra("item_id", item_id);
            setResult(RESULT_OK, intent);
            finish();
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
