/*
 * Shows another member's profile. At start it reads the member's uid, name and avatar from the
 * launching intent extras, creates three presenters registered with the base activity, and asks
 * them for the profile and the album list. Results come back through the view callbacks, which
 * fill the labels, the highlighted topic count and up to three photo thumbnails. widgetClick opens
 * the topic list, album, private chat or add-friend screen, and sends the topic, chat and
 * add-friend actions through LoginActionManager with REQUEST_LOGIN_CODE. A successful add-friend,
 * login or unfriend result starts a new profile request, so the friend button shows the new state.
 */
package bk.androidreader.ui.activity.userCenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPhotosBean;
import bk.androidreader.domain.bean.BKUserInfo;
import bk.androidreader.domain.event.MyFriendsEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.presenter.GetUserInfoPresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.DeleteFriendPresenterImpl;
import bk.androidreader.presenter.impl.GetAlbumListPresenterImpl;
import bk.androidreader.presenter.impl.GetUserInfoPresenterImpl;
import bk.androidreader.presenter.interfaces.DeleteFriendPresenter;
import bk.androidreader.presenter.interfaces.GetAlbumListPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.other.MessageChatWebActivity;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.OkHttpGlideModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.view.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 */
public class UserCenterActivity extends BKBaseActivity implements GetUserInfoPresenter.View, GetAlbumListPresenter.View, DeleteFriendPresenter.View {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.usercenter_head)
    ImageView iv_head;
    @BindView(R.id.usercenter_group)
    TextView tv_group;
    @BindView(R.id.tv_sex_head)
    TextView tv_sex;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_add_friend)
    TextView btn_addfriend;
    @BindView(R.id.relative_topic)
    RelativeLayout relative_topic;
    @BindView(R.id.txt_centeruser_topic)
    TextView txt_centeruser_topic;
    @BindView(R.id.txt_centeruser_topic_content)
    TextView txt_centeruser_topic_content;
    @BindView(R.id.linear_photos)
    LinearLayout linear_photos;
    @BindView(R.id.usercenter_photo_one)
    ImageView usercenter_photo_one;
    @BindView(R.id.usercenter_photo_two)
    ImageView usercenter_photo_two;
    @BindView(R.id.usercenter_photo_three)
    ImageView usercenter_photo_three;
    @BindView(R.id.tv_customstatus)
    TextView usercenter_customstatus;

    private String username, uid;   // 用户名, uid
    /**
     * Profile from the last successful fetch. It stays null until then, so the add-friend click
     * does nothing and isAbleToSendScreenViewOnResume returns false.
     */
    private BKUserInfo.Data userInfo;
    private String userAvatar;      // 头像地址

    /**
     * On RESULT_OK with this code, onActivityResult fetches the profile again.
     */
    private final int RESULT_ADD_FRIEND_CODE = 1;   // 添加好友完成后请求码
    /**
     * Request code passed to LoginActionManager.addValidAction. A RESULT_OK with this code also
     * fetches the profile again.
     */
    private final int REQUEST_LOGIN_CODE = 0x0543;
    private DeleteFriendPresenter mDeleteFriendPresenter;
    private GetUserInfoPresenter mGetUserInfoPresenter;
    private GetAlbumListPresenter mGetAlbumListPresenter;
    /**
     * Starts empty, so the chat click can call endsWith before the profile has loaded.
     */
    private String webUrl = "";     // 由後台提供的網址
    private boolean isMessageChat = false;      // 是否私聊的入口訪問
    private boolean isFromMyInfo = false;    // 是否從我的檔案進入

    @Override
    public void setRootView() {
        setContentView(R.layout.usercenter_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // With no extras at all, uid and username stay null. When extras exist, each missing key
        // falls back to an empty string or false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getString("uid", "");
            username = bundle.getString("username", "");
            userAvatar = bundle.getString("userhead", "");
            isMessageChat = bundle.getBoolean("isMessageChat", false);
            isFromMyInfo = bundle.getBoolean("isFromMyInfo", false);
        }
        // The presenters must exist before the two fetches below. Both requests use the same uid
        // and report back through this activity's callbacks.
        initPresenter();
        // 初始化个人信息
        mGetUserInfoPresenter.getUserInfo(uid);
        // 初始化图片资料
        mGetAlbumListPresenter.getAlbumList(uid);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_right_btn.setText(getString(R.string.usercenter_tv_title_11));     // 傳訊息
        top_right_btn.setVisibility(View.VISIBLE);
        // Title and name come from the intent extra, not from the fetched profile.
        top_title_tv.setText(username);
        tv_name.setText(username);

        // 如果自己点击自己的uid 則不顯示添加好友
        if (uid.equals(BKConfig.getUserUid(this))) {
            btn_addfriend.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // Returns false until onGetUserInfoSuccess stores a profile. That callback then sends the
        // screen view itself.
        return userInfo != null;
    }

    @Override
    public void onUserInfoFailed(String errorMessage) {
        CustomToast.makeText(errorMessage);
    }

    @Override
    public void onGetUserInfoSuccess(BKUserInfo.Data userInfo) {
        // Fills the profile views from the fetched data. Any exception is printed and the
        // remaining steps are skipped, so a failure part-way leaves the later views unset and no
        // screen view sent.
        this.userInfo = userInfo;
        try {
            webUrl = userInfo.getWeburl();
            tv_group.setText(this.userInfo.getGroup());
            String sex = this.userInfo.getSex();
            tv_sex.setText(sex);
            tv_birth.setText(this.userInfo.getBirthday());

            String usercenter_customstatu_str = userInfo.getCustomstatus();
            // An empty status hides the label and clears its text, so no older text stays behind.
            if (TextUtils.isEmpty(usercenter_customstatu_str)) {
                usercenter_customstatus.setVisibility(View.GONE);
                usercenter_customstatu_str = "";
            } else {
                usercenter_customstatus.setVisibility(View.VISIBLE);
            }
            usercenter_customstatus.setText(usercenter_customstatu_str);

            // The heading starts in the neutral form. It switches to a gendered form only when sex
            // exactly equals one of the two compared values.
            String topicStr = "他/她的話題(" + this.userInfo.getThreads() + ")";
            if ("女".equals(this.userInfo.getSex())) {
                topicStr = "她" + "的話題(" + this.userInfo.getThreads() + ")";
            } else if ("男".equals(this.userInfo.getSex())) {
                topicStr = "他的話題(" + this.userInfo.getThreads() + ")";
            }

            // An isfriend value of "1" selects one button string. Any other value, including "2"
            // or null, selects the other.
            if ("1".equals(this.userInfo.getIsfriend())) {
                btn_addfriend.setText(getString(R.string.usercenter_tv_title_13));
            } else {
                btn_addfriend.setText(getString(R.string.usercenter_tv_title_10));
            }

            // 设置部分文字高亮
            int start = topicStr.indexOf(this.userInfo.getThreads());
            // Only the thread count is colored. For threads "12" and heading 他的話題(12), start is 5
            // and end is 7, so just the two digits get the color. SPAN_EXCLUSIVE_INCLUSIVE makes
            // text appended at the end take the color too.
            int end = start + this.userInfo.getThreads().length();
            SpannableStringBuilder style = new SpannableStringBuilder(topicStr);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inc_style_deep)), start, end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            txt_centeruser_topic.setText(style);
            // 设置默认文字
            if (!BKConfig.getIsLogin(getApplicationContext())) {
                txt_centeruser_topic_content.setText("");
            }

            // 頭像
            Glide.with(activity).load(userAvatar)
                    .signature(OkHttpGlideModule.getAvatarSignature()).into(iv_head);

            // The screen view is sent only after a successful profile load, in line with
            // isAbleToSendScreenViewOnResume.
            FirebaseManager.getInstance().sendScreenView(getScreenViewName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAlbumSuccess(ArrayList<BKPhotosBean.Data> resList) {
        try {
            if (resList != null && resList.size() > 0) {
                linear_photos.setVisibility(View.VISIBLE);
                // The same pixel size is used for width and height, so each thumbnail is loaded at
                // this square size and scaled with centerInside.
                int imgWidth = (int) getResources().getDimension(R.dimen.inc_myphotos);
                for (int i = 0; i < resList.size(); i++) {
                    String imgUrl = resList.get(i).getPic();
                    RequestBuilder<Drawable> builder = Glide.with(activity).load(imgUrl)
                            .apply(RequestOptions.centerInsideTransform()
                                    .placeholder(R.drawable.iv_preview_min)
                                    .override(imgWidth, imgWidth));
                    if (i == 0) {
                        builder.into(usercenter_photo_one);
                    } else if (i == 1) {
                        builder.into(usercenter_photo_two);
                    } else if (i == 2) {
                        builder.into(usercenter_photo_three);
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAlbumFailed(String errorMessage) {

    }

    @Override
    public void onDeleteFriendSuccess(String msg) {
        CustomToast.makeText(msg);
        mGetUserInfoPresenter.getUserInfo(uid);
        EventBus.getDefault().post(MyFriendsEvent.getInstance(1022));
    }

    @Override
    public void onDeleteFriendFailed(String errorMessage) {
        CustomToast.makeText(errorMessage);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.top_right_btn, R.id.relative_photo, R.id.relative_topic, R.id.tv_add_friend})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.relative_topic:     // 點進該會員發佈所有話題
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent = new Intent(activity, UserTopicActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("title", username + "的話題");
                        // getUserType runs at click time, so it uses the friend status from the
                        // latest profile.
                        intent.putExtra("userType", getUserType());
                        showActivity(activity, intent);
                    }
                }).addValidAction(((BaseActivity) activity), REQUEST_LOGIN_CODE);
                break;
            case R.id.relative_photo:
                Intent intent = new Intent(activity, AlbumActivity.class);
                intent.putExtra("UID", uid);
                intent.putExtra("username", username);
                intent.putExtra("userType", getUserType());
                showActivity(activity, intent);
                break;
            case R.id.top_right_btn:     // 傳訊息
                // On the member's own profile, the chat button does nothing.
                if (uid.equals(BKConfig.getUserUid(getApplicationContext()))) {
                    return;
                }
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        // 已在聊天视窗
                        if (isMessageChat) {
                            onBackPressed();
                            return;
                        }

                        Intent intent = new Intent(activity, MessageChatWebActivity.class);
                        intent.putExtra("pmuid", uid);
                        intent.putExtra("pmname", username);
                        // A web URL ending in token= gets the user token appended. Any other
                        // value, including the empty default, is passed on unchanged.
                        intent.putExtra("pmweburl", (webUrl.endsWith("token=")) ? webUrl + BKConfig.getUserToken(activity) : webUrl);
                        intent.putExtra("isPrivatePm", true);
                        showActivity(activity, intent);
                    }
                });
                // The success action is registered before addValidAction is called. When that call
                // returns false, a login entry event labelled with the chat string is logged.
                if (!LoginActionManager.getInstance().addValidAction(((BaseActivity) activity), REQUEST_LOGIN_CODE)) {
                    FirebaseManager.getInstance().sendLoginEntryPointEvent("viewthread_" + getString(R.string.usercenter_tv_title_11));
                }
                break;
            case R.id.tv_add_friend:
                try {
                    // Before the profile arrives, the friend status is unknown, so the click is
                    // ignored.
                    if (userInfo == null)
                        return;

                    String userStatus = userInfo.getIsfriend();
                    // 1:好友  2:等待驗證
                    if ("2".equals(userStatus)) {
                        Toast.makeText(activity, R.string.wait_validate, Toast.LENGTH_LONG).show();
                    } else if ("1".equals(userStatus)) {
                        showAlert();
                    } else {
                        // Any other status, including null, starts the add-friend flow through the
                        // same register-then-addValidAction order.
                        LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                            @Override
                            public void succeed() {
                                // For the member's own uid, a toast is shown instead of opening
                                // AddFriendActivity.
                                if (uid.equals(BKConfig.getUserUid(activity)))
                                    Toast.makeText(activity, getString(R.string.msg_cannot_add_self), Toast.LENGTH_SHORT).show();
                                else {
                                    Intent intent = new Intent(activity, AddFriendActivity.class);
                                    intent.putExtra("uid", uid);
                                    intent.putExtra("content", String.format(getString(R.string.search_add_friend), username));
                                    intent.putExtra("type", "add");
                                    // Started for a result, so a RESULT_OK return makes
                                    // onActivityResult fetch the profile again.
                                    showActivityForResult(activity, intent, RESULT_ADD_FRIEND_CODE);
                                    FirebaseManager.getInstance().sendFriendsEvent("friends_interaction", "add_friend", "");
                                }
                            }
                        });
                        if (!LoginActionManager.getInstance().addValidAction(((BaseActivity) activity), REQUEST_LOGIN_CODE)) {
                            FirebaseManager.getInstance().sendLoginEntryPointEvent("viewthread_" + getString(R.string.msg_add_friend_title));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    // 删除好友
    private void showAlert() {
        // Confirmation dialog anchored to the friend button. Only the sure button calls
        // deleteFriend, whose outcome arrives in onDeleteFriendSuccess or onDeleteFriendFailed.
        // Both buttons log an unfriend event with their own label.
        BKDialog dialog = new BKDialog(activity, btn_addfriend, getString(R.string.search_delete_friend), false);
        dialog.setBtnText(getString(R.string.search_delete), getString(R.string.inc_cancel_text));
        dialog.show();
        dialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteFriendPresenter.deleteFriend(uid);
                FirebaseManager.getInstance().sendFriendsEvent("friends_interaction", "unfriend", "confirm");
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseManager.getInstance().sendFriendsEvent("friends_interaction", "unfriend", "cancel");
            }
        });
    }

    private void initPresenter() {
        // Each presenter is passed to registerPresenter. The casts require every Impl to also be a
        // LifecyclePresenter, or a ClassCastException is thrown here.
        mGetUserInfoPresenter = new GetUserInfoPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetUserInfoPresenter);

        mDeleteFriendPresenter = new DeleteFriendPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mDeleteFriendPresenter);

        mGetAlbumListPresenter = new GetAlbumListPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetAlbumListPresenter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fetches the profile again only on RESULT_OK for the add-friend or login request codes.
        // Other codes and cancelled results leave the profile unchanged.
        if ((requestCode == RESULT_ADD_FRIEND_CODE || requestCode== REQUEST_LOGIN_CODE) && resultCode == Activity.RESULT_OK) {
            try {
                mGetUserInfoPresenter.getUserInfo(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // The screen view is requested before super.onResume runs.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }

    private String getScreenViewName() {
        // isFromMyInfo chooses between the two analytics screen names.
        return isFromMyInfo ? "my_info_my_friend_profile" : "user_profile";
    }

    @NonNull
    private String getUserType() {
        // The member's own uid gives "0". Otherwise "1" requires all three: opened with
        // isFromMyInfo, a loaded profile, and isfriend equal to "1". Every other case gives "2".
        // For example, a friend whose screen was opened without the isFromMyInfo extra gets "2".
        return uid.equals(BKConfig.getUserUid(this)) ? "0" : isFromMyInfo && userInfo != null && "1".equals(userInfo.getIsfriend()) ? "1" : "2";
    }
}
