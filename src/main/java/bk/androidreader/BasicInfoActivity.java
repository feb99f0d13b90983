/*
 * Shows a user's basic profile fields from a serialized "user" extra, or a tips dialog when that
 * extra is absent. onCreate binds the views, then reads the extra, then fills the text views. The
 * home button starts MainActivity and closes this screen, the refresh button only closes it, and
 * every exit uses the same fade transition.
 */
package bk.androidreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.model.User;
import bk.androidreader.ui.activity.MainActivity;

public class BasicInfoActivity extends Activity implements OnClickListener {

	@SuppressWarnings("unused")
	private static final String CODE = "Code:24 ";
	/** Activity名称 */
	@SuppressWarnings("unused")
	private static String TAG = "BasicInfoActivity";

	/** 首页按钮 */
	private ImageButton btn_home;
	/** 刷新按钮 */
	private Button btn_refresh;
	/** 标题 */
	private TextView title;
	/** 注册日期 */
	private TextView regdate;
	/** 最近日志 */
	private TextView recentnote;
	/** 性别 */
	private TextView gender;
	/** 生日 */
	private TextView birthday;
	/** 最后访问IP */
	private TextView lastip;
	/** 最后访问 */
	private TextView lastvisit;
	/** 最后活动 */
	private TextView lastactivity;
	/** 最后发表 */
	private TextView lastpost;
	/** 当前的User */
	private User user;
	
	final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_info);
		initViews();
		// Views are bound first because showData writes to them.
		user = getUser(getIntent());
		if(user == null)
		{
			Config.show_dialog(activity, getString(R.string.tips), getString(R.string.user_basic_info_is_null)).show();
		}
		else
			showData();
	}

	private void showData() {
		if (user != null) {
			// The resource string is used as a format pattern whose placeholder receives the user
			// name.
			title.setText(String.format(getString(R.string.user_basic_info) + "", user.getUname()));
			regdate.setText(user.getRegdate());
			recentnote.setText(user.getRecentnote());
			gender.setText(user.getGender());
			birthday.setText(user.getBirthday());
			lastip.setText(user.getLastip());
			lastvisit.setText(user.getLastvisit());
			lastactivity.setText(user.getLastactivity());
			lastpost.setText(user.getLastpost());
		}
	}

	/**
	 * Returns null when the intent, its extras or the "user" key is missing; the cast assumes the
	 * stored value is a User.
	 */
	private User getUser(Intent intent) {
		User mUser = null;
		if ((intent != null) && (intent.getExtras() != null)
				&& intent.getExtras().containsKey("user"))
			mUser = (User) intent.getExtras().getSerializable("user");
		return mUser;
	}

	private void initViews() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		title = (TextView) findViewById(R.id.title);
		recentnote = (TextView) findViewById(R.id.recentnote);
		regdate = (TextView) findViewById(R.id.regdate);
		gender = (TextView) findViewById(R.id.gender);
		birthday = (TextView) findViewById(R.id.birthday);
		lastip = (TextView) findViewById(R.id.lastip);
		lastvisit = (TextView) findViewById(R.id.lastvisit);
		lastactivity = (TextView) findViewById(R.id.lastactivity);
		lastpost = (TextView) findViewById(R.id.lastpost);
		
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_home:
			intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		// Only closes the screen; no data is reloaded here.
		case R.id.btn_refresh:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Applies the same fade used when the buttons close the screen.
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
