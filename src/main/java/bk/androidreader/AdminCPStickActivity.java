/*
 * Lets a moderator change how a thread is pinned, using the forum id, thread id and subject passed
 * in the launching intent. The user picks a level in a radio group and confirms in a dialog; stick
 * then posts a form to the admin endpoint on a new thread. The worker thread never touches views:
 * it reports only through integer message codes to the handler made in onCreate, which shows or
 * hides the progress dialog and the result or error dialogs. A successful reply whose status is
 * non-zero finishes the screen with RESULT_OK once its dialog is cancelled.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.MSG;
import bk.androidreader.net.NetUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AdminCPStickActivity extends BaseActivity implements
		View.OnClickListener {

	protected static final String TAG = "AdminCPStickActivity";
	final Activity activity = this;
	/**
	 * Prefixed to the text of each failure dialog the handler shows; the success dialog in case 1
	 * shows the server message without it.
	 */
	private static final String CODE = "Code:21 ";

	private Button btn_cancel;
	private Button btn_submit;
	private ProgressDialog progressDialog;
	private Handler handler;
	/**
	 * Message code for showing the progress dialog; every other code is a plain literal that stick
	 * and handleMessage must keep in step.
	 */
	private static final int SHOW_PROCESS = 0x307;

	private TextView subject;

	/**
	 * stick_level
	 */
	private static final String STICK_CANCEL = "0";// 取消置顶
	private static final String STICK_CURRENT_FORUM = "1";// 当前版块置顶
	private static final String STICK_CATEGORY = "2";// 当前分类置顶
	private static final String STICK_GLOBAL = "3";// 全局置顶

	/**
	 * Set to STICK_CURRENT_FORUM in onCreate, so a submit without touching the radio group sends
	 * "1" as sticklevel.
	 */
	private String stick_level;
	private String curFid;
	private String curTid;
	private String subject_txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admincp_stick);
		BKApplication.getInstance().addActivity(activity);
		initViews();
		stick_level = STICK_CURRENT_FORUM;
		curFid = getCurFid(getIntent());
		curTid = getCurTid(getIntent());
		subject_txt = getSubject(getIntent());

		// Concatenating with "" keeps a null reference from reaching Html.fromHtml when the
		// subject extra is missing.
		subject.setText(Html.fromHtml(subject_txt + ""));

		// Built on the main thread in onCreate, so handleMessage runs on the UI thread; stick's
		// worker thread posts to this field and needs it set first.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Drops late replies once the activity is finishing, so no dialog is opened on a
				// closing window.
				if (activity.isFinishing()) {
					return;
				}
				switch (msg.what) {
				case SHOW_PROCESS:
					showProgress();
					break;
				// Code 1 carries the HTTP 200 response in msg.obj, and its body is read and parsed
				// here.
				case 1:
					hiddenProgress();
					HttpResponse response = (HttpResponse) msg.obj;
					String data = null;
					try {
						data = EntityUtils.toString(response.getEntity());
						final MSG admincpMsg = new Gson().fromJson(data,
								MSG.class);
						Dialog dialog = Config.show_dialog(activity,
								getString(R.string.tips), admincpMsg.getMsg(),
								true);
						dialog.show();
						Log.d(TAG, data + "");
						// Cancelling the dialog closes the screen only when statu is non-zero;
						// with statu 0 the user stays on the screen and can submit again.
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								if (admincpMsg.getStatu() != 0) {
									setResult(RESULT_OK);
									activity.finish();
								}

							}
						});
					} catch (Exception e) {
						// If the body does not parse as MSG, a second parse as GlobalErrorMsg is
						// tried; data is still null here if reading the body itself threw.
						Log.d(TAG, data + "");
						GlobalErrorMsg g = null;
						try {
							g = new Gson().fromJson(data, GlobalErrorMsg.class);
							Dialog dialog = Config.show_dialog(activity,
									getString(R.string.tips), g.getMsg());
							dialog.show();
						} catch (Exception e1) {
							// When the fallback parse also fails, or yields null so that
							// g.getMsg() throws, code 272 is posted back to this handler to show
							// the parse-error dialog.
							handler.sendEmptyMessage(272);
							return;
						}

					}
					break;
				// Code 16 is sent by the worker for a null response or any exception during the
				// request.
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤",
							CODE + activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG,
							CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				// Code 276 covers any 5xx status other than 501, 502 and 503.
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				// Code 288 is the fallback for every non-200 status that no other branch matches,
				// such as 400, 302 or 418.
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				}
			}
		};
	}

	private void initViews() {
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		subject = (TextView) findViewById(R.id.subject);

		RadioGroup stickLevelGroup = ((RadioGroup) findViewById(R.id.stick_level));
		stickLevelGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// An id not listed here leaves stick_level unchanged.
						switch (checkedId) {
						case R.id.radio_1:
							stick_level = STICK_CURRENT_FORUM;
							break;
						case R.id.radio_2:
							stick_level = STICK_CATEGORY;
							break;
						case R.id.radio_3:
							stick_level = STICK_GLOBAL;
							break;
						case R.id.radio_0:
							stick_level = STICK_CANCEL;
							break;
						}

					}
				});

		btn_cancel.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	private void showProgress() {
		// The dialog is reused while present; hiddenProgress nulls the field, so the next request
		// builds a new one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	private String getCurFid(Intent intent) {
		// Returns null when the intent, its extras or the key is missing; the same pattern is used
		// for tid and subject.
		return intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("fid") ? intent.getExtras()
				.getString("fid") : null;
	}

	private String getCurTid(Intent intent) {
		return intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("tid") ? intent.getExtras()
				.getString("tid") : null;
	}

	private String getSubject(Intent intent) {
		return intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("subject") ? intent
				.getExtras().getString("subject") : null;
	}

	private void stick(String tid, String fid, String stickLevel) {
		String operation = "stick";
		// Final so the Runnable below can capture it; the fid field is filled from curFid.
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("operation", operation));
		pairs.add(new BasicNameValuePair("tid", tid));
		pairs.add(new BasicNameValuePair("fid", curFid));
		pairs.add(new BasicNameValuePair("sticklevel", stickLevel));
		// adminid is added only when Config.curUser is set, so a request sent without a current
		// user has no adminid field.
		if (Config.curUser != null) {
			pairs.add(new BasicNameValuePair("adminid", Config.curUser.getUid()));
		}
		Config.debug(TAG, pairs.toString());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Posted from the worker so that the progress dialog is created and shown on the
				// main thread.
				handler.sendEmptyMessage(SHOW_PROCESS);
				HttpResponse response = null;
				try {
					response = NetUtils
							.postData(
									Constants.URL_ADMINCP_THREAD,
									new UrlEncodedFormEntity(pairs, "UTF-8"));
					if (response == null) {
						handler.sendEmptyMessage(16);
						return;
					}
					// A 200 reply is forwarded whole as code 1; for example a 502 maps to 280 and
					// a 500 to 276.
					switch (response.getStatusLine().getStatusCode()) {
					case 200:
						Message msg = new Message();
						msg.obj = response;
						msg.what = 1;
						handler.sendMessage(msg);
						break;
					default:
						// 501, 502 and 503 are tested before the >= 500 branch; in the other order
						// they would all fall into 276.
						if (response.getStatusLine().getStatusCode() == 501) {
							handler.sendEmptyMessage(279);
						} else if (response.getStatusLine().getStatusCode() == 502) {
							handler.sendEmptyMessage(280);
						} else if (response.getStatusLine().getStatusCode() == 503) {
							handler.sendEmptyMessage(281);
						} else if (response.getStatusLine().getStatusCode() >= 500) {
							handler.sendEmptyMessage(276);
						} else if (response.getStatusLine().getStatusCode() == 403) {
							handler.sendEmptyMessage(277);
						} else if (response.getStatusLine().getStatusCode() == 401) {
							handler.sendEmptyMessage(289);
						} else if (response.getStatusLine().getStatusCode() == 404) {
							handler.sendEmptyMessage(278);
						} else {
							handler.sendEmptyMessage(288);
						}
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}

			}
		});
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			// Closes without setting a result, so the caller receives RESULT_CANCELED.
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_submit:
			// The confirmation text shows the subject, formatted into the admincp_stick_sure
			// string.
			String ti = String.format(
					getString(R.string.admincp_stick_sure), subject_txt + "");

			Dialog closeDialog = (new AlertDialog.Builder(activity))
					.setTitle(R.string.tips).setMessage(ti)
					.setPositiveButton(R.string.txt_sure,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Reads stick_level when the user confirms, so a radio change
									// made while the dialog is open is not lost.
									stick(curTid, curFid, stick_level);
								}
							})
					.setNegativeButton(R.string.txt_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							}).create();
			closeDialog.show();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// Replaces the default exit animation with the same fade transition the cancel button
		// uses.
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
