/*
 * Hosts the main tabs: a bottom navigation bar drives a ViewPager whose pages 0 to 4 line up with
 * the menu item indices, and switchToPage plus a page-change listener keep the two in step. Menu
 * taps, EventBus MainEvent ids and two broadcast actions mostly lead to switchToPage, the message
 * badge, or reload calls on the forum and user-centre fragments. The flags canCheckForumsData and
 * canCheckUserData let those fragments recheck data only on a return visit to their tab; logout
 * and event 1014 clear them. On resume it opens a pending push URL, handles app links and may
 * refresh the unread count.
 */
package bk.androidreader.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUnreadNotificationCount;
import bk.androidreader.domain.event.HomeFragmentEvent;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.fcm.OpenUrlHelper;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.AppLinkHelper;
import bk.androidreader.manager.AgreementManager;
import bk.androidreader.presenter.FcmTokenPresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.FcmTokenPresenterImpl;
import bk.androidreader.presenter.impl.GetUnreadMessageCountPresenterImpl;
import bk.androidreader.presenter.interfaces.GetUnreadMessageCountPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.MainViewPagerAdapter;
import bk.androidreader.ui.fragment.ForumsFragment;
import bk.androidreader.ui.fragment.UserCenterFragment;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.OneSignalManager;

import butterknife.BindView;

