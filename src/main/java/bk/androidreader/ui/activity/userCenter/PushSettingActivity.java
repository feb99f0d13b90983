/*
 * Runs the push-notification settings screen: a master switch and three per-type switches (private
 * messages, replies, comments) are shown from a locally stored master flag, then corrected from
 * the settings the presenter loads. Each click sends the full triple of "0"/"1" values through
 * PushSetPresenter and logs a Firebase setting event. The four isCheck flags are the shared state:
 * clicks read them to build the request, and they change only when onPushSetSuccess applies a
 * response, so a click before any response uses the initial values.
 */
package bk.androidreader.ui.activity.userCenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPushSet;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.PushSetPresenter;
import bk.androidreader.presenter.impl.PushSetPresenterImpl;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 消息推送设置页
 */

public class PushSettingActivity extends BKBaseActivity implements PushSetPresenter.View {

    @BindView(R.id.top_title_tv) TextView top_title_tv;

    @BindView(R.id.linear_push_type) LinearLayout linear_push_type;

    @BindView(R.id.btn_push_switch_all) ImageButton btn_push_switch_all;

    @BindView(R.id.btn_push_switch_msg) ImageButton btn_push_switch_msg;

    @BindView(R.id.btn_push_switch_reply) ImageButton btn_push_switch_reply;

    @BindView(R.id.btn_push_switch_discuss) ImageButton btn_push_switch_discuss;

    /**
     * Created in initData; widgetClick dereferences it, so it must be set before any click is
     * handled.
     */
    private PushSetPresenter mPushSetPresenter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_setting_push);
    }

    @Override
    public void initData() {
        mPushSetPresenter = new PushSetPresenterImpl(activity, this);
        // The cast needs the presenter implementation to also be a LifecyclePresenter, otherwise
        // this line throws ClassCastException.
        registerPresenter((LifecyclePresenter) mPushSetPresenter);

        // Requests the saved settings; until onPushSetSuccess applies them, the switches show only
        // what initWidget derived from the local master flag.
        mPushSetPresenter.loadPushSet();
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.usercenter_push_title));

        // The local master flag is the only input here; when it is on, all three per-type flags
        // are assumed on until the loaded settings say otherwise.
        if( BKConfig.getSwitchPush(PushSettingActivity.this) ) {
            isCheckAll = true;
            isCheckMsg = true;
            isCheckReply = true;
            isCheckDiscuss = true;

            btn_push_switch_all.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            btn_push_switch_msg.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            btn_push_switch_reply.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            btn_push_switch_discuss.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            linear_push_type.setVisibility(View.VISIBLE);
        }
        else {
            // Only the master flag is set here; the per-type flags keep their false defaults, and
            // INVISIBLE hides the list while still keeping its layout space.
            isCheckAll = false;

            btn_push_switch_all.setBackgroundResource(R.drawable.usercenter_push_switch_on);
            linear_push_type.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @OnClick({R.id.top_back_btn,
            R.id.btn_push_switch_all, R.id.btn_push_switch_msg, R.id.btn_push_switch_reply, R.id.btn_push_switch_discuss}) public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.btn_push_switch_all:
                // Both branches send the same value for all three types; isCheckAll itself is not
                // flipped here but in onPushSetSuccess once the update is reported.
                if( isCheckAll ) {
                    mPushSetPresenter.updatePushSet("0","0","0");
                    FirebaseManager.getInstance().sendSettingEvent("notification_off");
                }
                else {
                    mPushSetPresenter.updatePushSet("1","1","1");
                    FirebaseManager.getInstance().sendSettingEvent("notification_on");
                }
                break;
            case R.id.btn_push_switch_msg:
                // Inverts only the private-message value and resends the other two unchanged, e.g.
                // msg on, reply off, discuss on sends ("0","0","1"); the event suffix uses the
                // negated flag, so it names the requested new state.
                mPushSetPresenter.updatePushSet((isCheckMsg ? "0":"1"),(isCheckReply ? "1":"0"),(isCheckDiscuss ? "1":"0"));
                FirebaseManager.getInstance().sendSettingEvent("pm_notification_" + (!isCheckMsg ? "on":"off"));
                break;
            case R.id.btn_push_switch_reply:
                // Same pattern with only the reply value inverted.
                mPushSetPresenter.updatePushSet((isCheckMsg ? "1":"0"),(isCheckReply ? "0":"1"),(isCheckDiscuss ? "1":"0"));
                FirebaseManager.getInstance().sendSettingEvent("reply_notification_" + (!isCheckReply ? "on":"off"));
                break;
            case R.id.btn_push_switch_discuss:
                // Same pattern with only the comment value inverted.
                mPushSetPresenter.updatePushSet((isCheckMsg ? "1":"0"),(isCheckReply ? "1":"0"),(isCheckDiscuss ? "0":"1"));
                FirebaseManager.getInstance().sendSettingEvent("comment_notification_" + (!isCheckDiscuss ? "on":"off"));
                break;

            default:
                break;
        }
    }

    /**
     * Mirror the last applied settings and are read by widgetClick to build each request triple.
     */
    private boolean isCheckAll = false;
    private boolean isCheckMsg = false;
    private boolean isCheckReply = false;
    private boolean isCheckDiscuss = false;
    @Override
    public void onPushSetSuccess(BKPushSet.Data data) {
        try{

            // The master switch turns off only if it was on and all three values are "0".
            if( isCheckAll && "0".equals(data.getPm()) && "0".equals(data.getReply()) && "0".equals(data.getComment()) ) {
                BKConfig.setSwitchPush(getApplicationContext(), false);
                isCheckAll = false;
                btn_push_switch_all.setBackgroundResource(R.drawable.usercenter_push_switch_on);
                linear_push_type.setVisibility(View.INVISIBLE);
            }
            // Turns the master switch on if any value is "1"; e.g. master off with ("0","1","0")
            // enables it and reveals the list.
            if( !isCheckAll && ("1".equals(data.getPm()) || "1".equals(data.getReply()) || "1".equals(data.getComment())) ) {
                BKConfig.setSwitchPush(getApplicationContext(), true);
                isCheckAll = true;
                btn_push_switch_all.setBackgroundResource(R.drawable.usercenter_push_switch_off);
                linear_push_type.setVisibility(View.VISIBLE);
            }

            // Any value other than "1", including null, counts as off, since "1".equals(null) is
            // false.
            if( "1".equals(data.getPm()) ) {
                isCheckMsg = true;
                btn_push_switch_msg.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            }
            else {
                isCheckMsg = false;
                btn_push_switch_msg.setBackgroundResource(R.drawable.usercenter_push_switch_on);
            }

            if( "1".equals(data.getReply()) ) {
                isCheckReply = true;
                btn_push_switch_reply.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            }
            else {
                isCheckReply = false;
                btn_push_switch_reply.setBackgroundResource(R.drawable.usercenter_push_switch_on);
            }

            if( "1".equals(data.getComment()) ) {
                isCheckDiscuss = true;
                btn_push_switch_discuss.setBackgroundResource(R.drawable.usercenter_push_switch_off);
            }
            else {
                isCheckDiscuss = false;
                btn_push_switch_discuss.setBackgroundResource(R.drawable.usercenter_push_switch_on);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPushSetFailed(String error_desc) {
        // The failure text is shown as a toast and no flag changes.
        CustomToast.makeText(error_desc);
    }

    @Override
    public void showErrorMessage(int code, String message) {
        CustomToast.makeText(message);
    }

    @Override
    public boolean isEnable() {
        // Reports false once the activity is finishing.
        return !isFinishing();
    }
}
