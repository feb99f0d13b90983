/*
 * Runs one moderation action on a forum thread or user and reports the server's answer. onCreate
 * reads the action code and target ids from the launching Intent, then shows an AdminDescFragment
 * that receives those values as arguments. The submit button calls the fragment's submit(), and
 * executeSubmit, this activity's SubmitCallBack method, receives the parameter map. executeSubmit
 * turns the action code into a type and calls admincp, banned or bannew. Each of those builds form
 * pairs and posts them on a worker thread, usually after a confirm dialog. The worker reports back
 * through the shared handler, which hides the progress dialog and shows the server message or an
 * error text.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.fragment.AdminDescFragment;
import bk.androidreader.model.MSG;
import bk.androidreader.net.NetUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;


public class AdminCPSActivity extends FragmentActivity implements
		View.OnClickListener, AdminDescFragment.SubmitCallBack {
	/**
	 * Used both as the log tag and as the tag under which the fragment is added.
	 */
	private final String TAG = AdminCPSActivity.class.getSimpleName();
	/**
	 * Prefix put in front of the text of every error dialog the handler shows.
	 */
	protected final String CODE = "Code:39 ";

	/**
	 * Reference to this activity, used as the Context inside the anonymous listeners, the
	 * Runnables and the Handler.
	 */
	final Activity activity = this;

	private Button btn_cancel, btn_submit;
	private FrameLayout fragment_f;
	private FragmentTransaction ft;
	private FragmentManager fm;
	private AdminDescFragment mFragment;
	private TextView tx_title;
	/**
	 * Set only from Intent extras by getParams; each stays null when its key is absent.
	 */
	private String fid, tid, title;
	/**
	 * admUid is sent as "banuid" by bannew, and adminPid is sent as "topiclist" by banned.
	 */
	private String admUid, adminPid;
	/**
	 * These flags choose only the confirm-dialog text in banned and bannew; the request body is
	 * the same either way, and both default to false.
	 */
	private boolean isBanned, isBannew;

	/**
	 * Values of Message.what handled by the handler. The three result codes carry the HttpResponse
	 * in msg.obj.
	 */
	private final int CODE_MSG = 0x0306;
	private final int CODE_BANNEW_MSG = 0x0307;
	private final int CODE_BANNED_MSG = 0x0308;
	private final int SHOW_PROCESS = 0x0309;
	private final int HIDE_PROCESS = 0x0310;

	/**
	 * Action types that executeSubmit derives from cp_code and admincp switches on.
	 */
	private final int TYPE_OPEN = 0x0301;
	private final int TYPE_CLOSE = 0x0302;
	private final int TYPE_DELETE = 0x0303;
	private final int TYPE_STICK = 0x0304;
	private final int TYPE_MOVE = 0x0305;
	private final int TYPE_BANNED = 0x0311;
	private final int TYPE_BANNEW = 0x0313;

	/**
	 * Created at the end of onCreate on the main thread, so worker threads can post UI work to it.
	 */
	private Handler handler;

	/**
	 * Holds the most recently built worker thread. admincp creates it before the confirm dialog
	 * appears, while banned and bannew create it inside the confirm click.
	 */
	private Thread mThread;

	/**
	 * All three start as "" so the equals checks and the fragment bundle never see null from here;
	 * cp_name stays "" for codes that have no label.
	 */
	private String cp_code = "", cp_obj_name = "", cp_name = "";
	/**
	 * Created lazily by showProgress and set back to null by hiddenProgress, so each request gets
	 * a new dialog.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admincps);
		BKApplication.getInstance().addActivity(activity);
		// Both helpers return "" when the Intent, its extras or the key is missing.
		cp_code = getCpCode(getIntent());
		cp_obj_name = getCpObjName(getIntent());

		getParams(getIntent());

		// Maps the code to a label for the fragment. Codes such as "stick" or "delete" match no
		// branch here and leave cp_name as "".
		if (!StringUtils.isEmpty(cp_code)) {
			if ("close".equals(cp_code)) {
				cp_name = getString(R.string.txt_close);
			} else if ("open".equals(cp_code)) {
				cp_name = getString(R.string.txt_open);
			} else if ("move".equals(cp_code)) {
				cp_name = getString(R.string.txt_move);
			} else if ("banned".equals(cp_code)) {
				cp_name = getString(R.string.txt_banned);
			} else if ("banned_no".equals(cp_code)) {
				cp_name = getString(R.string.txt_banned_no);
			} else if ("bannew".equals(cp_code)) {
				cp_name = getString(R.string.txt_bannew2);
			} else if ("bannew_no".equals(cp_code)) {
				cp_name = getString(R.string.txt_bannew_no2);
			}

		}

		initViews();
		fm = getSupportFragmentManager();
		// The fragment receives its arguments before the transaction is committed. cp_obj_key is
		// always sent empty, and cp_admin is the current user object.
		ft = fm.beginTransaction();
		mFragment = new AdminDescFragment();
		ft.add(R.id.fragment_f, mFragment, TAG);
		Bundle bundle = new Bundle();
		bundle.putString("cp_obj_name", cp_obj_name);
		bundle.putString("cp_obj_key", "");
		bundle.putString("cp_name", cp_name);
		bundle.putString("cp_code", cp_code);
		bundle.putSerializable("cp_admin", Config.curUser);
		mFragment.setArguments(bundle);
		ft.show(mFragment);
		ft.commit();

		// A Handler built without a Looper binds to the current thread's Looper, which is the main
		// thread here. That lets every worker's messages touch dialogs and views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// On success, the body is read as a string, parsed by Gson into MSG, and its
				// message is shown. Any failure in reading, parsing or using a null parse result
				// re-posts 272, the parse-error dialog.
				case CODE_MSG:
					hiddenProgress();
					HttpResponse response = (HttpResponse) msg.obj;
					String data = null;
					try {
						data = EntityUtils.toString(response.getEntity());
						final MSG admincpMsg = new Gson().fromJson(data,
								MSG.class);
						Log.d(TAG, new StringBuilder(String.valueOf(data))
								.toString());
						Dialog dialog = Config.show_dialog(activity,
								getString(R.string.tips), admincpMsg.getMsg(),
								true);
						dialog.show();
						Log.d(TAG, new StringBuilder(String.valueOf(data))
								.toString());
						// The activity finishes with RESULT_OK only when the dialog is cancelled
						// and statu is exactly 1. Any other status leaves the user on this screen.
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								if (admincpMsg.getStatu() == 1) {
									setResult(RESULT_OK);
									activity.finish();
								}
							}
						});
					} catch (Exception e) {
						Log.d(TAG, new StringBuilder(String.valueOf(data))
								.toString());
						handler.sendEmptyMessage(272);
					}
					break;
				// Unlike CODE_MSG, this branch finishes on any status other than 0. For example,
				// statu 2 closes the screen here, but the same value would not close it in
				// CODE_MSG.
				case CODE_BANNEW_MSG:
					hiddenProgress();
					HttpResponse response2 = (HttpResponse) msg.obj;
					String data2 = null;
					try {
						data2 = EntityUtils.toString(response2.getEntity());
						Log.d(TAG, new StringBuilder(String.valueOf(data2))
								.toString());
						final MSG admincpMsg = new Gson().fromJson(data2,
								MSG.class);
						Dialog mDialog = Config.show_dialog(activity,
								getString(R.string.tips), admincpMsg.getMsg(),
								true);
						mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								if (admincpMsg.getStatu() == 0) {
								} else {
									setResult(RESULT_OK);
									activity.finish();
								}
							}
						});
						mDialog.show();

					} catch (Exception e) {
						Log.d(TAG, new StringBuilder(String.valueOf(data2))
								.toString());
						handler.sendEmptyMessage(272);
					}
					break;
				// Same flow as the bannew result: the listener is set before show(), and any
				// nonzero statu finishes with RESULT_OK.
				case CODE_BANNED_MSG:
					hiddenProgress();
					HttpResponse response_banned = (HttpResponse) msg.obj;
					String data_banned = null;
					try {
						data_banned = EntityUtils
								.toString(response_banned.getEntity());
						Log.d(TAG, new StringBuilder(String
								.valueOf(data_banned)).toString());
						final MSG admincpMsg = new Gson().fromJson(data_banned,
								MSG.class);
						Dialog mAlertDialog = Config.show_dialog(activity,
								getString(R.string.tips), admincpMsg.getMsg(),
								true);
						mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								if (admincpMsg.getStatu() == 0) {
								} else {
									setResult(RESULT_OK);
									activity.finish();
								}
							}
						});
						mAlertDialog.show();
					} catch (Exception e) {
						Log.d(TAG, new StringBuilder(String
								.valueOf(data_banned)).toString());
						handler.sendEmptyMessage(272);
					}
					break;
				// Posted by the workers when postData returns null or when anything in the request
				// throws.
				case 16:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG,
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error));
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				// Workers post 288 for any non-200 status below 500 other than 404. For example,
				// 403 shows the e400 text, not e403.
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				// Workers post 276 for any status of 500 or above. For example, 503 shows the e500
				// text, not e503.
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				// Each worker posts this first, so the progress dialog appears before the network
				// call starts.
				case SHOW_PROCESS:
					showProgress();
					break;
				case HIDE_PROCESS:
					hiddenProgress();
					break;
				case 1:
					hiddenProgress();
					break;
				// Any other code only dismisses the progress dialog.
				default:
					hiddenProgress();
					break;
				}
			}
		};
	}

	/**
	 * Returns "" unless the key exists. Bundle.getString gives null if the stored value is null or
	 * is not a String.
	 */
	private String getCpCode(Intent intent) {
		String code = "";
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("cp_code")) {
				code = intent.getExtras().getString("cp_code");
			}
		}
		return code;
	}

	private String getCpObjName(Intent intent) {
		String name = "";
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("cp_obj_name")) {
				name = intent.getExtras().getString("cp_obj_name");
			}
		}
		return name;
	}

	/**
	 * Fills only the fields whose keys are present; missing keys leave the earlier values, which
	 * are null or false.
	 */
	private void getParams(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("tid")) {
				tid = intent.getExtras().getString("tid");
			}
			if (intent.getExtras().containsKey("fid")) {
				fid = intent.getExtras().getString("fid");
			}
			if (intent.getExtras().containsKey("title")) {
				title = intent.getExtras().getString("title");
			}
			if (intent.getExtras().containsKey("admUid")) {
				admUid = intent.getExtras().getString("admUid");
			}
			if (intent.getExtras().containsKey("adminPid")) {
				adminPid = intent.getExtras().getString("adminPid");
			}
			if (intent.getExtras().containsKey("isBanned")) {
				isBanned = intent.getExtras().getBoolean("isBanned");
			}
			if (intent.getExtras().containsKey("isBannew")) {
				isBannew = intent.getExtras().getBoolean("isBannew");
			}
		}
	}

	/**
	 * Must run after setContentView, because findViewById looks in that layout. Both buttons go to
	 * onClick.
	 */
	private void initViews() {
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		tx_title = (TextView) findViewById(R.id.title);
		tx_title.setText(R.string.txt_admin_cps);
		fragment_f = (FrameLayout) findViewById(R.id.fragment_f);

		btn_cancel.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			onBackPressed();
			break;
		// Submit does nothing until the fragment exists. The request work starts later, when the
		// parameters arrive in executeSubmit.
		case R.id.btn_submit:
			if (mFragment != null)
				mFragment.submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Finishes without calling super and applies a fade transition. No result is set, so the
	 * caller gets the Activity default of RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		activity.finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sends the hardware back key through onBackPressed so it uses the same fade transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void executeSubmit(Map<String, Object> params) {

		// type stays 0 for an unknown code. Only open/close, banned/banned_no and bannew/bannew_no
		// lead to a request; stick, move, delete and 0 fall through with no call. For example,
		// "banned_no" gives TYPE_BANNED and calls banned(params).
		int type = 0;
		if ("open".equals(cp_code)) {
			type = TYPE_OPEN;
		} else if ("close".equals(cp_code)) {
			type = TYPE_CLOSE;
		} else if ("move".equals(cp_code)) {
			type = TYPE_MOVE;
		} else if ("stick".equals(cp_code)) {
			type = TYPE_STICK;
		} else if ("delete".equals(cp_code)) {
			type = TYPE_DELETE;
		} else if ("banned".equals(cp_code) || "banned_no".equals(cp_code)) {
			type = TYPE_BANNED;
		} else if ("bannew".equals(cp_code) || "bannew_no".equals(cp_code)) {
			type = TYPE_BANNEW;
		}
		if (type == TYPE_OPEN || type == TYPE_CLOSE) {
			// This path reads Config.curUser.getUid() directly, so it needs a logged-in user.
			admincp(type, tid, fid, Config.curUser.getUid(), title, params);
		} else if (type == TYPE_BANNED) {
			banned(params);
		} else if (type == TYPE_BANNEW) {
			bannew(params);
		}
	}

	private void admincp(int type, String tid, String fid, String adminid,
			String title, Map<String, Object> params, String... moveto) {
		// opTitle titles the confirm dialog, and needTips decides whether to confirm first. Open,
		// close and delete ask; stick and move start at once. Any other type leaves opTitle null.
		String opTitle = null;
		boolean needTips = false;
		switch (type) {
		case TYPE_OPEN:
			opTitle = getString(R.string.txt_open);
			needTips = true;
			break;
		case TYPE_CLOSE:
			opTitle = getString(R.string.txt_close);
			needTips = true;
			break;
		case TYPE_DELETE:
			opTitle = getString(R.string.txt_delete);
			needTips = true;
			break;
		case TYPE_STICK:
			opTitle = getString(R.string.txt_stick);
			needTips = false;
			break;
		case TYPE_MOVE:
			opTitle = getString(R.string.txt_move);
			needTips = false;
			break;
		default:
			break;
		}
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// Every type sends the same "operation" value; only tid, fid, adminid and the optional
		// reason fields vary.
		pairs.add(new BasicNameValuePair("operation", "openor"));

		pairs.add(new BasicNameValuePair("tid", tid));
		pairs.add(new BasicNameValuePair("fid", fid));
		pairs.add(new BasicNameValuePair("adminid", adminid));
		// A non-empty map must contain both "reason" and "sendreasonpm". If either key is missing,
		// toString on null throws here, on the calling thread.
		if (params != null && params.size() > 0) {
			pairs.add(new BasicNameValuePair("reason", params.get("reason")
					.toString()));
			pairs.add(new BasicNameValuePair("sendreasonpm", params.get(
					"sendreasonpm").toString()));
		}

		Log.d(TAG, new StringBuilder(String.valueOf(pairs.toString()))
				.toString());
		// Built here but started only by the confirm button or the needTips check below. Cancel
		// just dismisses the dialog and leaves the thread unstarted.
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(SHOW_PROCESS);
				try {
					String url = Constants.URL_ADMINCP_THREAD;
					HttpResponse response = NetUtils.postData(url,
							new UrlEncodedFormEntity(pairs, "UTF-8"));
					if (response == null) {
						handler.sendEmptyMessage(16);
					} else {
						// Status routing: 200 sends CODE_MSG with the response, 500 or above sends
						// 276, 404 sends 278, and everything else sends 288. For example, a 502
						// reply ends in the e500 dialog.
						switch (response.getStatusLine().getStatusCode()) {
						case 200:
							Message msg = new Message();
							msg.obj = response;
							msg.what = CODE_MSG;
							handler.sendMessage(msg);
							break;
						default:
							if (response.getStatusLine().getStatusCode() >= 500) {
								handler.sendEmptyMessage(276);
							} else if (response.getStatusLine().getStatusCode() == 404) {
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

		AlertDialog d1 = new AlertDialog.Builder(activity)
				.setPositiveButton(R.string.txt_sure,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {
								mThread.start();
							}
						})
				.setNegativeButton(R.string.txt_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						})
				.setTitle(opTitle)
				.setMessage(
						String.format(getString(R.string.admincp_tips),
								opTitle, title)).create();
		// The dialog is always built, but it is shown only for the types that set needTips.
		if (needTips) {
			d1.show();
		} else {
			mThread.start();
		}
	}

	// Renders the request pairs for logging without the password check value.
	private String pairsForLog(List<NameValuePair> pairs) {
		// Copies every pair whose name is not "check", keeping their order, into a new list. The
		// list passed in is left as it is.
		List<NameValuePair> visible = new ArrayList<NameValuePair>();
		for (NameValuePair pair : pairs) {
			if (!"check".equals(pair.getName())) {
				visible.add(pair);
			}
		}
		return visible.toString();
	}

	private void bannew(Map<String, Object> params) {

		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// adminid and the "check" value, taken from the user's password, are added only when a
		// user is logged in. Otherwise the request goes without them.
		if (Config.curUser != null) {
			pairs.add(new BasicNameValuePair("adminid", Config.curUser.getUid()));
			pairs.add(new BasicNameValuePair("check", Config.curUser
					.getPassword()));
		}
		// The "bannew" value is fixed and does not depend on whether isBannew is set.
		pairs.add(new BasicNameValuePair("bannew", "4"));
		pairs.add(new BasicNameValuePair("banuid", admUid));
		// Same rule as in admincp: a non-empty map must hold both keys, or this line throws before
		// any dialog appears.
		if (params != null && params.size() > 0) {
			pairs.add(new BasicNameValuePair("reason", params.get("reason")
					.toString()));
			pairs.add(new BasicNameValuePair("sendreasonpm", params.get(
					"sendreasonpm").toString()));
		}
		// Logs through pairsForLog so the "check" pair is left out of the output.
		Config.debug(TAG, pairsForLog(pairs));

		AlertDialog tDialog = new AlertDialog.Builder(activity).setPositiveButton(R.string.txt_sure, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A new thread is built on each confirm click, so every confirmation sends a
				// separate request.
				mThread = new Thread(new Runnable() {

					@Override
					public void run() {
						handler.sendEmptyMessage(SHOW_PROCESS);
						try {
							String url = Constants.URL_ADMINCP_BANNEW;
							HttpResponse response = NetUtils.postData(url,
									new UrlEncodedFormEntity(pairs, "UTF-8"));
							if (response == null) {
								handler.sendEmptyMessage(16);
							} else {
								// Same status routing as admincp, but a 200 reply goes to
								// CODE_BANNEW_MSG, which finishes the screen on any nonzero
								// status.
								switch (response.getStatusLine().getStatusCode()) {
								case 200:
									Message msg = new Message();
									msg.obj = response;
									msg.what = CODE_BANNEW_MSG;
									handler.sendMessage(msg);
									break;
								default:
									Log.e(TAG, "other error!");
									if (response.getStatusLine().getStatusCode() >= 500) {
										handler.sendEmptyMessage(276);
									} else if (response.getStatusLine()
											.getStatusCode() == 404) {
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
		}).setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).setTitle(R.string.tips).create();
		// The message is set after create() and before show(). isBannew changes only this text.
		if (isBannew) {
			tDialog.setMessage(getString(R.string.admincp_bannew_no_tip));
		} else {
			tDialog.setMessage(getString(R.string.admincp_bannew_tip));
		}
		tDialog.show();
	}

	private void banned(Map<String, Object> params) {

		// Sends the same credentials as bannew, plus the thread id and adminPid as "topiclist".
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (Config.curUser != null) {
			pairs.add(new BasicNameValuePair("adminid", Config.curUser.getUid()));
			pairs.add(new BasicNameValuePair("check", Config.curUser
					.getPassword()));
		}
		pairs.add(new BasicNameValuePair("tid", tid));
		pairs.add(new BasicNameValuePair("topiclist", adminPid));
		if (params != null && params.size() > 0) {
			pairs.add(new BasicNameValuePair("reason", params.get("reason")
					.toString()));
			pairs.add(new BasicNameValuePair("sendreasonpm", params.get(
					"sendreasonpm").toString()));
		}
		// As in bannew, the "check" value is kept out of the log.
		Config.debug(TAG, pairsForLog(pairs));
		AlertDialog tDialog = new AlertDialog.Builder(activity)
				.setPositiveButton(R.string.txt_sure,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Built on each confirm click; a 200 reply is handed to
								// CODE_BANNED_MSG with the response attached.
								mThread = new Thread(new Runnable() {

									@Override
									public void run() {
										handler.sendEmptyMessage(SHOW_PROCESS);
										try {
											String url = Constants.URL_ADMINCP_BANNED;
											HttpResponse response = NetUtils
													.postData(
															url,
															new UrlEncodedFormEntity(
																	pairs, "UTF-8"));
											if (response == null) {
												handler.sendEmptyMessage(16);
											} else {
												switch (response
														.getStatusLine()
														.getStatusCode()) {
												case 200:
													Message msg = new Message();
													msg.obj = response;
													msg.what = CODE_BANNED_MSG;
													handler.sendMessage(msg);
													break;
												default:
													Log.e(TAG, "other error!");
													if (response
															.getStatusLine()
															.getStatusCode() >= 500) {
														handler.sendEmptyMessage(276);
													} else if (response
															.getStatusLine()
															.getStatusCode() == 404) {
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
						})
				.setNegativeButton(R.string.txt_cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).setTitle(R.string.tips).create();
		// isBanned picks between the two confirm texts; the pairs sent are the same.
		if (isBanned) {
			tDialog.setMessage(getString(R.string.admincp_banned_no_tip));
		} else {
			tDialog.setMessage(getString(R.string.admincp_banned_tip));
		}
		tDialog.show();
	}

	/**
	 * Reuses an existing dialog if there is one. After hiddenProgress, a new non-cancelable
	 * loading dialog is created, going by the false argument to Config.show_process.
	 */
	private void showProgress() {
		if (progressDialog == null)
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		progressDialog.show();
	}

	/**
	 * Safe to call repeatedly: every handler branch calls it, and it does nothing once the dialog
	 * is already null.
	 */
	private void hiddenProgress() {

		if (progressDialog != null) {

			progressDialog.cancel();
			progressDialog = null;
		}
	}

}
