/*
 * Shows one user's profile. The screen reads a uid and an optional username from the launch
 * intent, asks the presenter for that uid's details, and fills the name, sex, pregnancy, due date
 * and area labels from the answer. On failure it blanks those labels. The stored answer also
 * decides whether a resume counts as a screen view.
 */
package bk.androidreader.ui.activity.userCenter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUserInfo;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.presenter.GetUserInfoPresenter;
import bk.androidreader.presenter.impl.GetUserInfoPresenterImpl;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

public class UserCenterInfo extends BKBaseActivity implements GetUserInfoPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_pregnancy)
    TextView tv_pregnancy;
    @BindView(R.id.tv_due)
    TextView tv_due;
    @BindView(R.id.tv_address)
    TextView tv_address;

    private GetUserInfoPresenter mGetUserInfoPresenter;
    @Nullable
    private BKUserInfo.Data userInfoData;
    /**
     * Both stay empty strings when the intent has no extras or lacks these keys.
     */
    private String uid = "";
    private String username = "";

    @Override
    @OnClick(R.id.top_back_btn)
    public void widgetClick(View v) {
        if (v.getId() == R.id.top_back_btn) {
            onBackPressed();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            uid = getIntent().getExtras().getString("uid", "");
            username = getIntent().getExtras().getString("username", "");
        }
        GetUserInfoPresenterImpl impl = new GetUserInfoPresenterImpl(this, this);
        mGetUserInfoPresenter = impl;
        // The request is made right after registration, so the presenter exists by the time any
        // callback arrives.
        registerPresenter(impl);

        // With no uid extra, the request is sent with an empty uid.
        mGetUserInfoPresenter.getUserInfo(uid);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.usercenter_info);
    }

    @Override
    public void onHandler(Message msg) {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.usercenter_info_tv_title));
    }

    @Override
    public void onGetUserInfoSuccess(BKUserInfo.Data userInfoData) {
        try {
            this.userInfoData = userInfoData;
            // A username passed in the intent wins; otherwise the name BKConfig returns for this
            // context is shown.
            if (TextUtils.isEmpty(username)) {
                tv_user_name.setText(BKConfig.getUserUsername(this));
            } else {
                tv_user_name.setText(username);
            }
            tv_sex.setText(NullUtil.getString(this.userInfoData.getSex()));
            tv_pregnancy.setText(NullUtil.getString(this.userInfoData.getPregnancy()));
            tv_due.setText(NullUtil.getString(this.userInfoData.getPrebabydata()));
            tv_address.setText(NullUtil.getString(this.userInfoData.getLivearea()));
            // Sent only after all fields are filled.
            sendScreenView("my_info_profile");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        sendScreenViewOnResume("my_info_profile");
        super.onResume();
    }

    @Override
    public void onUserInfoFailed(String message) {
        try {
            // An empty message shows no toast, but the fields are blanked either way.
            if (!TextUtils.isEmpty(message)) {
                CustomToast.makeText(message, new int[0]);
            }
            tv_user_name.setText("");
            tv_pregnancy.setText("");
            tv_due.setText("");
            tv_sex.setText("");
            tv_address.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        return userInfoData != null;
    }
}
