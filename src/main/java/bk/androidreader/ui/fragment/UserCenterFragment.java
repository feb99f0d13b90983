/*
 * Runs the user center tab: it switches between a logged-out and a logged-in panel, fills the four
 * activity counts from a user info request, and opens the menu screens, most of them through
 * LoginActionManager so that they run only when its checks let them. Changing the avatar goes
 * through several steps: the avatar popup, a permission check, then the gallery (request 121) or
 * the camera (request 120). Either result is cropped (request 203), copied into a temporary cache
 * file and uploaded, and on success the Glide caches are cleared and the avatar is reloaded. The
 * presenters are created in initData and used by initUserInfo, which runs on every onResume. A
 * separate sticker list request decides whether the WhatsApp entry shows its new-item dot.
 */
package bk.androidreader.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import bk.androidreader.CameraHelper;
import bk.androidreader.CropImageHelper;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUserInfo;
import bk.androidreader.domain.event.UserCenterFragmentEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.BKFileUtils;
import bk.androidreader.domain.utils.FormatUtil;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.domain.whatsapp.StickerListBean;
import bk.androidreader.presenter.GetUserInfoPresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetUserInfoPresenterImpl;
import bk.androidreader.presenter.impl.UpdateAvatarPresenterImpl;
import bk.androidreader.presenter.impl.whatsapp.StickerListPresenterImpl;
import bk.androidreader.presenter.interfaces.UpdateAvatarPresenter;
import bk.androidreader.presenter.interfaces.whatsapp.IStickerListPresenter;
import bk.androidreader.ui.activity.album.SingleAlbumPicActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.userCenter.AlbumActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.MyFriendActivity;
import bk.androidreader.ui.activity.userCenter.MyTopicActivity;
import bk.androidreader.ui.activity.userCenter.ReportsActivity;
import bk.androidreader.ui.activity.userCenter.SettingActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterHistoryActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterInfo;
import bk.androidreader.ui.activity.whatsapp.StickerListActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.GlideApp;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.permission.PermissionListener;
import com.bk.sdk.common.permission.PermissionManage;
import com.bk.sdk.common.view.BaseActivity;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for three presenters; each presenter reports back through the matching
 * callbacks below, and those callbacks update the bound widgets.
 */
