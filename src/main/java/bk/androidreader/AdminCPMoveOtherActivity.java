/*
 * Lets a moderator move one thread, whose tid and fid come from the launching Intent, into another
 * forum, with a reason text and a reason-message flag. On create it loads the list of stock
 * reasons, either from a cached JSON file or from the network, on a background thread; mHandler
 * receives the result and fills the spinner. Tapping the forum row loads a forum list, from a
 * one-day cache file or through an async task that reports to handler, and picking a forum sets
 * tagFid and tagFname. Submit posts the move form on a worker thread, and handler turns each
 * result code into a dialog, finishing with RESULT_OK when the server reports a non-zero status.
 * Both handlers are created on the main thread, so every view update goes through them.
 */
package bk.androidreader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import bk.androidreader.adapter.Adapter4EXAdminMove;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.AdminCPReason;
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

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

public class AdminCPMoveOtherActivity extends Activity implements View.OnClickListener,android.widget.CompoundButton.OnCheckedChangeListener{
	private Activity activity;
	private LayoutInflater inflater;
	private Button btn_cancel,btn_submit;
	private TextView tx_title,txt_choose;
	private EditText edit_reason;
	private ToggleButton btn_on;
	private ForumList forumList;
	private Dialog parent_dialog;
	/**
	 * Worker thread of the latest submit; onPause and onDestroy interrupt it.
	 */
	private Thread mThread;
	private String title,curFid,curTid;
	private RelativeLayout relative_forumlist;
	private ProgressDialog progressDialog;
	protected final String TAG = "AdminCPMoveOtherActivity";
	/**
	 * Forum list task; handler case 1 reads its response with get(), so this field must still
	 * point at the task that sent the message.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	/**
	 * handler serves the forum list load and the submit; mHandler serves only the reason load,
	 * where 1 means success, 16 a fetch failure and 272 invalid data.
	 */
	private Handler handler,mHandler;
	private Spinner sp_reason;
	/**
	 * Spinner items, also indexed by position in onItemSelected to copy the chosen reason into
	 * edit_reason.
	 */
	private String[] res;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Prefix put before every error text that handler shows.
	 */
	private final String CODE = "Code:20 ";
	//用于设置目标版块ID
	private String tagFid,tagFname;
	/**
	 * Sent from the submit thread so the progress dialog is shown on the main thread.
	 */
	private final int SHOW_PROCESS = 775;
	private AdminCPReason adminCPReason = null;
	/**
	 * Message code whose obj is the HttpResponse of a submit that returned 200.
	 */
	private final int CODE_MSG = 774;
	/**
	 * Sent unchanged as the sendreasonpm form field: "1" while the toggle is off, "0" while it is
	 * on.
	 */
	private String sendreasonpm = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_admincp_move);
		activity = this;
		BKApplication.getInstance().addActivity(activity);
		inflater = LayoutInflater.from(activity);
		title = getTitle(getIntent());
		curFid = getCurFid(getIntent());
		curTid = getCurTid(getIntent());
		if (title == null) {
			title = "";
		}
		// Views are bound before the reason load starts, because showReasons and its listener use
		// sp_reason and edit_reason.
		initView();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// Any exception here, including one thrown by parseData, is reported as
						// code 288.
						HttpResponse response = asyncTask.get();
						if (response != null) {
							if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
								parseData(response);
							} else {
								// A non-200 or null response only closes the progress dialog; no
								// message is shown.
								hiddenProgress();
							}
						} else {
							hiddenProgress();
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(288);
					}
					break;
				case 16:
					hiddenProgress();
					Config.show_dialog2(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				// Codes 276 to 289 each map to one error string; the submit thread itself only
				// sends 276, 278 and 288.
				case 276:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog2(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				// The body is read and parsed as MSG on the main thread; if that fails it is
				// parsed again as GlobalErrorMsg, and if that also fails code 272 is sent.
				case CODE_MSG:
					hiddenProgress();
					HttpResponse re = (HttpResponse) msg.obj;
					String data = null;
					try {
						data = EntityUtils.toString(re.getEntity());
						final MSG admincpMsg = new Gson().fromJson(data, MSG.class);
						Dialog dialog = Config.show_dialog(activity, getString(R.string.tips), admincpMsg.getMsg(), true);
						dialog.show();
						Log.d(TAG, String.valueOf(data));
						// The result is only acted on when the dialog is cancelled: a non-zero
						// status closes the screen with RESULT_OK, while status 0 leaves it open
						// so the move can be tried again.
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								if (admincpMsg.getStatu() != 0) {
									setResult(RESULT_OK);
									activity.finish();
								}
							}
						});
					} catch (Exception e1) {
						Log.d(TAG, String.valueOf(data));
						try {
							GlobalErrorMsg errorMsg = new Gson().fromJson(data, GlobalErrorMsg.class);
							Config.show_dialog(activity, getString(R.string.tips), errorMsg.getMsg()).show();
						} catch (Exception e2) {
							handler.sendEmptyMessage(272);
						}
					}
					break;
				case SHOW_PROCESS:
					showProgress();
					break;
				}
			}
		};
		
		// Both failure codes close the progress dialog and call fixReasons, so the spinner stays
		// without items and the reason box can still be typed into.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					hiddenProgress();
					adminCPReason = (AdminCPReason)msg.obj;
					// A message with a null obj is shown as code 288.
					if(adminCPReason==null){
						handler.sendEmptyMessage(288);
					}else if(adminCPReason!=null){
						showReasons();
					}
					break;
				case 16:
					hiddenProgress();
					fixReasons();
					break;
				case 272:
					hiddenProgress();
					fixReasons();
					break;
				}
			}
		};
		
		// An exception while starting the load is shown as a parse error.
		try{
			initAndParseReasons();
		}catch (Exception e) {
			handler.sendEmptyMessage(272);
		}
	}
	
	/**
	 * A progress dialog is shown and one of two threads runs: if admincp_reasons.json exists it is
	 * read and parsed; otherwise URL_ADMINCP_REASON is fetched and parsed. The file is only
	 * checked for existence, so once saved it is used on every later open.
	 */
	private void initAndParseReasons(){
		showProgress();
		if(FileUtils.exists(activity, "admincp_reasons.json")){
			Log.d(TAG, "file exists!");
			//use cache data.
			new Thread(new Runnable(){
				@Override
				public void run() {
					Gson mGson = new Gson();
					String data = null;
					AdminCPReason mAdminCPReason = null;
					try{
						data = FileUtils.read(activity, "admincp_reasons.json");
						mAdminCPReason = mGson.fromJson(data, AdminCPReason.class);
					}catch (Exception e) {
						Log.d(TAG, String.valueOf(data));
						Log.e(TAG, "read reasons json failed!");
						mHandler.sendEmptyMessage(16);
						return;
					}
					// A null result or a status of 0 counts as invalid data and is sent as 272.
					if(mAdminCPReason==null || mAdminCPReason.getStatu()==0){
						Log.e(TAG, "invalid data!");
						mHandler.sendEmptyMessage(272);
						return;
					}else{
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mAdminCPReason;
						mHandler.sendMessage(msg);
						return;
					}
				}
			}).start();
		}else{
			// get data from internet & save to cache file.
			new Thread(new Runnable(){
				@Override
				public void run() {
					Gson mGson = new Gson();
					String data = null;
					AdminCPReason mAdminCPReason = null;
					try{
						data = EntityUtils.toString(NetUtils.getData(Constants.URL_ADMINCP_REASON).getEntity());
						mAdminCPReason = mGson.fromJson(data, AdminCPReason.class);
					}catch (Exception e) {
						Log.d(TAG, String.valueOf(data));
						Log.e(TAG, "get reasons json failed!");
						mHandler.sendEmptyMessage(16);
						return;
					}
					if(mAdminCPReason==null || mAdminCPReason.getStatu()==0){
						Log.e(TAG, "invalid data!");
						mHandler.sendEmptyMessage(272);
						return;
					}else{
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mAdminCPReason;
						mHandler.sendMessage(msg);
						// Saving runs after the result is sent; an IOException here is ignored, so
						// the next open simply fetches again.
						try {
							FileUtils.save(activity, "admincp_reasons.json", mGson.toJson(mAdminCPReason));
						} catch (IOException e) {}
					}
				}
			}).start();
		}
	}
	
	private void fixReasons(){
		
	}
	
	/**
	 * 60 * 60 * 24 = 86400, one day when counted in seconds; a missing or expired forumlist.xml is
	 * fetched from the network, otherwise the cached file is parsed.
	 */
	private void loadData() throws IllegalStateException, XmlPullParserException, IOException {
		// check cache data
		if (FileUtils.expire(activity, "forumlist.xml", 60 * 60 * 24)) {
			Config.debug(TAG, "file not exists or file expire");
			loadDataFromNet();
		} else {
			Config.debug(TAG, "parse locale data from file forumlist.xml");
			parseData(null);
		}
	}
	/**
	 * With a response, the body is saved to forumlist.xml first and then parsed from that file, so
	 * fresh and cached data follow the same path; with null and no file, the progress dialog is
	 * just closed. The file holds text that Gson parses into ForumList.
	 */
	private void parseData(HttpResponse response) throws JsonSyntaxException, IOException {
		if (response != null) {
			InputStream in = response.getEntity().getContent();
			String backString;
			try {
				backString = StringUtils.parse(in);
			} finally {
				in.close();
			}
			FileUtils.save(activity, "forumlist.xml", backString);
		} else {
			if (!FileUtils.exists(activity, "forumlist.xml")) {
				hiddenProgress();
				return;
			}
		}
		forumList = new Gson().fromJson(
				FileUtils.read(activity, "forumlist.xml"), ForumList.class);
		// A non-empty msg is a server-side message: it is shown and the cache file is deleted, so
		// the next tap fetches again.
		if (forumList.getMsg() == null || "".equals(forumList.getMsg())) {
			fillData();
		} else {
			hiddenProgress();
			Config.show_dialog(activity, getString(R.string.tips),
					forumList.getMsg()).show();
			// remove cache data.
			Config.clearCacheFile(activity, activity.getFilesDir()
					+ "/forumlist.xml");
		}
	}
	
	/**
	 * Builds a dialog listing the forums, with curFid passed to the adapter; a pick sets
	 * txt_choose, tagFid and tagFname, and a null pick just closes the dialog.
	 */
	private void fillData() {
		hiddenProgress();
		parent_dialog = new Dialog(activity, R.style.dialog);
		View v = inflater.inflate(R.layout.alert_dialog_forumlist, null);
		parent_dialog.setContentView(v);
		ListView paren_listView = (ListView) v
				.findViewById(R.id.paren_listView);
		
		// 采用定制ListView 显示数据
		final Adapter4EXAdminMove moveAdapter = new Adapter4EXAdminMove(activity, forumList.getList(),curFid,true);
		paren_listView.setAdapter(moveAdapter);
		
		// This local is the dialog's own cancel button, not the screen's field of the same name.
		Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				parent_dialog.cancel();
			}
		});
		moveAdapter.setOnChildItemOnclickListener(new Adapter4EXAdminMove.OnChildItemOnclickListener() {
			@Override
			public void Onitem(ForumData forum) {
				if(forum!=null){
					txt_choose.setText(forum.getName());
					tagFid = forum.getFid();
					tagFname = forum.getName();
				}
				parent_dialog.cancel();
			}
		});
		parent_dialog.show();
		
	}
	/**
	 * loading data from net
	 */
	private void loadDataFromNet() {
		// An unfinished earlier task is cancelled first so that only the new one reports to
		// handler. With a logged-in user the list is requested by POST with the username and
		// password; otherwise a plain load task is used.
		showProgress();
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		String url = Constants.URL_ADMINCP_FORUMLIST;
		
		if(Config.curUser!=null){
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
			nameValuePairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
			asyncTask = new AsyncPostDataTask(handler,url, nameValuePairs).retry(3).execute();
		}else{
			asyncTask = new AsyncLoadDataTask(url, handler).retry(3).execute();
		}
	}
	
	/**
	 * 初始化函数
	 */
	private void initView() {
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tx_title = (TextView) findViewById(R.id.title);
		relative_forumlist = (RelativeLayout) findViewById(R.id.relative_forumlist);
		txt_choose = (TextView) findViewById(R.id.txt_choose);
		
		sp_reason = (Spinner)findViewById(R.id.sp_reason);
		edit_reason = (EditText)findViewById(R.id.edit_reason);
		btn_on = (ToggleButton)findViewById(R.id.btn_on);
		
		btn_cancel.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		relative_forumlist.setOnClickListener(this);
		btn_on.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Each guard must hold before the list is copied into res; otherwise the spinner is left
	 * unchanged.
	 */
	private void showReasons(){
		if(sp_reason!=null && adminCPReason!=null && adminCPReason.getList()!=null){
			res = new String[adminCPReason.getList().size()];
			adminCPReason.getList().toArray(res);
			mAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,res);
			mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_reason.setAdapter(mAdapter);
			sp_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long arg3) {
					// Picking a reason replaces the text in edit_reason and puts the cursor at its
					// end; the user can still edit it before submitting.
					if(position!=AdapterView.INVALID_POSITION && res != null && res.length > position){
						edit_reason.setText(res[position]);
						try{
						edit_reason.setSelection(edit_reason.getText().toString().length());
						}catch (Exception e) {}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					edit_reason.setText("");
				}
			});
		}
	}
	
	/**
	 * Builds the move form (operation, tid, fid, moveto, the current reason text, sendreasonpm,
	 * and adminid when a user is logged in) and posts it as UTF-8 to URL_ADMINCP_THREAD on
	 * mThread.
	 */
	private void remove(String operation, String tid, String fid, String tagFid, String sendreasonpm){
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("operation",operation));
		pairs.add(new BasicNameValuePair("tid",tid));
		pairs.add(new BasicNameValuePair("fid",fid));
		pairs.add(new BasicNameValuePair("moveto",tagFid));
		pairs.add(new BasicNameValuePair("reason",edit_reason.getText().toString()));
		pairs.add(new BasicNameValuePair("sendreasonpm",sendreasonpm));
		if(Config.curUser!=null){
			pairs.add(new BasicNameValuePair("adminid", Config.curUser.getUid()));
		}
		Log.d(TAG, String.valueOf(pairs.toString()));
		
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(SHOW_PROCESS);
				try {
					HttpResponse response = NetUtils.postData(Constants.URL_ADMINCP_THREAD, new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
					if(response==null){
						handler.sendEmptyMessage(16);
					}else{
						// Only 200 goes on to the body parse. Examples: 503 is at least 500 and
						// becomes 276; 404 becomes 278; 403 falls through to 288. A null response
						// or any exception becomes 16.
						switch (response.getStatusLine().getStatusCode()) {
						case HttpStatus.SC_OK:
							Message msg = new Message();
							msg.obj = response;
							msg.what = CODE_MSG;
							handler.sendMessage(msg);
							break;
						default:
							if(response.getStatusLine().getStatusCode()>=500){
								handler.sendEmptyMessage(276);
							}else if(response.getStatusLine().getStatusCode()==404){
								handler.sendEmptyMessage(278);
							}else{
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
	
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			onBackPressed();
			break;
		case R.id.relative_forumlist:
			// loadDataFromNet calls showProgress again, which reuses the same dialog because
			// progressDialog is then non-null.
			try {
				showProgress();
				loadData();
			} catch (Exception e) {
				handler.sendEmptyMessage(272);
			}
			break;
		case R.id.btn_submit:
			Config.debug(TAG, "当前TID->" + curTid + "当前FID->" + curFid+" 目标FID->" + tagFid);
			// Submit is refused when no target forum has been picked or the target equals the
			// current forum; only then does the move request start.
			if(tagFid==null){
				Config.toast(activity, getString(R.string.please_select_target_forum));
			}else if(tagFid.equals(curFid)){
				Config.toast(activity, getString(R.string.please_check_the_the_same_fid));
			}else{
				remove("move",curTid,curFid,tagFid,sendreasonpm);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			sendreasonpm = "0";
		}else{
			sendreasonpm = "1";
		}
	}
	/**
	 * Returns null when the intent, its extras or the key is missing; getCurFid and getCurTid
	 * follow the same pattern for "fid" and "tid".
	 */
	private String getTitle(Intent intent) {
		String data = null;
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("title")) {
			data = intent.getExtras().getString("title");
		}
		return data;
	}
	private String getCurFid(Intent intent) {
		String data = null;
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("fid")) {
			data = intent.getExtras().getString("fid");
		}
		return data;
	}
	
	private String getCurTid(Intent intent) {
		String data = null;
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("tid")) {
			data = intent.getExtras().getString("tid");
		}
		return data;
	}
	
	/**
	 * One dialog is created lazily and reused until hiddenProgress drops it.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * Cancels and clears the dialog, so the next showProgress builds a new one; a second call in a
	 * row does nothing.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishes with the app's own transition animations.
		activity.finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		// The back key goes through onBackPressed and is reported as handled.
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			ret=true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// References are cleared and the submit thread is interrupted.
		if (asyncTask != null) {
			asyncTask = null;
		}
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		forumList = null;
	}
	@Override
	protected void onPause() {
		super.onPause();
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
	}
}
