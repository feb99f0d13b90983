/*
 * Screen for composing a message-board post or reply to the user passed in the intent, with a
 * smiley picker that inserts bracketed keys into the text. onCreate reads the user, type and cid
 * extras, wires the views through initViews, builds a Handler for worker results and smiley picks,
 * then forces the picker hidden. Pressing send runs postCommnet, which posts the form on a
 * background thread, parses the JSON reply into a GlobalErrorMsg and passes it, or an error code,
 * back to the handler. postAfter then shows the server message and closes the screen with
 * RESULT_OK only when the status is 1.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import bk.androidreader.adapter.SmileViewFlowAdapter4Mb;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.User;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.SmileUtilities;
import bk.androidreader.widget.CircleFlowIndicator;
import bk.androidreader.widget.ViewFlow;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class MbWriteActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = MbWriteActivity.class.getSimpleName();
	/**
	 * Prefixed to the text of every error dialog the handler shows.
	 */
	protected final String CODE = "Code:35 ";

	/**
	 * Created in onCreate on the main thread; both the worker thread and the smiley adapter post
	 * to it, so it must exist before postCommnet or showSmileData runs.
	 */
	private Handler handler;
	/**
	 * Worker for the latest post; onPause interrupts it if it is still alive.
	 */
	private Thread mThread;
	/**
	 * Created lazily by showProgress and set back to null by hiddenProgress, so each request gets
	 * a fresh dialog.
	 */
	private ProgressDialog progressDialog;
	private InputMethodManager manager;
	private final Activity activity = this;
	private Animation in, out;
	private FrameLayout flipper_smile;
	private Button btn_send, btn_smile;
	private User user;
	/**
	 * Optional; sent as the cid form field only when non-empty.
	 */
	private String cid;
	/**
	 * 0 selects the write title and button text, any other value selects the reply variants.
	 */
	private int type;
	/**
	 * The handler uses msg.arg1 as an index into this list, while the adapter is built from
	 * smiles_rec, so the two lists must stay in the same order.
	 */
	private List<String> smiles_key;
	private List<Integer> smiles_rec;
	private ViewFlow viewFlow;
	private EditText content;
	/**
	 * Picker visibility; showSmileList and hiddenSmileList only act when this flag differs from
	 * the requested state.
	 */
	private boolean isSmileShowed = false;
	private ImageButton btn_back;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_board_write);

		// A missing extra leaves user null, type 0 and cid null.
		user = getUser(getIntent());
		type = getType(getIntent());
		cid = getCid(getIntent());
		if (user == null) {
			Log.e(TAG, "user is null");
			activity.finish();
		}
		initViews();

		// Runs on the main thread, so the dialogs and text edits below happen on the UI thread
		// even when the message was sent by the worker.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// parse error
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				// request failed
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, activity.getString(R.string.get_data_from_server_error));
					break;
				// comment posted, server reply in msg.obj
				case 1:
					// Gson can yield null, for example on an empty body, in which case only the
					// progress dialog closes and no reply dialog appears.
					GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
					hiddenProgress();
					if (errorMsg != null) {
						postAfter(errorMsg);
					}
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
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
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				// smile picked in the view flow, index in msg.arg1
				case 257:
					// If arg1 is 3, smiles_key.get(3) wrapped in square brackets is inserted at
					// the cursor position, then the picker closes and focus returns to the text
					// field.
					int drawable_id = msg.arg1;
					content.getText()
							.insert(content.getSelectionStart(), "[" + smiles_key.get(drawable_id) + "]");
					hiddenSmileList();
					content.requestFocus();
					break;
				default:
					break;
				}
			}
		};
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Setting the flag true first lets hiddenSmileList pass its guard, so on first display the
		// picker is hidden and the soft keyboard is toggled.
		isSmileShowed = true;
		hiddenSmileList();
	}

	protected void postAfter(final GlobalErrorMsg errorMsg) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.tips)
				.setMessage(errorMsg.getMsg() + "")
				.setPositiveButton(R.string.txt_sure, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only status 1 clears the text and finishes; any other status just lets
						// the dialog close, keeping the draft for another try.
						if (errorMsg.getStatu() == 1) {
							clearContent();
							dialog.cancel();
							// Tells the calling screen that a post went through.
							setResult(RESULT_OK);
							activity.finish();
							overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
						}
					}
				}).create();
		dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Interrupts an unfinished post when the screen leaves the foreground.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
	}

	private void showSmileData() {
		// Page count is size / 15 + 1, so 30 smileys give 3 pages and 29 give 2; the handler is
		// passed so picks can come back as messages.
		viewFlow.setAdapter(
				new SmileViewFlowAdapter4Mb(activity, smiles_rec, (smiles_rec.size() / 15) + 1, handler), 0);
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		showSmileList();
	}

	private void hiddenSmileList() {
		// Moving focus to the send button takes it off the text field before the keyboard is
		// toggled.
		if (isSmileShowed && flipper_smile != null) {
			isSmileShowed = false;
			flipper_smile.setVisibility(View.GONE);
			btn_send.requestFocusFromTouch();
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void initViews() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.title);
		flipper_smile = (FrameLayout) findViewById(R.id.flipper_smile);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_smile = (Button) findViewById(R.id.btn_smile);
		content = (EditText) findViewById(R.id.content);
		btn_smile.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		// The user's name fills the format placeholder of the title string chosen by type.
		if (user != null) {
			if (type == 0) {
				title.setText(String.format(getString(R.string.txt_bm_write_title), user.getUname() + ""));
				btn_send.setText(R.string.txt_bm_write);
			} else {
				title.setText(String.format(getString(R.string.txt_bm_write_reply_title), user.getUname() + ""));
				btn_send.setText(R.string.txt_bm_write_reply);
			}
		}
		// Focusing the text field closes the picker, so the keyboard and the picker are not shown
		// together.
		content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Config.debug(TAG, "hidden smile list at content");
					hiddenSmileList();
				}
			}
		});
		smiles_key = SmileUtilities.getMbKeys();
		smiles_rec = SmileUtilities.getMbRecs();
		in = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
		out = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
	}

	private void postCommnet() {
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// toUid is the profile owner passed in, uid the signed-in user from Config.curUser.
		pairs.add(new BasicNameValuePair("toUid", user.getUid()));
		pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
		try {
			// Any failure reading the text falls back to an empty message field.
			pairs.add(new BasicNameValuePair("message", content.getText().toString().trim()));
		} catch (Exception e) {
			pairs.add(new BasicNameValuePair("message", ""));
		}
		if (!StringUtils.isEmpty(cid))
			pairs.add(new BasicNameValuePair("cid", cid));
		Log.d(TAG, pairs.toString());
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs off the main thread; every result goes to the handler, and only the
					// handler touches the UI.
					HttpResponse response = NetUtils.postData(bk.androidreader.config.Constants.URL_MESSAGE_BOARD_WRITE_REPLY,
							new UrlEncodedFormEntity(pairs, "UTF-8"));
					String data = EntityUtils.toString(response.getEntity());
					Gson mGson = new Gson();
					GlobalErrorMsg msg = mGson.fromJson(data, GlobalErrorMsg.class);
					Message message = Message.obtain();
					// Code 1 carries the parsed reply in obj for postAfter.
					message.what = 1;
					message.obj = msg;
					handler.sendMessage(message);
				} catch (IOException e) {
					// An IOException is reported here as a request failure; a JSON parse failure
					// is reported below as a parse error.
					handler.sendEmptyMessage(16);
				} catch (JsonParseException e) {
					handler.sendEmptyMessage(272);
				}
			}
		});
		// The dialog is shown before the thread starts and is closed by whichever handler case
		// receives the outcome.
		showProgress();
		mThread.start();
	}

	private void clearContent() {
		if (content != null) {
			content.setText("");
		}
	}

	private void showSmileList() {
		if (!isSmileShowed && flipper_smile != null) {
			isSmileShowed = true;
			flipper_smile.setVisibility(View.VISIBLE);
			btn_send.requestFocusFromTouch();
		}
		// Hides the keyboard through the window token of the currently focused view.
		if (manager.isActive()) {
			Config.debug(TAG, "hidden input");
			manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private User getUser(Intent intent) {
		return intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("user") ? (User) intent.getExtras().getSerializable(
				"user") : null;
	}

	private int getType(Intent intent) {
		return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("type") ? intent
				.getExtras().getInt("type") : 0;
	}

	private String getCid(Intent intent) {
		return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("cid") ? intent
				.getExtras().getString("cid") : null;
	}

	private void showProgress() {
		if (progressDialog == null) {
			// Reused until hiddenProgress clears it.
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			// Setting null makes the next showProgress build a new dialog.
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_smile:
			if (isSmileShowed) {
				hiddenSmileList();
			} else {
				showSmileData();
			}
			break;
		case R.id.btn_send:
			// Blank or whitespace-only text is rejected with a toast and nothing is posted.
			if (content == null || content.getText() == null
					|| StringUtils.isEmpty(content.getText().toString().trim())) {
				Config.toast(activity, getString(R.string.tips_no_data));
			} else {
				if (manager.isActive()) {
					Config.debug(TAG, "hidden input");
					// Uses the decor view's token, so the keyboard hides whichever view has focus.
					manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				postCommnet();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
