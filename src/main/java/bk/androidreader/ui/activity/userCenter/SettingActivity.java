/*
 * Runs the user-center settings screen. On start it labels the current thread sort order and text
 * size from BKConfig. widgetClick sends each tapped row to one of these: the sort popup, the
 * shared text-size popup, push settings behind a login check, the about screen, cache clearing or
 * a logout confirmation. Cache clearing runs on a worker task and reports back through mHandler
 * with WHAT_CLEAR_CACHE, and onHandler then swaps the progress dialog for a finished toast. Logout
 * goes through LogoutPresenter. Its success callback wipes the stored account, resets sort and
 * text size, notifies other components and returns to MainActivity.
 */
package bk.androidreader.ui.activity.userCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.event.ForumsEvent;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.MotherEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.manager.AgreementManager;
import bk.androidreader.manager.SmartAnalyticsManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.LogoutPresenterImpl;
import bk.androidreader.presenter.interfaces.LogoutPresenter;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.BkCleanCacheProgress;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCPopupWindows;
import bk.androidreader.util.AppCenterManager;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.GlideApp;
import bk.androidreader.util.OneSignalManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.http.CustomAsyncTask;
import com.bk.sdk.common.utils.FileUtils;
import com.bk.sdk.common.view.BaseActivity;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BKBaseActivity implements LogoutPresenter.View{
	@BindView(R.id.btn_setting_out)
	Button btn_setting_out;

	@BindView(R.id.top_title_tv)
	TextView top_title_tv;
	@BindView(R.id.top_back_btn)
	Button top_back_btn;

	@BindView(R.id.rl_size)
	RelativeLayout rl_size;
	@BindView(R.id.tv_size)
	TextView tv_size;

	@BindView(R.id.rl_sort)
	RelativeLayout rl_sort;
	@BindView(R.id.tv_sort)
	TextView tv_sort;
	@BindView(R.id.usercenter_switch_push)
	TextView usercenter_switch_push;

	/**
	 * Keyed by popupKeys and filled in ascending-then-descending order. initPopWindows rewrites
	 * the values on every sort tap so the check mark follows the stored order.
	 */
	private LinkedHashMap<String, String> items;  //排序PopupWindows
	private LinkedHashMap<String, String> itemsSize;  //字体大小PopupWindows
    private LogoutPresenter mLogoutPresenter;
	/**清除缓存*/
	private static final int WHAT_CLEAR_CACHE = 51;
	
	/**
	 * popupWindows is built from items on the first sort tap and reused after that.
	 */
	private HCPopupWindows popupWindows, popupWindowsSize;
	/**清除缓存进度条*/
	private BkCleanCacheProgress progressDialog;

	// 字体大小
	private String[] popupKeysSize = new String[] {"big","middle","small"};
	// 排序
	private String[] popupKeys = new String[] {"desc","order"};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.usercenter_setting);
	}

	@Override
	public void initData() {
		super.initData();
        // The presenter gets this activity as its View, so its results arrive in onLogoutSuccess
        // or onLogoutFailed. The cast needs LogoutPresenterImpl to also be a LifecyclePresenter.
        mLogoutPresenter = new LogoutPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mLogoutPresenter);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		
		top_title_tv.setText(getString(R.string.top_usercenter_setting));  //标题设置
		// Logout is offered only while BKConfig reports a login. The push row's success action can
		// show the button later.
		btn_setting_out.setVisibility(BKConfig.getIsLogin(this) ? View.VISIBLE : View.GONE); //退出按钮
		
		// Both labels come from persisted settings and are filled here once the views are bound.
		initOrderType();
		initSizeType();
	}
	
	private void hideCleanProgress() {
		// Called from onHandler after the background cleanup. It returns early when isEnable() is
		// false and only hides a dialog that exists and is showing.
		if (!isEnable()) {
			return;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
	}

	private void showCleanProgress() {
		if (!isEnable()) {
			return;
		}
		// The dialog is created lazily on the first clear and reused on later taps.
		if (progressDialog == null) {
			progressDialog = new BkCleanCacheProgress(activity, getString(R.string.usercenter_dialog_cache_loading));
		}
		progressDialog.show();
	}

	private void showCleanToast() {
		LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams")
		View view = inflater.inflate(R.layout.dialog_cache, null);
		view.findViewById(R.id.pb_ing).setVisibility(View.GONE);
        TextView loadingTxtView = view.findViewById(R.id.loadingTxtView);
		loadingTxtView.setText(getString(R.string.usercenter_dialog_cache_end));
		Toast toast = new Toast(SettingActivity.this);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onHandler(Message msg) {
		// Only the cache-clear message is handled. It arrives even if a cleanup step threw,
		// because the worker sends it after its catch block.
		if(msg.what == WHAT_CLEAR_CACHE){
			showCleanToast();
			hideCleanProgress();

			FirebaseManager.getInstance().sendSettingEvent("clear_cache");
		}
	}

	@Override
	@OnClick({R.id.top_back_btn, R.id.btn_setting_out, R.id.usercenter_switch_push, R.id.usercenter_about, R.id.usercenter_cache_rl, R.id.rl_sort, R.id.rl_size})
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.top_back_btn: {
			onBackPressed();
			break;
		}
        case R.id.rl_size: {

            // Delegates entirely to TextSizeHelper's popup, anchored on tv_size and tagged
            // setting_interaction. initSizeType is not rerun here.
            TextSizeHelper.TextSizePopupHelper.getInstance().show(activity,
                    tv_size, true,"setting_interaction","","","","","","");
            break;
        }

		case R.id.rl_sort: {
			// initPopWindows refreshes the check mark from the stored order before each showing,
			// and creates popupWindows the first time.
			initPopWindows();
			if (popupWindows != null) {
				popupWindows.showViewUI();
			}
			break;
		}

		case R.id.usercenter_switch_push: {
			// The success action is queued before addValidAction is called. When addValidAction
			// returns false, a login entry-point event is logged, named setting_ followed by the
			// push row's current label.
			LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
				@Override
				public void succeed() {
					showActivity(activity, PushSettingActivity.class);
					// The logout button is shown here because initWidget may have hidden it when
					// no login was stored.
					btn_setting_out.setVisibility(View.VISIBLE);
				}
			});
			if(!LoginActionManager.getInstance().addValidAction((BaseActivity) activity)){
				FirebaseManager.getInstance().sendLoginEntryPointEvent("setting_"+usercenter_switch_push.getText().toString());
			}
			break;
		}
		case R.id.usercenter_about:
			showActivity(activity, AboutSettingActivity.class);
			break;
		case R.id.usercenter_cache_rl:
			// The dialog and Glide's memory clear run on the main thread, which Glide's
			// clearMemory requires. clearDiskCache has to run off it, hence the worker task.
			showCleanProgress();
			GlideApp.get(getApplicationContext()).clearMemory();

			CustomAsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					try{
						BKConfig.clearThreadShowHistoryRecord();
						GlideApp.get(getApplicationContext()).clearDiskCache();
						FileUtils.cleanAppCacheFolder(getApplicationContext());
						System.gc();
						// The 1.5 s sleep keeps the progress dialog up for at least that long,
						// even when cleanup is quick.
						Thread.sleep(1500);
					}catch(Exception e){
						e.printStackTrace();
					}
					// Sent outside the try, so the UI is notified even when a cleanup step throws
					// an Exception.
					mHandler.sendEmptyMessage(WHAT_CLEAR_CACHE);
				}
			});

			break;
		case R.id.btn_setting_out:
			// The session is only touched if the sure button is pressed; cancel just closes the
			// dialog.
			BKDialog dialog = new BKDialog(activity,
					top_back_btn, getString(R.string.sure_to_logout), false);
			dialog.setBtnText(getString(R.string.inc_sure_text),
					getString(R.string.inc_cancel_text));
			dialog.setOnSureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes BKApplication's FCM token. The result returns through onLogoutSuccess
                    // or onLogoutFailed.
                    mLogoutPresenter.logout(BKApplication.fcm_token);
                }
            });
			dialog.show();
			break;
		}
	}

	@Override
	public void onLogoutSuccess(NoDataResponseMode response) {
        btn_setting_out.setEnabled(true);

        AppCenterManager.getInstance().clearUserInfo();

        // The account fields in BKConfig are cleared one by one, and analytics and ad user ids are
        // reset alongside them.
        BKConfig.setIsLogin(this, false);
        BKConfig.setUserUid(this, "");
        SmartAnalyticsManager.getInstance().onUserIdChanged();
        SmartAnalyticsManager.getInstance().clearUserProperties();
        GAdManager.getInstance().onUserIdChanged("");
        BKConfig.setUserPWD(this, "");
        BKConfig.setUserUsername(this, "");
        BKConfig.setUserAvatar(this, "");
        BKConfig.setUserEmail(this, "");
        BKConfig.setUserGroupid(this, "");
        BKConfig.setUserAdminid(this, "");
        BKConfig.setUserGrouptitle(this, "");
        BKConfig.setUserToken(this, "");
        // "2" is ascending, the same value the sort popup stores for popupKeys[1].
        BKConfig.setOrdertype(this, "2");
        BKConfig.cleanForumPW(this);
        BKConfig.cleanPhotosPW(this);
        BKConfig.cleanBKThreadSave(this);
        // Body and reply text sizes return to the x38 and x30 dimens. x38 is the size initSizeType
        // treats as medium.
        BKConfig.setThreadViewSizeByTxt(this, TextSizeHelper.getSize(R.dimen.x38));
        BKConfig.setThreadViewSizeByReply(this, TextSizeHelper.getSize(R.dimen.x30));

        BKConfig.setUserLoginoverTime(this, "");
        BKConfig.setUserLoginTime(this, 0L);
        // flush writes the cookie store's current state to persistent storage.
        CookieManager.getInstance().flush();

        AgreementManager.INSTANCE.setAgreedVersion(0);

        // After switching to MainActivity, the three broadcasts and three EventBus events tell
        // other screens that the user logged out.
        skipActivity(this, MainActivity.class);
        sendBroadcast(new Intent("MainActivity.out"));//登出了哦
        sendBroadcast(new Intent("com.bk2015.ReOutConstants.logout"));
        sendBroadcast(new Intent("com.bk2015.shopping.change"));
        // 发送退出
        EventBus.getDefault().post(MotherEvent.getInstance(1020));
        EventBus.getDefault().post(ForumsEvent.getInstance(1005));
        EventBus.getDefault().post(MainEvent.getInstance(1010));

        FirebaseManager.getInstance().sendSettingEvent("logout");
        FirebaseManager.getInstance().onUserPropertiesChanged();

        OneSignalManager.INSTANCE.onUserInfoChanged();

        // The server's message from the logout response is shown last.
        CustomToast.makeText(response.getMessage());
	}

    @Override
    public void onLogoutFailed(String error) {
        // Only re-enables the button; no stored state changes on failure.
        btn_setting_out.setEnabled(true);
    }

    /**初始化字体大小*/
	private void initSizeType() {
		// This first chain labels the x48 and x38 sizes as large and medium and everything else as
		// small. The second lookup below overwrites tv_size, so its text_size_* label is what
		// finally shows.
		if(TextSizeHelper.getSize(R.dimen.x48) == BKConfig.getThreadViewSizeByTxt()){
			tv_size.setText(getString(R.string.thread_view_text_l));
		}else if(TextSizeHelper.getSize(R.dimen.x38) == BKConfig.getThreadViewSizeByTxt()){
			tv_size.setText(getString(R.string.thread_view_text_m));

		}else{
			tv_size.setText(getString(R.string.thread_view_text_s));

		}

		float curSize = BKConfig.getThreadViewSizeByTxt();
		String curKey = null;
		// Compares the stored float exactly against TextSizeHelper's presets. A value that matches
		// none of the four checked ones falls through to the standard label.
		if(curSize==TextSizeHelper.getLast()){
			curKey = getString(R.string.text_size_last);
		}else if(curSize==TextSizeHelper.getLittle()){
			curKey = activity.getString(R.string.text_size_little);
		}else if(curSize==TextSizeHelper.getBig()){
			curKey = activity.getString(R.string.text_size_big);
		}else if(curSize==TextSizeHelper.getMax()){
			curKey = activity.getString(R.string.text_size_max);
		}else {
			curKey = activity.getString(R.string.text_size_standard);
		}
		tv_size.setText(curKey);

	}

	/**初始化排序方式*/
	private void initOrderType(){
		// Only the stored value "1" means descending. Anything else, including null, shows
		// ascending.
		if("1".equals(BKConfig.getOrdertype(getApplicationContext()))){
			tv_sort.setText(getString(R.string.thread_view_popup_reverse));
		}else{
			tv_sort.setText(getString(R.string.thread_view_popup_sequence));
		}
	}

	@Override
	protected void onResume() {
		// The screen view is reported before super.onResume runs.
		sendScreenViewOnResume("setting");
		super.onResume();
	}
	private void initPopWindows() {
		if (items == null) {
			items = new LinkedHashMap<String, String>();
		}
		// Both labels are reset without a mark before one is replaced with a checked version.
		// Re-putting an existing key keeps the LinkedHashMap order, so ascending stays first.
		items.put(popupKeys[1], getString(R.string.thread_view_popup_sequence) + "  ");
		items.put(popupKeys[0], getString(R.string.thread_view_popup_reverse) + "  ");			
		// Only "1" checks descending; any other stored value checks ascending, matching the
		// "1"-or-else rule in initOrderType.
		if(!"1".equals(BKConfig.getOrdertype(getApplicationContext()))){
			items.put(popupKeys[1], getString(R.string.thread_view_popup_sequence) + " \u221a");
		}else{
			items.put(popupKeys[0], getString(R.string.thread_view_popup_reverse) + " \u221a");
		}
		// The listener is attached only when the popup is first created.
		if (popupWindows == null) {
			popupWindows = new HCPopupWindows(activity, rl_sort, items);
			popupWindows
					.setOnClickListenerCallBack(new HCPopupWindows.OnClickListenerCallBack() {
						@Override
						public void setOnClickListener(View view, String key) {
							// A key matching neither popupKey records ordering_cancel and leaves
							// the stored order as it is. initOrderType then refreshes tv_sort in
							// every case.
							String action = "";
							if(popupKeys[0].equals(key)){  //倒序
								action = "ordering_descending";
								// Stores "1", the only value initOrderType and initPopWindows
								// treat as descending.
								BKConfig.setOrdertype(getApplicationContext(),"1");
							}else if(popupKeys[1].equals(key)){  //正序
								action = "ordering_ascending";
								BKConfig.setOrdertype(getApplicationContext(),"2");
							}else{
								action = "ordering_cancel";
							}
							initOrderType();

							FirebaseManager.getInstance().sendSettingEvent(action);
						}
					});
		}
	}

}