public class UserCenterFragment extends AdBannerBaseFragment implements GetUserInfoPresenter.View, UpdateAvatarPresenter.View,IStickerListPresenter.View {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_fav_forum)
    TextView tv_fav_forum;
    @BindView(R.id.tv_fav_forum_num)
    TextView tv_fav_forum_num;
    @BindView(R.id.tv_fav_topic)
    TextView tv_fav_topic;
    @BindView(R.id.tv_fav_topic_num)
    TextView tv_fav_topic_num;
    @BindView(R.id.tv_my_reply_num)
    TextView tv_my_reply_num;
    @BindView(R.id.tv_my_topic_num)
    TextView tv_my_topic_num;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.tv_topic)
    TextView tv_topic;

    @BindView(R.id.usercenter_album)
    TextView usercenter_album;
    @BindView(R.id.usercenter_opinion)
    TextView tv_opinion;
    @BindView(R.id.usercenter_fault)
    TextView tv_fault;

    @BindView(R.id.usercenter_report)
    TextView tv_report;

    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.relative_logined)
    RelativeLayout relative_logined;
    @BindView(R.id.relative_login)
    RelativeLayout relative_login;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.usercenter_thread_history)
    TextView usercenter_thread_history;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_usercenter_whatsapp)
    TextView tv_whatsapp;
    @BindView(R.id.usercenter_friend)
    TextView usercenter_friend;
    @BindView(R.id.view_whatsapp_new)
    View view_whatsapp_new;
    @BindView(R.id.usercenter_setting)
    TextView usercenter_setting;

    /**
     * The last successful user info response; checkUserInfoData treats null as not loaded yet.
     */
    private BKUserInfo.Data userInfo;

    private GetUserInfoPresenter mGetUserInfoPresenter;
    private UpdateAvatarPresenter mUpdateAvatarPresenter;
    private PermissionListener permissionListener;
    // 选择上传头像用的对象
    private CameraHelper mCameraHelper;
    private CropImageHelper mCropImageHelper;

    private IStickerListPresenter stickerListPresenter;

    private Uri outputUri;

    /**
     * The cache copy of the cropped avatar that is being uploaded. It is set before the copy is
     * made and cleared by deleteAvatarTmpFile when the upload succeeds or fails.
     */
    private File avatarTmpFile;

    /**
     * Starts true and is set to false in onCreate, so checkUserInfoData does nothing on an
     * instance that has not been created yet.
     */
    private boolean isFirst = true;

    /**
     * Created lazily and then reused, so the helper that built the camera intent in photoForCamera
     * is the same one whose getUri is read back for request 120 while this instance lives.
     */
    private CameraHelper getCameraHelper() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper(activity);
        }
        return mCameraHelper;
    }

    /**
     * Also created lazily, so one instance both starts the crop and parses its 203 result.
     */
    private CropImageHelper getCropImageHelper() {
        if (mCropImageHelper == null) {
            mCropImageHelper = new CropImageHelper(activity);
        }
        return mCropImageHelper;
    }
    /**
     * Requests user info only when all three conditions hold: onCreate has run, the stored login
     * flag is set, and no response is cached. For example, a logged-in user with userInfo still
     * null gets a request, but once onGetUserInfoSuccess has stored data, later calls do nothing.
     */
    public void checkUserInfoData() {
        if (!isFirst && BKConfig.getIsLogin(activity) && (userInfo == null)) {
            mGetUserInfoPresenter.getUserInfo("");
        }
    }

    /**
     * Affects only the four count labels; the panels are switched separately in initUserInfo.
     */
    private void setNumberVisibility(int visiblity) {
        tv_my_topic_num.setVisibility(visiblity);
        tv_my_reply_num.setVisibility(visiblity);
        tv_fav_topic_num.setVisibility(visiblity);
        tv_fav_forum_num.setVisibility(visiblity);

    }


    /**
     * 获取头像
     */
    private void changeAvatar() {
        // Clears Glide's memory cache first so that a bitmap cached earlier for the same avatar
        // address is not shown in place of a newer one.
        GlideApp.get(activity).clearMemory();
        GlideApp.with(activity)
                .load(BKConfig.getUserAvatar(activity))
                .centerInside()
                .placeholder(R.color.inc_black_color_1)
                .into(iv_avatar);
    }

    /**
     * Each presenter is registered with the base fragment's lifecycle handling. The casts throw
     * ClassCastException if an implementation does not also implement LifecyclePresenter.
     */
    private void initPresenter() {
        mGetUserInfoPresenter = new GetUserInfoPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetUserInfoPresenter);

        mUpdateAvatarPresenter = new UpdateAvatarPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mUpdateAvatarPresenter);

        stickerListPresenter = new StickerListPresenterImpl(activity,this,false);
        registerPresenter((LifecyclePresenter) stickerListPresenter);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view, so its widgets keep
        // their state when the view is created again.
        if (view == null) {
            view = inflater.inflate(R.layout.usercenter_fragment, container, false);
        }
        return view;
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo() {
        // The logged-in branch requests fresh counts on every call, and onResume calls this method
        // each time. The name and group come from values stored in BKConfig, not from the
        // response.
        try {
            if (BKConfig.getIsLogin(activity)) {
                relative_login.setVisibility(View.GONE);
                relative_logined.setVisibility(View.VISIBLE);
                setNumberVisibility(View.VISIBLE);
                changeAvatar();
                mGetUserInfoPresenter.getUserInfo("");
                tv_name.setText(BKConfig.getUserUsername(activity));
                tv_group.setText(BKConfig.getUserGrouptitle(activity));

                // The report entry shows only when the stored flag is exactly the string "1"; any
                // other value, including null, hides it.
                if ("1".equals(BKConfig.getUserManagerReport(activity))) {
                    tv_report.setVisibility(View.VISIBLE);
                } else {
                    tv_report.setVisibility(View.GONE);
                }
            } else {
                //未登录状态
                relative_login.setVisibility(View.VISIBLE);
                setNumberVisibility(View.GONE);
                relative_logined.setVisibility(View.GONE);

                // The counts are reset so that after a logout the hidden labels no longer hold the
                // previous account's numbers.
                tv_my_topic_num.setText(R.string.zero_number);
                tv_my_reply_num.setText(R.string.zero_number);
                tv_fav_topic_num.setText(R.string.zero_number);
                tv_fav_forum_num.setText(R.string.zero_number);
            }
        } catch (Exception e) {
            // Any exception here is printed and ignored, so a failure leaves the panels in
            // whatever state they had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

        // The base setup runs first and then the presenters are created; initUserInfo and
        // onEventMainThread call mGetUserInfoPresenter without a null check, so they need this to
        // have run.
        super.initData();
        initPresenter();
    }

    @Override
    public void initWidget() {

        super.initWidget();

        top_back_btn.setVisibility(View.INVISIBLE);
        top_title_tv.setText(getString(R.string.top_usercenter));

        // Receives results forwarded from onRequestPermissionsResult. Code 256 is the storage
        // permission for the gallery and 257 is the camera permission; on success the action the
        // popup started is carried on.
        permissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                if (requestCode == 256){
                    showGallerySelector();
                } else if (requestCode == 257){
                    photoForCamera();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // shouldShowRequestPermissionRationale is true after a plain denial and false when
                // the user has chosen not to be asked again, so the first case gets the specific
                // message and the second gets the general one.
                if (requestCode == 256){
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(activity, getString(R.string.string_permission_storage), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, getString(R.string.string_permission_all), Toast.LENGTH_LONG).show();
                    }
                } else if (requestCode == 257){
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                        Toast.makeText(getActivity(), getString(R.string.string_permission_camare), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, getString(R.string.string_permission_all), Toast.LENGTH_LONG).show();
                    }
                }
            }
        };

    }

    @Override
    @OnClick({R.id.iv_avatar, R.id.login_register_btn, R.id.usercenter_friend,R.id.usercenter_info,R.id.rl_topic, R.id.rl_reply, R.id.rl_fav_topic, R.id.rl_fav_forum, R.id.usercenter_fault, R.id.usercenter_album, R.id.usercenter_opinion, R.id.usercenter_report, R.id.usercenter_setting,R.id.usercenter_thread_history,R.id.ll_whatsapp})
    public void widgetClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.iv_avatar:
                    // The constructor shows the popup at once; no reference to it is kept here.
                    new PopupWindows(activity, iv_avatar);
                    break;

                case R.id.login_register_btn:
                    // The login screen uses request code 260. onActivityResult has no case for it,
                    // and its default branch acts only on 203, so the return is handled by
                    // onResume refreshing the panel.
                    showActivityForResult(activity, LoginDialogActivity.class, 260);
                    FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_登入");
                    break;

                case R.id.usercenter_setting:
                    showActivity(activity, SettingActivity.class);
                    break;

                case R.id.usercenter_info:
                    showActivity(activity, UserCenterInfo.class);
                    break;
                case R.id.usercenter_thread_history:
                    // The action is handed to the manager first, then addValidAction is called.
                    // Only when addValidAction returns false is a login entry point event sent,
                    // named myinfo_ plus the row's visible label; for example, a label reading
                    // History would give myinfo_History.
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    showActivity(activity, new Intent(activity,UserCenterHistoryActivity.class));
                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+usercenter_thread_history.getText().toString());
                    }
                    break;

                // The four count rows open the same screen and differ only in the int extra
                // "type": 0 for rl_topic, 1 for rl_reply, 2 for rl_fav_topic and 3 for
                // rl_fav_forum.
                case R.id.rl_topic:
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    Intent intent = new Intent(activity, MyTopicActivity.class);
                                    intent.putExtra("type", 0);
                                    showActivity(activity, intent);
                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+tv_topic.getText().toString());
                    }
                    break;

                case R.id.rl_reply:
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    Intent intent = new Intent(activity, MyTopicActivity.class);
                                    intent.putExtra("type", 1);
                                    showActivity(activity, intent);
                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+tv_reply.getText().toString());
                    }
                    break;

                case R.id.rl_fav_topic:
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    Intent intent = new Intent(activity, MyTopicActivity.class);
                                    intent.putExtra("type", 2);
                                    showActivity(activity, intent);
                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+tv_fav_topic.getText().toString());
                    }
                    break;

                case R.id.rl_fav_forum:
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    Intent intent = new Intent(activity, MyTopicActivity.class);
                                    intent.putExtra("type", 3);
                                    showActivity(activity, intent);
                                    // This bookmark event is sent only inside succeed, so it is
                                    // logged only when the action actually runs.
                                    FirebaseManager.getInstance().sendBookmarkEntryPointEvent("myinfo");
                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+tv_fav_forum.getText().toString());
                    }
                    break;
                case R.id.usercenter_album:
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {

                                    Intent intent = new Intent(activity, AlbumActivity.class);
                                    // userType is passed as the string "0", not as an int.
                                    intent.putExtra("userType", "0");
                                    showActivity(activity, intent);

                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+usercenter_album.getText().toString());
                    }
                    break;
                case R.id.usercenter_fault:

                    // Forum id "706" with an empty type id and no favorite flag. The same id goes
                    // into the forum entry point event, whose name joins two string resources
                    // after myinfo_.
                    skipThreadList("706","",false);
                    FirebaseManager.getInstance().sendForumEntryPointEvent("myinfo_"+getResources().getString(R.string.top_usercenter)+"_"+getResources().getString(R.string.usercenter_tv_title_7_2),"706");

                    break;
                case R.id.usercenter_opinion:

                    skipThreadList("31","",false);
                    FirebaseManager.getInstance().sendForumEntryPointEvent("myinfo_"+getResources().getString(R.string.top_usercenter)+"_"+getResources().getString(R.string.usercenter_tv_title_7_1),"31");
                    break;
                case R.id.usercenter_report:

                    // Unlike the other gated rows, the result of addValidAction is ignored here,
                    // so no login entry point event is sent; whether the row is visible at all is
                    // set in initUserInfo.
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    showActivity(activity, ReportsActivity.class);

                                }
                            })
                            .addValidAction((BaseActivity) activity);

                    break;
                case R.id.usercenter_friend:
                    LoginActionManager
                            .getInstance()
                            .doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {

                                    Intent intent = new Intent(activity, MyFriendActivity.class);
                                    showActivity(activity, intent);

                                }
                            });

                    if (!LoginActionManager
                            .getInstance()
                            .addValidAction((BaseActivity) activity)) {
                        FirebaseManager.getInstance().sendLoginEntryPointEvent("myinfo_"+usercenter_friend.getText().toString());
                    }
                    break;
                case R.id.ll_whatsapp:
                    // The sticker screen opens without going through LoginActionManager.
                    showActivity(activity,StickerListActivity.class);
                    break;

            }
        } catch (Exception e) {
            // Any exception is printed and ignored, including a ClassCastException from the
            // BaseActivity casts if the host activity is of another type.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // There are three stages: 120 (camera) and 121 (gallery) both lead into the crop, and the
        // crop result, handled in default, leads into the upload.
        switch (requestCode) {
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    // This goes through getCameraHelper(), so a helper lost with the process is
                    // recreated instead of being read as null.
                    Uri uri = getCameraHelper().getUri();
                    if (uri != null) {
                        getCropImageHelper().processAvatarCrop(uri, UserCenterFragment.this);
                    }
                }
                break;
            case 121:
                // If the gallery screen returns no Uri under its result key, nothing happens and
                // the avatar stays the same.
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    Uri uri = data.getParcelableExtra(SingleAlbumPicActivity.RESULT_EXTRA_KEY_SELECTED_URI);
                    if (uri != null) {
                        getCropImageHelper().processAvatarCrop(uri, UserCenterFragment.this);
                    }
                }
                break;
            default:
                // 203: result of the avatar crop screen
                if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
                    try {
                        Uri resultUri = getCropImageHelper().onActivityResult(resultCode, data);
                        if (resultUri != null) {
                            // The copy is created in the app cache directory with the current time
                            // in milliseconds as the name prefix and a .jpg suffix.
                            File tmpFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", activity.getCacheDir());
                            // It is stored before copying so that deleteAvatarTmpFile can remove
                            // it once the upload reports back.
                            avatarTmpFile = tmpFile;
                            File file = BKFileUtils.copyUriContent(activity, resultUri, tmpFile);
                            if (file != null) {
                                // deleteOnExit only deletes when the VM exits normally. The copy
                                // is also deleted once the upload reports back.
                                file.deleteOnExit();
                            }
                            mUpdateAvatarPresenter.updateAvatar(file);
                        }
                    } catch (Exception e) {
                        // Any failure in this block shows the no_image message: parsing the crop
                        // result, creating the file, copying, or starting the upload.
                        CustomToast.makeText(getString(R.string.no_image));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // After this, checkUserInfoData can send requests. The retained instance keeps its fields
        // across configuration changes, including the helpers holding the camera Uri and the
        // presenters.
        isFirst = false;
        setRetainInstance(true);
    }

    /**
     * An EventBus subscriber. Only event id 1025 starts a refetch; any other id is ignored.
     */
    @Subscribe
    public void onEventMainThread(UserCenterFragmentEvent event) {

        if (event.getEventId() == 1025) {
            mGetUserInfoPresenter.getUserInfo("");
        }
    }

    @Override
    public void onGetUserInfoSuccess(BKUserInfo.Data data) {
        // The response is cached first, then each count is shortened by FormatUtil.simplifyNumber
        // and placed into the number_format string. An exception, for example from getString on a
        // detached fragment, is printed and the labels are left as they were.
        try {
            userInfo = data;

            tv_my_topic_num.setText(this.getString(R.string.number_format, FormatUtil.simplifyNumber(data.getThreads())));
            tv_my_reply_num.setText(this.getString(R.string.number_format, FormatUtil.simplifyNumber(userInfo.getPosts())));
            tv_fav_topic_num.setText(this.getString(R.string.number_format, FormatUtil.simplifyNumber(userInfo.getFavorite())));
            tv_fav_forum_num.setText(this.getString(R.string.number_format, FormatUtil.simplifyNumber(userInfo.getForums())));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManage passes the result to permissionListener, which chooses the next step by
        // request code.
        PermissionManage.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionListener);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Each resume refreshes the login panel and counts and asks for the sticker list again so
        // the new-item dot is recomputed; the null check guards against a presenter that has not
        // been created.
        initUserInfo();
        if (stickerListPresenter!=null){
            stickerListPresenter.getStickerList();
        }

        sendScreenViewOnResume("my_info_home");
    }

    @Override
    public void onSplashAdClosed() {

    }

    @Override
    public void onUpdateAvatarFailed(String error) {
        // The temporary copy is deleted on both outcomes, before the message is shown.
        deleteAvatarTmpFile();
        CustomToast.makeText(error);
    }

    @Override
    public void onUpdateAvatarSuccess(String msg) {
        deleteAvatarTmpFile();
        // Glide's clearDiskCache must not run on the main thread, so the work is subscribed on the
        // io scheduler, and results are observed on the main thread because they touch views.
        Completable completable = Completable
                .create(emitter -> {
                    try {
                        GlideApp.get(activity).clearDiskCache();
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.tryOnError(e);
                    }
                });
        completable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onComplete() {
                        // The progress shown in onSubscribe is hidden on both completion and
                        // error.
                        hideProgress();
                        CustomToast.makeText(msg);
                        // Both caches were cleared and skipMemoryCache is set, so the new avatar
                        // is loaded again rather than taken from memory.
                        GlideApp.with(activity)
                                .load(BKConfig.getUserAvatar(activity))
                                .centerInside()
                                .skipMemoryCache(true)
                                .placeholder(R.color.inc_black_color_1)
                                .into(iv_avatar);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideProgress();
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, so clearMemory,
                        // which Glide requires on the main thread, depends on
                        // onUpdateAvatarSuccess being called there.
                        showProgress();

                        GlideApp.get(activity).clearMemory();
                    }

                });
    }

    /**
     * Safe to call more than once: after the first call the field is null. The boolean returned by
     * delete is ignored.
     */
    private void deleteAvatarTmpFile() {
        if (avatarTmpFile != null) {
            avatarTmpFile.delete();
            avatarTmpFile = null;
        }
    }

    @Override
    public void onUserInfoFailed(String error) {
        CustomToast.makeText(error);
    }

    @Nullable
    @Override
    protected String getAdPageId() {
        return "my_home";
    }

    @Override
    public void getStickerListSucceed(ArrayList<StickerListBean.Data> list) {
        // Hidden first, then shown in one of two cases: the stored set is empty, or some returned
        // item's identifier is missing from it. For example, with stored {a, b} and returned a, b,
        // c the dot shows because of c; with an empty list and a non-empty set it stays hidden.
        view_whatsapp_new.setVisibility(View.GONE);
        Set<String> set = BKConfig.getWhatsAppItems();
        if (set.size()>0){
            // Each stored identifier is only logged here; the result does not depend on it.
            for (String value:set){
                LogUtil.e("whatsappnew- "+value);
            }
            for (StickerListBean.Data data:list){
                if (!set.contains(data.getIdentifier())){
                    view_whatsapp_new.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }else {
            LogUtil.e("whatsappnew- "+"显示红点");
            view_whatsapp_new.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getStickerListFailed(String err) {
        // A failed request also shows the dot.
        view_whatsapp_new.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so it uses the fragment's activity and calls showGallerySelector and
     * photoForCamera directly.
     */
    public class PopupWindows extends PopupWindow {

        private View view;
        private LinearLayout ll_popup;

        @SuppressWarnings("deprecation")
        public PopupWindows(Context ctx, View parent) {

            // Both the backdrop and the panel start with their entry animations. The window fills
            // the screen and is shown from the constructor at the bottom of the parent's window.
            view = View.inflate(ctx, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
            ll_popup = view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.slide_in_from_bottom));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            View cameraItem = view.findViewById(R.id.item_popupwindows_camera);
            View photoItem = view.findViewById(R.id.item_popupwindows_Photo);
            View cancelItem = view.findViewById(R.id.item_popupwindows_cancel);

            // Despite its id, this item opens the gallery and needs READ_EXTERNAL_STORAGE (request
            // 256); the item looked up as Photo opens the camera (request 257). Each item
            // dismisses the popup after starting its step, whichever path was taken.
            cameraItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开相册
                    if (PermissionManage.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)){
                        showGallerySelector();
                    } else {
                        PermissionManage.with(UserCenterFragment.this)
                                .requestCode(256)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .send();
                    }
                    _dismiss();
                }

            });

            photoItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (PermissionManage.hasPermission(activity, Manifest.permission.CAMERA)){
                        photoForCamera();
                    } else {
                        PermissionManage.with(UserCenterFragment.this)
                                .requestCode(257)
                                .permission(Manifest.permission.CAMERA)
                                .send();
                    }
                    _dismiss();
                }

            });

            cancelItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    _dismiss();
                }

            });
            // A touch that reaches the root view dismisses the popup; returning false leaves the
            // event unconsumed.
            view.setOnTouchListener(( v, event) -> {
                _dismiss();
                return false;
            });
        }

        /**
         * Plays the slide-out animation on the panel. setFillAfter keeps the panel in its end
         * position until the window closes, and dismiss is posted through a Handler so it runs
         * after the animation callback returns.
         */
        public void _dismiss() {
            try {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_from_bottom);

                animation.setFillAfter(true);

                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {

                                dismiss();
                            }

                        });
                    }

                });
                ll_popup.startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 拍照获取头像
     */
    private void photoForCamera() {
        // The camera result comes back as request 120 and is read through the same helper.
        Intent intent = getCameraHelper().cameraIntent();
        startActivityForResult(intent, 120);
    }

    /**
     * 图库获取头像
     */
    private void showGallerySelector() {
        // formSource carries the simple class name "UserCenterFragment"; the pick comes back as
        // request 121.
        Intent intent = new Intent(getContext(), SingleAlbumPicActivity.class);
        intent.putExtra("formSource", UserCenterFragment.class.getSimpleName());
        startActivityForResult(intent, 121);
    }

    /**
     * typeid is sent under the extra key "favid"; the shown callers pass fid "706" or "31", an
     * empty typeid and false.
     */
    private void skipThreadList(String fid,String typeid,boolean isFavorite){

        Intent intent = new Intent(activity, ThreadListActivity.class);
        intent.putExtra("fid",fid);
        intent.putExtra("favid",typeid);
        intent.putExtra("isFavorite",isFavorite);
        showActivity(activity, intent);

    }

}
