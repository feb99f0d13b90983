/*
 * Runs a screen where the current user creates a group by entering a name and description, picking
 * visibility and join options, and choosing a parent category and then a subcategory. The category
 * tree comes from the launching intent's "list" extra, or else from JSON read from grouplist.xml.
 * Category picks go out to GeneralPageDialog and come back through onActivityResult, which sets
 * curParent and fup. submit validates the form, shows progress and starts an AsyncPostDataTask
 * that reports to the handler built in onCreate. Message 1 reads the task's response; onPause
 * cancels an unfinished task.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.Group;
import bk.androidreader.model.GroupList;
import bk.androidreader.model.MSG;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/*
 * 创建用户组
 */
public class GroupCreateActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "GroupCreateActivity";
	/**
	 * Request codes that tell onActivityResult which picker returned, the parent-category list or
	 * the subcategory list.
	 */
	private static final int CODE_PARENT = 1;
	private static final int CODE_CHILD = 2;
	/**
	 * Prefixed to the text of every error dialog the handler shows.
	 */
	private static final String CODE = "Code:16 ";
	/**
	 * Held so the anonymous handler and listeners can reach the activity without qualifying this.
	 */
	final Activity activity = this;
	// 处理请求结果
	private Handler handler;
	// 异步任务
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	// 进度条
	private ProgressDialog progressDialog;
	// 主页按钮
	private ImageButton btn_home;
	private Button btn_refresh;
	private Button group_parent;// 所属分类
	private Button group_child;// 二级分类
	/**
	 * Two-level category tree: each top-level Group carries its subcategories in getSubmenu.
	 */
	private GroupList groupList;
	/**
	 * Index into groupList of the chosen parent, -1 until one is picked; the subcategory button
	 * refuses to open while it is -1.
	 */
	private int curParent;
	private Button submit;// 提交
	private int gviewperm;// 谁可以看
	private int jointype;// 入组方式
	/**
	 * Fid of the chosen subcategory, null until one is picked and reset to null whenever the
	 * parent changes, so submit rejects the form until both levels are chosen.
	 */
	private String fup;// 二级分类ID

	private EditText et_group_name;// 用户组名称
	private EditText et_group_desc; // 用户组描述
	private RadioGroup radiogroup_visit;
	private RadioGroup radiogroup_join;

	private String name; // 用户组名
	private String descriptionnew; // 用户组描述

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_create);
		BKApplication.getInstance().addActivity(this);
		initViews();
		// The intent extra is tried first; the stored file is read only when the extra is absent.
		groupList = getGrouplist(getIntent());
		if (groupList == null) {
			try {
				// Any read or parse failure is swallowed and leaves groupList null, which the
				// parent-category click later reports as a parse error.
				groupList = new Gson().fromJson(FileUtils.read(activity,
						"grouplist.xml"), GroupList.class);
			} catch (Exception e) {
			}

		}

		// Created in onCreate on the main thread, so handleMessage runs there and may touch views
		// and dialogs directly.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					String data = null;
					try {
						// get() returns the HttpResponse of the task started in submit.
						HttpResponse response = asyncTask.get();
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							data = EntityUtils.toString(response.getEntity());
							Log.d(TAG, data + "");
							MSG msgObj = new Gson().fromJson(data, MSG.class);
							// A body that parses to null is routed to message 16, the server error
							// dialog.
							if (msgObj == null) {
								handler.sendEmptyMessage(16);
								break;
							}
							// A nonzero statu counts as success: the server message is toasted and
							// the screen closes with RESULT_OK; a zero statu shows the message in
							// a dialog and keeps the form open.
							if (msgObj.getStatu() != 0) {
								Config.toast(activity, msgObj.getMsg());
								setResult(RESULT_OK);
								activity.finish();
								break;
							}
							Config.show_dialog(activity,
									getString(R.string.tips),
									msgObj.getMsg(), true).show();
						} else {
							// A null response or a status other than 200 only removes the progress
							// dialog; no message is shown.
							hiddenProgress();
						}
					} catch (Exception e) {
						// If reading or parsing as MSG throws, the body is tried as a
						// GlobalErrorMsg; if that fails too, 272 (equal to 0x110) shows the parse
						// error dialog.
						Log.d(TAG, data + "");
						try {
							GlobalErrorMsg gmsg = new Gson().fromJson(data,
									GlobalErrorMsg.class);
							Config.show_dialog(activity,
									getString(R.string.tips),
									gmsg.getMsg()).show();
						} catch (Exception e2) {
							handler.sendEmptyMessage(272);
						}
					}
					break;
				// 服务器未知错误
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE
							+ activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE
							+ activity.getString(R.string.get_data_from_server_error));
					break;
				// 解析数据错误
				case 0x110:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;

				// 错误码-500
				case 0x114:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				// 错误码-403
				case 0x115:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				// 错误码-400
				case 0x120:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				// 错误码-401
				case 0x121:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				// 错误码-404
				case 0x116:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				// 错误码-501
				case 0x117:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				// 错误码-502
				case 0x118:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				// 错误码-503
				case 0x119:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;

				default:
					break;
				}
			}

		};
	}

	/**
	 * Returns null unless the intent has extras containing a "list" key.
	 */
	private GroupList getGrouplist(Intent intent) {
		return (intent != null && intent.getExtras() != null && intent
				.getExtras().containsKey("list")) ? (GroupList) intent
				.getExtras().getSerializable("list") : null;
	}

	/**
	 * 设置界面控件
	 */
	private void initViews() {
		btn_home = (ImageButton) this.findViewById(R.id.btn_home);

		// 初始化用户组名称
		et_group_name = (EditText) findViewById(R.id.et_group_name);
		// 初始化用户组描述
		et_group_desc = (EditText) findViewById(R.id.et_group_desc);
		// 单选按钮 (谁可以看 / 入组方式)
		radiogroup_visit = (RadioGroup) findViewById(R.id.radiogroup_visit);
		radiogroup_join = (RadioGroup) findViewById(R.id.radiogroup_join);

		submit = (Button) findViewById(R.id.submit);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		group_parent = (Button) findViewById(R.id.group_parent);
		group_child = (Button) findViewById(R.id.group_child);
		// Defaults used until the user changes a radio group; curParent -1 means no parent chosen
		// yet.
		gviewperm = 1;
		jointype = 0;
		curParent = -1;
		// 设置按钮默认文字
		group_parent.setText(getString(R.string.txt_please_choice));
		group_child.setText(getString(R.string.txt_need_choice));

		submit.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		group_child.setOnClickListener(this);
		group_parent.setOnClickListener(this);

		radiogroup_visit
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Visibility mapping: radio_all gives 1, radio_only_member gives 0; any
						// other id leaves gviewperm unchanged.
						switch (checkedId) {
						case R.id.radio_all:
							gviewperm = 1;
							break;

						case R.id.radio_only_member:
							gviewperm = 0;
							break;

						default:
							break;
						}
					}
				});

		radiogroup_join.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Join mapping: group_join_free gives 0, group_join_invite gives 1,
				// group_join_verify gives 2; other ids leave jointype unchanged.
				switch (checkedId) {
				case R.id.group_join_free:
					jointype = 0;
					break;

				case R.id.group_join_verify:
					jointype = 2;
					break;
				case R.id.group_join_invite:
					jointype = 1;
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 再次加载的时候加载当前用户
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Loads the saved user only when none is set and auto-login is on, so submit can attach
		// credentials.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
	}

	/**
	 * 显示进度条
	 */
	private void showProgress() {
		// The dialog is built lazily; hiddenProgress drops it, so the next showProgress builds a
		// fresh one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			Intent intent = new Intent(activity, IndexActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		// This button acts as cancel: the screen closes without setting a result.
		case R.id.btn_refresh:
			Config.debug(TAG, "on click cancel");
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		// 所属分类
		case R.id.group_parent:
			// With no category tree, the parse error dialog is shown instead of the picker.
			if (groupList == null || groupList.getList() == null) {
				handler.sendEmptyMessage(0x110);
				break;
			}

			intent = new Intent(activity, GeneralPageDialog.class);
			// Names are added in list order, so the index the picker returns maps straight back
			// into groupList.
			ArrayList<String> names = new ArrayList<String>();
			for (Group group : groupList.getList()) {
				names.add(group.getName());
			}
			intent.putStringArrayListExtra("contents", names);
			activity.startActivityForResult(intent, CODE_PARENT);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		// 二级分类
		case R.id.group_child:

			// The subcategory picker needs a parent first; otherwise a hint dialog is shown.
			if (!(curParent != -1)) {
				Config.show_dialog(activity, getString(R.string.tips),
						getString(R.string.please_select_first_cats), true)
						.show();
				break;
			}

			intent = new Intent(activity, GeneralPageDialog.class);
			ArrayList<String> namesChild = new ArrayList<String>();
			// Lists only the subcategories of the parent chosen at index curParent.
			for (Group group : groupList.getList().get(curParent).getSubmenu()) {
				namesChild.add(group.getName());
			}
			intent.putStringArrayListExtra("contents", namesChild);
			activity.startActivityForResult(intent, CODE_CHILD);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.submit:
			Config.debug(TAG, "on click create group gviewperm->" + gviewperm
					+ " jointype->" + jointype + " fup->" + fup);
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 校验并提交创建用户组
	 */
	private void submit() {
		// Checks run in order name, category, description; the first empty one shows its prompt
		// and stops the submit.
		name = et_group_name.getText().toString();

		// 验证用户组名称
		if (!check(
				name,
				String.format(getString(R.string.please_input_data),
						getString(R.string.txt_group_name)))) {
			return;
		}
		// 验证用户组所属分类
		if (!check(
				fup,
				String.format(getString(R.string.please_choice_data),
						getString(R.string.txt_group_cats)))) {
			return;
		}

		descriptionnew = et_group_desc.getText().toString();

		// 验证用户组描述
		if (!check(
				descriptionnew,
				String.format(getString(R.string.please_input_data),
						getString(R.string.txt_group_desc)))) {
			return;
		}

		// Form body: name and description are sent trimmed, createsubmit is always "1", and the
		// two option ints are sent as decimal strings.
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("name", name.trim()));
		valuePairs.add(new BasicNameValuePair("descriptionnew", descriptionnew
				.trim()));
		valuePairs.add(new BasicNameValuePair("createsubmit", "1"));
		valuePairs.add(new BasicNameValuePair("fup", fup));
		valuePairs
				.add(new BasicNameValuePair("gviewperm", gviewperm + ""));
		valuePairs.add(new BasicNameValuePair("jointype", jointype + ""));

		// Username and password are added only when a user is loaded.
		if (Config.curUser != null) {
			valuePairs.add(new BasicNameValuePair("username",
					Config.curUser.getUname()));
			valuePairs.add(new BasicNameValuePair("password",
					Config.curUser.getPassword()));
		}

		String url = "http://android.forum.example/v3_1_7/group/group_index.php?action=create";

		showProgress();
		// Stored so the handler can read the response and onPause can cancel it.
		asyncTask = new AsyncPostDataTask(handler, url, valuePairs).retry(3)
				.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a dismissed picker, change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CODE_PARENT:
					// "Page" carries the chosen row index, defaulting to 1 when absent; picking a
					// parent resets the subcategory label and clears fup so a stale child is never
					// sent.
					curParent = data.getIntExtra("Page", 1);
					group_parent.setText(groupList.getList().get(curParent)
							.getName());
					group_child.setText(getString(R.string.txt_need_choice));
					fup = null;
					break;
				case CODE_CHILD:
					// The index picks from curParent's submenu, e.g. parent 2 and c 0 set fup to
					// the fid of the first subcategory of the third parent.
					int c = data.getIntExtra("Page", 1);
					fup = groupList.getList().get(curParent).getSubmenu()
							.get(c).getFid();
					group_child.setText(groupList.getList().get(curParent).getSubmenu().get(c).getName());
					break;
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 检查值是否为空，为空时弹出提示
	 */
	private boolean check(Object obj, String msg) {
		// Null or an empty toString fails, e.g. fup null shows the choose-category prompt and
		// returns false.
		if (obj == null || "".equals(obj.toString())) {
			Config.show_dialog(activity, getString(R.string.tips), msg).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An unfinished task is cancelled with interruption, and the progress dialog is removed,
		// so neither outlives the paused screen.
		if (asyncTask != null
				&& asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		hiddenProgress();
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, finish is called and the fade transition used elsewhere
		// on this screen is applied.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
}