import com.bk.sdk.common.permission.PermissionListener;
import com.bk.sdk.common.permission.PermissionManage;
import com.bk.sdk.common.view.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class MainActivity extends BKBaseActivity implements GetUnreadMessageCountPresenter.View,
        FcmTokenPresenter.View {

    /**
     * Positions match the pager pages and the bottom-menu item indices passed to switchToPage,
     * e.g. MENU_FORUM is page 2.
     */
    public static final int MENU_HOME = 0;
    public static final int MENU_MOTHER_CLUB = 1;
    public static final int MENU_FORUM = 2;
    public static final int MENU_MESSAGE = 3;
    public static final int MENU_USER_CENTER = 4;

    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.view_pager)
    SlideEventViewPager view_pager;
    @Nullable
    private MainViewPagerAdapter mAdapter;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private long backClickInterval = 0;

    private GetUnreadMessageCountPresenter mGetUnreadMessageCountPresenter;
    private BadgeDrawable badgeDrawable;

    private FcmTokenPresenter mFcmTokenPresenter;

    /**
     * Both stay false until their tab has been opened once, and are reset on logout and on event
     * 1014; while false, tapping the tab just switches pages without asking the fragment to
     * recheck.
     */
    private boolean canCheckForumsData = false;
    private boolean canCheckUserData = false;

    /**
     * Opens the Play services resolution flow only when the service is disabled or needs a version
     * update; any other non-success status is left alone.
     */
    private void checkGoogleApiAvailability() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int checkApi = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (checkApi != ConnectionResult.SUCCESS && (checkApi == ConnectionResult.SERVICE_DISABLED || checkApi == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)) {
            googleApiAvailability.makeGooglePlayServicesAvailable(this);
        }
    }


    /**
     * Consumes the URL StartLoadActivity stored in BKApplication.openUrl and nulls it, so later
     * resumes do not open the same link again.
     */
    private void handlePush() {
        if (!TextUtils.isEmpty(BKApplication.openUrl)) {
            OpenUrlHelper.parseUrl(this, BKApplication.openUrl);
            BKApplication.openUrl = null;
        }
    }

    /**
     * 初始化底部Tab样式
     */
    private void initBottomNavigation() {
        //默认隐藏Badge角标
        setMessageBadge(false);
        // Returning true marks the tapped item selected; an unknown id returns false and leaves
        // the selection as it was.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_home:
                        notifySwitchEvent(1007);
                        // 1007 goes out on every home tap; the extra 1008 is posted only when home
                        // is already the current page, i.e. a re-tap.
                        if (view_pager.getCurrentItem() == 0) {
                            notifySwitchEvent(1008);
                        }
                        switchToPage(0);
                        break;

                    case R.id.menu_mother_club: {
                        switchToPage(1);
                    }
                    break;

                    case R.id.menu_forum:
                        // No recheck on the first forum visit (flag still false) or when the forum
                        // page is already showing; isAdded keeps checkData off a fragment that is
                        // not attached yet.
                        if (canCheckForumsData && view_pager.getCurrentItem() != 2) {
                            ForumsFragment forumsFragment = (ForumsFragment) getAdapter().instantiateItem(view_pager, 2);
                            if (forumsFragment.isAdded()) {
                                forumsFragment.checkData();
                            }
                        }
                        // Set after the check, so the first tap only switches and every later
                        // return from another tab calls checkData.
                        canCheckForumsData = true;
                        switchToPage(2);
                        break;

                    case R.id.menu_message: {
                        // The page switches only when the login manager runs the succeed action;
                        // 260 is the request code onActivityResult watches to go back home on
                        // cancel. The case still returns true, so the message item gets checked
                        // before login finishes.
                        LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                            @Override
                            public void succeed() {
                                switchToPage(3);
                            }
                        }).addValidAction((BaseActivity) activity, 260);
                    }
                    break;

                    case R.id.menu_user_center:
                        // Same pattern as the forum tab: checkUserInfoData runs only on a return
                        // visit to an attached fragment.
                        if (canCheckUserData && view_pager.getCurrentItem() != 4) {
                            UserCenterFragment userCenterFragment = (UserCenterFragment) getAdapter()
                                    .instantiateItem(view_pager, 4);
                            if (userCenterFragment.isAdded()) {
                                userCenterFragment.checkUserInfoData();
                            }
                        }
                        canCheckUserData = true;
                        switchToPage(4);
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Both presenters are registered through casts, so each implementation must also be a
     * LifecyclePresenter or a ClassCastException is thrown here.
     */
    private void initPresenter() {
        mGetUnreadMessageCountPresenter = new GetUnreadMessageCountPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) mGetUnreadMessageCountPresenter);

        this.mFcmTokenPresenter = new FcmTokenPresenterImpl(activity, this);
        this.registerPresenter((LifecyclePresenter) mFcmTokenPresenter);
    }

    private void initViewPager() {
        view_pager.setAdapter(getAdapter());
        view_pager.setCanScroll(false);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors page changes onto the menu, relying on each menu item index equalling
                // its page position.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void notifySwitchEvent(int eventId) {
        HomeFragmentEvent homeFragmentEvent = HomeFragmentEvent.Companion.getInstance(eventId);
        EventBus.getDefault().post(homeFragmentEvent);
    }

    /**
     * 显隐消息Badge
     */
    private void setMessageBadge(boolean isShow) {
        // Index 3 is the message item; getOrCreateBadge creates the badge on first call, and
        // afterwards only its visibility is toggled here.
        MenuItem menuItem = bottomNavigation.getMenu().getItem(3);
        if (menuItem != null) {
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(menuItem.getItemId());
            if (badge != null) {
                badge.setVisible(isShow);
            }
        }
    }

    /**
     * Receives the two actions added in registerBroadcast: logout and registration success.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                // Logout path: reset the user centre if it is the current page, return home, hide
                // the badge, ask home listeners to refresh with 1007, and clear both recheck flags
                // so the next tab visits start fresh.
                if ("MainActivity.out".equals(intent.getAction())) {
                    if (view_pager.getCurrentItem() == 4) {
                        UserCenterFragment userCenterFragment = (UserCenterFragment) getAdapter()
                                .instantiateItem(view_pager, 4);
                        if (userCenterFragment.isAdded()) {
                            userCenterFragment.initUserInfo();
                        }
                    }
                    switchToPage(0);

                    setMessageBadge(false);
                    notifySwitchEvent(1007);
                    canCheckForumsData = false;
                    canCheckUserData = false;
                } else if ("bk.androidreader.normal.register.SUCCESS".equals(intent.getAction())) {
                    BKDialog bkDialog = new BKDialog(activity, bottomNavigation, getString(R.string.register_success_dialog),
                            false);
                    bkDialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
                    bkDialog.setOnlyShowSureBtn();
                    bkDialog.show();

                    FirebaseManager.getInstance().sendRegistrationEvent("registration", "confirm");
                }
            }
        }
    };
    /**
     * Receives results that onRequestPermissionsResult forwards through PermissionManage; grants
     * need no action and any denial shows the permission toast.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            Toast.makeText(activity, getString(R.string.string_permission_all), Toast.LENGTH_LONG).show();

            if (PermissionManage.hasAlwaysDeniedPermission(activity, deniedPermissions)) {

                Toast.makeText(activity, getString(R.string.string_permission_all), Toast.LENGTH_LONG).show();


            }
        }
    };

    /**
     * Built once on first call and then reused, so the pager and every fragment lookup through
     * instantiateItem share the same adapter and FragmentManager.
     */
    @Nullable
    public MainViewPagerAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MainViewPagerAdapter(getSupportFragmentManager());
        }
        return mAdapter;
    }

    @Override
    public void initData() {
        initPresenter();
        if (BKConfig.getIsLogin(this)) {
            sendBroadcast(new Intent("com.bk2015.ReOutConstants.check"));
        }
        checkGoogleApiAvailability();
        // The OneSignal player id is only logged; any exception is printed and startup continues.
        try {
            Log.d("push", "OneSignal playerId = " + OneSignalManager.INSTANCE.getPlayerID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BKApplication.isAppOpen = true;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBottomNavigation();
        initViewPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 4368, an OK result lets AppLinkHelper handle the pending link; any other
        // result clears it and sets shouldSwitchNotice to false.
        if (requestCode == 4368) {
            if (resultCode == Activity.RESULT_OK) {
                AppLinkHelper.handleAppLink(this);
            } else {
                AppLinkHelper.clear();
                AppLinkHelper.shouldSwitchNotice = false;
            }
        } else if (requestCode == 260) {
            if (resultCode == Activity.RESULT_CANCELED) {
                switchToPage(0);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(MainEvent event) {

        // Event ids: 1012 and 1013 show and hide the badge, 1009 opens the forum page, 1011
        // returns home and posts 1007, 1010 sends the stored FCM token, and 1014 resets the
        // recheck flags and reloads the current page.
        switch (event.getEventId()) {
            case 1012: {
                setMessageBadge(true);
                break;
            }
            case 1013: {
                setMessageBadge(false);
                break;
            }
            case 1009: {
                switchToPage(2);
                break;
            }
            case 1011: {
                //切换到首页，并且刷新
                switchToPage(0);
                notifySwitchEvent(1007);
                break;
            }

            case 1010: {
                // mFcmTokenPresenter is set in initPresenter, so this needs initData to have run;
                // the token comes from the static BKApplication.fcm_token.
                mFcmTokenPresenter.updateToken(BKApplication.fcm_token);
                break;
            }
            case 1014: {
                canCheckForumsData = false;
                canCheckUserData = false;
                // Unlike the tab handlers, this reloads the page being shown: the forum page via
                // getData(false) and the user centre via initUserInfo; other pages are untouched.
                int position = view_pager.getCurrentItem();
                switch (position) {
                    case 2:
                        ForumsFragment forumsFragment = (ForumsFragment) getAdapter().instantiateItem(view_pager, 2);
                        if (forumsFragment.isAdded()) {
                            forumsFragment.getData(false);
                        }
                        break;

                    case 4:
                        UserCenterFragment userCenterFragment = (UserCenterFragment) getAdapter()
                                .instantiateItem(view_pager, 4);
                        if (userCenterFragment.isAdded()) {
                            userCenterFragment.initUserInfo();
                        }
                        break;

                    default:
                        break;
                }
                // Called for every 1014, whatever the current page; AgreementManager decides
                // whether anything is shown.
                AgreementManager.INSTANCE.showAgreementIfNeeded(this);
                break;
            }
            default:
                break;
        }


    }

    @Override
    public void onGetUnreadSuccess(BKUnreadNotificationCount.Data data) {
        // The badge shows only for a non-null, non-empty count that is not the string "0"; e.g.
        // "5" shows it, while "0", an empty count or null data hide it.
        if (data != null && !TextUtils.isEmpty(data.getCount()) && !"0".equals(data.getCount())) {
            setMessageBadge(true);
        } else {
            setMessageBadge(false);
        }
    }

    /**
     * 获取未读消息数量失败 不处理
     */
    @Override
    public void onGetUnreadFailed(String errorMsg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press more than 2000 ms after the last hint shows the hint again; a press within
            // 2000 ms exits. E.g. a press at t=0 shows the hint, one at t=1500 exits, but one at
            // t=2500 would show the hint again.
            if (System.currentTimeMillis() - backClickInterval > 2000) {// 当两次点击间隔时间大于2000毫秒时，不退出
                CustomToast.makeText(R.string.click_again_exit);
                backClickInterval = System.currentTimeMillis();

            } else {//程序退出
                finish();
                System.exit(0);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManage.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handlePush();
        AppLinkHelper.handleAppLink(this);
        // The unread count is fetched only while page 0 or 1 is showing; pages 2, 3 and 4 skip the
        // request.
        if (view_pager.getCurrentItem() != 3 && view_pager.getCurrentItem() != 2 && view_pager.getCurrentItem() != 4) {
            mGetUnreadMessageCountPresenter.getUnReadMessageCount();
        }
    }

    @Override
    public void registerBroadcast() {
        super.registerBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MainActivity.out");
        intentFilter.addAction("bk.androidreader.normal.register.SUCCESS");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Switches without animation and checks the menu item at the same index, so pagePosition must
     * be a valid menu index as well as a valid page.
     */
    public void switchToPage(int pagePosition) {
        view_pager.setCurrentItem(pagePosition, false);
        bottomNavigation.getMenu().getItem(pagePosition).setChecked(true);
    }

    @Override
    public void unRegisterBroadcast() {
        super.unRegisterBroadcast();
        // broadcastReceiver is assigned at construction, so this always unregisters; it expects
        // registerBroadcast to have registered it, because unregisterReceiver throws for an
        // unknown receiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
