/*
 * Lets a moderator move one thread to another forum. A forum list is read from a cached
 * forumlist.xml or downloaded, then shown in an expandable list where the user picks a target
 * forum. Pressing "next" shows an AdminDescFragment. Its submit reaches executeSubmit, which posts
 * the move request on a background thread. A main-thread Handler receives every background result
 * and error as a numbered message and updates dialogs and the progress indicator. The submit and
 * cancel button labels double as the current step, so onClick and onBackPressed read the label
 * text to decide what to do.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import bk.androidreader.adapter.Adapter4EXAdminCP;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.fragment.AdminDescFragment;
import bk.androidreader.model.ForumData;
import bk.androidreader.model.ForumList;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.MSG;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Two-step screen with no separate mode field. While the submit button reads "next", the user is
 * still choosing a target; after the fragment is shown it reads "submit", and the cancel button
 * reads "previous".
 */
public class AdminCPMoveActivity extends FragmentActivity implements
		View.OnClickListener, AdminDescFragment.SubmitCallBack {
	protected final String TAG = "AdminCPMoveActivity";
	/**
	 * Prefixed to the text of each fixed error dialog raised by the handler. Server-supplied
	 * messages in CODE_MSG do not get it.
	 */
	private final String CODE = "Code:20 ";

	/**
	 * Null until parseData succeeds and null again after onDestroy, so every list listener checks
	 * it before indexing.
	 */
	private ForumList forumList;
	final Activity activity = this;
	private FragmentManager fm;
	private FragmentTransaction ft;

	// view
	private FrameLayout fragment_f;
	private Button btn_cancel;
	private Button btn_submit;
	private ExpandableListView ex_forumlist;
	private TextView tx_title;
	private ProgressDialog progressDialog;

	private Adapter4EXAdminCP adapter4exAdminCP;
	private Handler handler;
	/**
	 * The forum-list load. Handler case 1 reads its result through get(), so only the task held
	 * here is ever parsed.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;

	// 当前点击的TID value
	private String curTid;
	// 当前点击的FID value
	private String curFid;
	// 目标FID value
	private String tagFid;
	/**
	 * Display name of the chosen target forum, set together with tagFid by a child click.
	 */
	private String tagFname;
	private String title;

	private AdminDescFragment mFragment;

	/**
	 * Worker thread that posts the move. It is kept so onPause and onDestroy can interrupt it.
	 */
	private Thread mThread;


	/**
	 * Message codes used by move's worker thread so that showing progress and reading the response
	 * happen on the main thread.
	 */
	private final int SHOW_PROCESS = 0x307;
	private final int CODE_MSG = 0x306;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admincp_move);
		BKApplication.getInstance().addActivity(activity);
		initViews();
		fm = getSupportFragmentManager();

		// 初始化
		title = getTitle(getIntent());
		// Either id is null when the starting intent lacks the extra; curFid null never equals a
		// chosen tagFid.
		curFid = getCurFid(getIntent());
		curTid = getCurTid(getIntent());
		// Defaulting to "" keeps the formatted title and the fragment text from showing "null".
		if (title == null) {
			title = "";
		}
		tx_title.setText(String.format(getString(R.string.admincp_move_title), title));

		// Created during onCreate, so it is bound to the main looper. Loaders and move's thread
		// report here by message code, and only this code touches views and dialogs.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:// get data success
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// get() returns the finished task's response. A null or non-200 response
						// just removes the progress dialog. Any exception, including a failed
						// parse in parseData, turns into message 288.
						HttpResponse resp = asyncTask.get();
						if (resp != null
								&& resp.getStatusLine().getStatusCode() == 200) {
							parseData(resp);
						} else {
							hiddenProgress();
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(288);
					}

					break;
				case 16:// get data from server error
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE
							+ activity
									.getString(R.string.get_data_from_server_error));
					break;
				case 272:// parse message error
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"提示",
							CODE
									+ activity
											.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 276:// 500 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e500))
							.show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 277:// 403 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e403))
							.show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:// 404 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e404))
							.show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 279:// 501 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e501))
							.show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:// 502 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e502))
							.show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:// 503 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e503))
							.show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 288:// 400 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e400))
							.show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:// 401 error
					hiddenProgress();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e401))
							.show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case CODE_MSG:
					hiddenProgress();
					// The 200 response handed over by move's thread; its body is read and parsed
					// here on the main thread.
					HttpResponse re = (HttpResponse) msg.obj;
					String data=null;
					try {
						data = EntityUtils.toString(re.getEntity());
						final MSG admincpMsg = new Gson().fromJson(data,MSG.class);
						Dialog dialog=Config.show_dialog(activity, getString(R.string.tips),admincpMsg.getMsg(),true);
						dialog.show();
						Log.d(TAG, data+"");
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Status 0 keeps the user on this screen. Any other status returns
								// RESULT_OK to the caller and closes the activity once the tips
								// dialog is cancelled.
								if(admincpMsg.getStatu()!=0){
									setResult(Activity.RESULT_OK);
									activity.finish();
								}
							}
						});

					} catch (Exception e) {
						// Fallback when the body is not a usable MSG: retry it as GlobalErrorMsg,
						// and only if that also fails show the generic parse error.
						Log.d(TAG, data+"");
						try {
							GlobalErrorMsg errorMsg=new Gson().fromJson(data, GlobalErrorMsg.class);
							Config.show_dialog(activity, getString(R.string.tips),errorMsg.getMsg()).show();
						} catch (Exception e1) {
							handler.sendEmptyMessage(272);
						}
					}
					break;
				case SHOW_PROCESS:
					showProgress();
					break;
				default:
					break;
				}
			}
		};

		// Progress is shown first. On a cache hit, parseData reaches fillData, which hides it
		// again; on a network load the handler hides it.
		try {
			showProgress();
			// get locale data
			loadData();
		} catch (Exception e) {
			// Failures while reading or parsing the cached file surface as the parse-error dialog.
			handler.sendEmptyMessage(272);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only a load that was cancelled, as onPause does. A finished load or a cache hit
		// is not repeated.
		if (asyncTask != null && asyncTask.isCancelled()) {
			loadDataFromNet();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops unfinished background work when leaving the screen, so onResume can restart the
		// list load.
		if (asyncTask != null
				&& asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
	}

	private String getCurFid(Intent intent) {
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("fid")) {
			return intent.getExtras().getString("fid");
		}
		return null;
	}

	private String getCurTid(Intent intent) {
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("tid")) {
			return intent.getExtras().getString("tid");
		}
		return null;
	}

	private void loadData() throws IllegalStateException, IOException,
			XmlPullParserException {
		// cached forum list is valid for one day
		if (!FileUtils.expire(activity, "forumlist.xml", 86400)) {
			Config.debug(TAG, "parse locale data from file forumlist.xml");
			parseData(null);
		} else {
			Config.debug(TAG, "file not exists or file expire");
			loadDataFromNet();
		}
	}

	/**
	 * Needs a non-null forumList. The adapter receives curFid, and the list becomes clickable only
	 * once the adapter is set.
	 */
	private void fillData() {
		hiddenProgress();
		adapter4exAdminCP = new Adapter4EXAdminCP(activity, forumList.getList());
		adapter4exAdminCP.setCurFid(curFid);
		ex_forumlist.setAdapter(adapter4exAdminCP);
	}

	/**
	 * An unfinished earlier task is cancelled before a new one is stored, so handler case 1 only
	 * ever reads the newest load. A logged-in user's name and password are posted; otherwise a
	 * plain load runs. Both paths are retried up to 3 times.
	 */
	private void loadDataFromNet() {
		showProgress();
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}

		String url = Constants.URL_ADMINCP_FORUMLIST;
		if (Config.curUser != null) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", Config.curUser
					.getUname()));
			nameValuePairs.add(new BasicNameValuePair("password", Config.curUser
					.getPassword()));
			asyncTask = new AsyncPostDataTask(handler, url, nameValuePairs)
					.retry(3).execute();
		} else {
			asyncTask = new AsyncLoadDataTask(url, handler).retry(3)
					.execute();
		}
	}

	/**
	 * Network and cache paths converge on the same file: a response body is first saved to
	 * forumlist.xml and then read back, so both are parsed from disk. With no response and no file
	 * it returns without setting forumList. An empty or null msg means success; any other msg is
	 * shown to the user and the cache file is removed so the next visit fetches again.
	 */
	private void parseData(HttpResponse resp) throws JsonSyntaxException,
			IOException {

		if (resp != null) {
			InputStream in = resp.getEntity().getContent();
			String backString;
			try {
				backString = StringUtils.parse(in);
			} finally {
				// The stream is closed even when reading it throws.
				in.close();
			}
			FileUtils.save(activity, "forumlist.xml", backString);
		} else {
			if (!FileUtils.exists(activity, "forumlist.xml")) {// 文件不存在时返回
				return;
			}
		}
		forumList = new Gson().fromJson(FileUtils.read(activity, "forumlist.xml"),
				ForumList.class);
		if (forumList.getMsg() == null || "".equals(forumList.getMsg())) {
			fillData();
		} else {
			Config.show_dialog(activity, getString(R.string.tips),
					forumList.getMsg()).show();
			Config.clearCacheFile(activity, activity.getFilesDir()
					+ "/forumlist.xml");
			
		}
	}

	/**
	 * Reuses a live dialog. hiddenProgress nulls the field, so the next call builds a new one, and
	 * hiding with no dialog does nothing.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	private void initViews() {
		btn_cancel = (Button) this.findViewById(R.id.btn_cancel);
		btn_submit = (Button) this.findViewById(R.id.btn_submit);
		tx_title = (TextView) this.findViewById(R.id.title);
		ex_forumlist = (ExpandableListView) this.findViewById(R.id.ex_forumlist);
		fragment_f=(FrameLayout) this.findViewById(R.id.fragment_f);
		
		// The label set here is the "step one" flag that onClick and onBackPressed compare
		// against.
		btn_submit.setText(R.string.txt_next);

		ex_forumlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Resolves the tapped child through the group's submenu, records it as the target,
				// and redraws so the adapter can reflect tagFid. Returns true only when a target
				// was actually taken.
				boolean flag = false;
				if (forumList != null && forumList.getList() != null) {
					if (forumList.getList().size() > 0) {
						ForumData temp = forumList.getList().get(groupPosition);
						if (temp != null && temp.getSubmenu() != null) {
							ForumData temp1 = temp.getSubmenu().get(
									childPosition);
							tagFid = temp1.getFid();
							tagFname = temp1.getName();
							adapter4exAdminCP.setTagFid(tagFid);
							adapter4exAdminCP.notifyDataSetChanged();
							flag = true;
						}
					}
				}
				return flag;
			}
		});

		// With no forum data it only toasts. A group without a submenu returns early, so other
		// groups stay open.
		ex_forumlist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				List<ForumData> items = null;
				if (forumList == null || forumList.getList() == null
						|| forumList.getList().size() <= 0) {// if had not forum
																// data of
																// forumList
					Config.toast(activity, getString(R.string.data_exception));
					return;
				} else {
					items = forumList.getList().get(groupPosition)
							.getSubmenu();
					if (items == null) {
						return;// not child
					}

					for (int i = 0; i < forumList.getList().size(); i++) {// 展开一个父目录,收起其他目录
						if (groupPosition != i) {
							ex_forumlist.collapseGroup(i);
						}
					}
					ex_forumlist.setSelectedGroup(groupPosition);
				}
			}
		});

		// Returning true consumes the click so the group does not expand. That happens when there
		// is no data or the group has no submenu, and a dialog explains why. Returning false lets
		// normal expansion run, which then triggers onGroupExpand.
		ex_forumlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				boolean flag = false;
				List<ForumData> items = null;
				if (forumList == null || forumList.getList() == null
						|| forumList.getList().size() <= 0) {
					Config.toast(activity, getString(R.string.data_exception));
					flag = true;
				} else {

					items = forumList.getList().get(groupPosition)
							.getSubmenu();
					if (items == null) {
						Config.show_dialog(activity, getString(R.string.tips),
								getString(R.string.no_child_data)).show();
						flag = true;
					}
				}
				return flag;
			}
		});

		btn_cancel.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

	}

	private String getTitle(Intent intent) {
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("title")) {
			return intent.getExtras().getString("title");
		}
		return null;
	}

	// MOVE 帖子
	private void move(final String tid, final String curFid,
			final String moveto, Map<String, Object> pa) {
		String operation = "move";
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		pairs.add(new BasicNameValuePair("operation", operation));
		pairs.add(new BasicNameValuePair("tid", tid));
		pairs.add(new BasicNameValuePair("fid", curFid));
		pairs.add(new BasicNameValuePair("moveto", tagFid));
		if (pa != null && pa.size() > 0) {
			pairs.add(new BasicNameValuePair("reason", pa.get("reason")
					.toString()));
			pairs.add(new BasicNameValuePair("sendreasonpm", pa.get(
					"sendreasonpm").toString()));
		}
		if (Config.curUser != null) {
			pairs.add(new BasicNameValuePair("adminid", Config.curUser.getUid()));
		}
		Log.d(TAG, pairs.toString() + "");
		// Network work runs off the main thread, and every outcome goes back through the handler.
		// A 200 response is forwarded whole as CODE_MSG. Other statuses map as follows: 500 and
		// above go to 276, 404 goes to 278, and anything else goes to 288. A null response or any
		// exception goes to 16. For example, a 503 ends in the e500 dialog.
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(SHOW_PROCESS);
				try {
					HttpResponse re = NetUtils.postData(Constants.URL_ADMINCP_THREAD,
							new UrlEncodedFormEntity(pairs, "UTF-8"));
					if (re == null) {
						handler.sendEmptyMessage(16);
					} else {
						switch (re.getStatusLine().getStatusCode()) {
						case 200:
							Message msg = new Message();
							msg.obj = re;
							msg.what = CODE_MSG;
							handler.sendMessage(msg);
							break;
						default:
							if (re.getStatusLine().getStatusCode() >= 500) {
								handler.sendEmptyMessage(276);
							} else if (re.getStatusLine().getStatusCode() == 404) {
								handler.sendEmptyMessage(278);
							} else {
								handler.sendEmptyMessage(288);
							}
							break;
						}
					}

				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});

		mThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel://cancel mode
			onBackPressed();
			break;
		case R.id.btn_submit://submit mode
			Config.debug(TAG, "当前TID->" + curTid + "当前FID->" + curFid + " 目标FID->"
					+ tagFid);

			// No target chosen, or the current forum chosen as the target, stops here before the
			// step logic runs.
			if (tagFid == null) {
				Config.toast(activity,
						getString(R.string.please_select_target_forum));
				return;
			}
			if (tagFid.equals(curFid)) {// if equal cur forum and target forum,
										// not execute move job
				Config.toast(activity,
						getString(R.string.please_check_the_the_same_fid));
				return;
			}

			String msg = String.format(getString(R.string.admincp_move_sure),
					title + "", tagFname + "");
			
			// Step one adds a description fragment with the ids and current user as arguments and
			// switches both labels. Any later press while "submit" is shown asks the fragment to
			// submit.
			if(getString(R.string.txt_next).equals(btn_submit.getText().toString())){//UI
				ft = fm.beginTransaction();
				mFragment = new AdminDescFragment();
				ft.add(R.id.fragment_f, mFragment,TAG);
				
				Bundle bundle = new Bundle();
				bundle.putString("cp_obj_name",
						getString(R.string.txt_one_thread));
				bundle.putString("cp_obj_key", tagFid);
				bundle.putString("cp_obj_key2", curFid);
				bundle.putString("cp_obj_key3", curTid);
				bundle.putString("cp_name", getString(R.string.txt_move));
				bundle.putString("cp_code", "move");
				bundle.putSerializable("cp_admin",Config.curUser);
				mFragment.setArguments(bundle);
				
				ft.show(mFragment);
				ft.commit();
				// After this swap the next submit press goes to mFragment.submit(), and back or
				// cancel hides the fragment instead of finishing.
				btn_submit.setText(R.string.txt_submit);
				btn_cancel.setText(R.string.txt_pre);
			}else{//submit
				if(mFragment!=null){
					// This activity implements the fragment's SubmitCallBack; its executeSubmit is
					// what finally runs move.
					mFragment.submit();
				}
			}
			
			break;
		default:
			break;
		}
	}


	@Override
	public void onBackPressed() {
		// The cancel label tells the step. "cancel" means step one, so the activity closes with a
		// fade. Otherwise the fragment is hidden and both labels are restored to step one.
		if(getString(R.string.txt_cancel).equals(btn_cancel.getText().toString())){
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		}else{
			ft=fm.beginTransaction();
			ft.hide(mFragment);
			ft.commit();
			btn_submit.setText(R.string.txt_next);
			btn_cancel.setText(R.string.txt_cancel);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so it follows the same two-step logic as the cancel
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true ;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		// Cancels an unfinished list load, interrupts the move thread, and drops the references
		// and forum data.
		super.onDestroy();
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
			asyncTask = null;
		}
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		forumList = null;
	}
	
	public interface CallBack{
		public void submit();
	}

	@Override
	public void executeSubmit(Map<String, Object> params) {
		move(curTid, curFid, tagFid,params);
	}

}
