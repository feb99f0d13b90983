/*
 * Runs the compose screen for forum posting: new threads, replies, quotes, private messages,
 * comments and reports, chosen by the URI scheme of the launching intent. parseData4Intent sets
 * the integer type, and initViews, check, prepareDataOfMult, postRequest and the result handling
 * in the Handler all branch on it. Text, an optional picture or video path and an emoticon picker
 * feed a multipart upload through HttpMultipartPost. Its JSON reply is turned into a Message for
 * the same Handler, which shows errors or opens the new thread and finishes. New-thread drafts
 * persist in the "draft" SharedPreferences.
 */
package bk.androidreader;

import static bk.androidreader.config.Config.LAST_SEND;
import static bk.androidreader.config.Config.cachePath;
import static bk.androidreader.config.Config.clearCache;
import static bk.androidreader.config.Config.curUser;
import static bk.androidreader.config.Config.debug;
import static bk.androidreader.config.Config.getCachePath;
import static bk.androidreader.config.Config.show_dialog;
import static bk.androidreader.config.Config.show_process_h;
import static bk.androidreader.config.Config.toast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bk.androidreader.adapter.SmileViewFlowAdapter;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.config.HandlerUtils;
import bk.androidreader.model.Cata;
import bk.androidreader.model.Catas;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.Result;
import bk.androidreader.model.Smile;
import bk.androidreader.parser.Pull4Smile;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.HttpMultipartPost;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.CircleFlowIndicator;
import bk.androidreader.widget.ViewFlow;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The Activity is its own click listener for the toolbar buttons. The picture and video choice
 * menu uses the inner MenuDialogClickListener instead.
 */
public class PostReceiverActivity extends Activity implements View.OnClickListener {

	private final String TAG = "PostReceiverActivity";
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to decide how to
	 * read the returned Intent.
	 */
	private final int TAKE_PICTURE = 1;
	private final int USE_PICTURE = 2;
	private final int SELECT_USER = 3;
	private final int USE_CAMERA_VIDEO = 5;
	private final int USE_VIDEO = 6;
	private final int REVIEW = 4;
	private final int REPORT_SEASON_INFO = 7;
	/**
	 * Alias of this, used so anonymous listeners and dialog builders can reach the Activity
	 * without qualifying it.
	 */
	final Activity activity = this;
	/**
	 * Prefixed to every error dialog raised by the Handler so the message carries this screen's
	 * code.
	 */
	private final String CODE = "Code:09 ";

	private String tid;
	private String fid;

	private EditText et_title;
	private EditText et_status;
	private LinearLayout l_reply;
	private LinearLayout l_pm;
	private LinearLayout l_quote;
	private LinearLayout l_new;
	private TextView tx_type_title;
	private TextView tx_title;
	private LinearLayout post_receiver_bottom;
	private ImageButton imgbtn_pic;
	private ImageButton imgbtn_smile;
	private ImageButton imgbtn_select_user;
	private ImageView have_img;
	private ImageView have_video;
	private Button btn_back;
	private Button btn_send;

	private Button btn_report;

	private FrameLayout flipper_smile;
	private ViewFlow viewFlow;
	/**
	 * True while the emoticon panel is visible; hiddenSmileList and showSmileList act only when it
	 * holds the opposite value, so it must track the panel's real state.
	 */
	private boolean isSmileShow;
	private List<Smile> smiles;
	/**
	 * Set once smiles has been filled from the network, the cache or the bundled asset; the
	 * emoticon button only starts a download while it is false.
	 */
	private boolean isLoaded;

	/**
	 * Most recent emoticon download; the Handler reads its result on message 1, and onPause and
	 * onDestroy cancel it if it is still running.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Handler handler;

	private Animation in;
	private Animation out;

	private InputMethodManager manager;

	private HttpMultipartPost post;
	private ProgressDialog progressDialog;

	private String uname;
	private String uid;

	private String pid;
	private String subject;
	private String report_context;
	private int pmid;

	private String picPath;
	private String videoPath;
	private String o_fid;
	private Cata mCata;
	private Catas mCatas;
	/**
	 * Category id picked in the dialog shown by postData; sent only for new threads and left null
	 * when no category applies.
	 */
	private String typeid;
	private GoogleAnalyticsTracker mTracker;

	/**
	 * Compose mode from the intent URI: 0 new thread, 1 reply, 2 private message, 3 quote, 4
	 * comment, 5 report, 11 reply via the "replythis" scheme. It defaults to 0 when the intent has
	 * no URI.
	 */
	private int type;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If tracking the page view throws, a new tracker session is started and the view is sent
		// again; a second failure is only logged, so analytics never stops the screen from
		// opening.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("postreceiver");
			mTracker.dispatch();
		} catch (Exception e2) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("postreceiver");
				mTracker.dispatch();

				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e4) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		// Keeps the screen on while composing; the layout must be set before initViews looks up
		// any view.
		setTheme(R.style.day);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.post_receiver);
		BKApplication.getInstance().addActivity(activity);

		// Single funnel for async results, all run on the main thread. It handles emoticon taps,
		// the finished emoticon download, the upload result (274 failure, 275 reply) and HTTP or
		// parse errors, which become dialogs.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// The upload reply was neither a Result nor a GlobalErrorMsg.
				case 272:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					debug(TAG, "parse date error!");
					break;
				// An emoticon tap; arg1 is an index into smiles, and its key is inserted at the
				// cursor before the panel closes and focus returns to the body.
				case 257:
					et_status.getText().insert(et_status.getSelectionStart(), smiles.get(msg.arg1).getKey());
					hiddenSmileList();
					et_status.requestFocus();
					break;
				// The emoticon download has ended; the response is parsed and cached. If that
				// throws and no list is loaded yet, the bundled asset list is shown instead.
				case 1:
					hiddenProgress();
					try {
						HttpResponse data = asyncTask.get();
						parseData(data);
					} catch (Exception e) {
						e.printStackTrace();
						if (smiles == null || !isLoaded)
							try {
								parseData();
								showSmileData();
							} catch (Exception e2) {
								e2.printStackTrace();
							}
					}
					break;
				// LAST_SEND is cleared so the user may retry at once instead of waiting out the
				// 10-second gap that onClick enforces.
				case 274:
					LAST_SEND = 0;
					String m = (String) msg.obj;
					toast(activity, m);
					hiddenProgress();
					// When the category list has more than one entry, its first entry is dropped;
					// a list of one is never emptied.
					if (mCata != null && mCata.getType() != null && mCata.getType().size() > 1)
						mCata.getType().remove(0);
					break;
				// Upload answered; arg1 and arg2 come from the reply's tid or status as built in
				// postRequest, and obj holds the server text already shown by the toast.
				case 275:
					String m2 = (String) msg.obj;
					toast(activity, m2);
					debug(TAG, m2);
					// New thread: arg1 -1 just ends the wait, 0 is treated as a bad request (288),
					// and any other value is the new thread id to open.
					if (type == 0) {
						if (msg.arg1 == -1) {
							debug(TAG, "get data from server, but msg.arg1 = -1");
							hiddenProgress();
							if (mCata != null && mCata.getType() != null && mCata.getType().size() > 1)
								mCata.getType().remove(0);
							break;
						} else if (msg.arg1 == 0) {
							debug(TAG, "get data from server, but msg.arg1 = 0");
							if (mCata != null && mCata.getType() != null && mCata.getType().size() > 1)
								mCata.getType().remove(0);
							handler.sendEmptyMessage(288);
							break;
						} else {
							Intent intent = new Intent(activity, ThreadShowActivity.class);
							intent.putExtra("tid", msg.arg1 + "");
							intent.putExtra("fname", "返回");
							intent.putExtra("fid", fid);
							hiddenProgress();
							activity.startActivity(intent);
							activity.finish();
						}
					} else if (type == 2) {// pmto
						if ("恭喜，短信已經成功送出！".equals(msg.obj)) {
							activity.finish();
						} else if (progressDialog != null) {
							progressDialog.cancel();
						}
					} else if (type == 4) {
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						activity.finish();
					} else {
						if (msg.arg1 == 0) {
							if (progressDialog != null)
								progressDialog.cancel();
							show_dialog(activity, "提示", getString(R.string.tips_post_failed)).show();
							break;
						} else {
							// Only forwards when the shared handler is set; without it the post is
							// shown as failed through message 288 even though the server accepted
							// it.
							if (HandlerUtils.handler != null) {
								hiddenProgress();
								setResult(Activity.RESULT_OK, new Intent().putExtra("pid", msg.arg1).putExtra("page", msg.arg2));
								Message m2_1 = new Message();
								m2_1.what = 273;
								m2_1.arg1 = msg.arg1;
								m2_1.arg2 = msg.arg2;
								HandlerUtils.handler.sendMessage(m2_1);
								activity.finish();
							} else {
								debug(TAG, "error, handlerutils.handler is null");
								handler.sendEmptyMessage(288);
							}
						}
					}
					// Runs for every 275 branch that does not break early, including those that
					// did not finish the Activity.
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					break;
				// Codes 276 to 281, 288 and 289 each close the progress dialog and show the
				// matching HTTP error string with the CODE prefix.
				case 276:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					debug(TAG, activity.getString(R.string.e500));
					break;
				case 277:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					debug(TAG, activity.getString(R.string.e404));
					break;
				case 279:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					debug(TAG, activity.getString(R.string.e503));
					break;
				case 288:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					debug(TAG, activity.getString(R.string.e401));
					break;
				// Unlike the others, this error leaves the progress dialog open.
				case 16:
					show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
					debug(TAG, activity.getString(R.string.get_data_from_server_error));
					break;
				}
			}
		};

		// Needed by hiddenSmileList, which the view setup below already calls, so it has to be
		// fetched first.
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// tid and fid come from intent extras; parseData4Intent may then override tid, and o_fid
		// keeps the forum id as first received.
		tid = getTid(getIntent());
		fid = getFid(getIntent());
		o_fid = fid;
		debug(TAG, "on post create fid->" + fid);

		// Must run before initViews, which picks the visible header block and labels from type.
		parseData4Intent(getIntent());

		initViews();
		checkImageAndVideo();

		// 特效
		in = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
		out = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
		// Forced to true so hiddenSmileList, which only acts when the panel counts as shown,
		// really hides the panel and hands focus to the title.
		isSmileShow = true;
		hiddenSmileList(et_title);

		UserUtils.reset();

		// Null when no catas.json is stored; postData then sends new threads without asking for a
		// category.
		mCatas = loadCatas(activity);

		// existsDraft answers true only for new threads, so other modes never offer the saved
		// draft. Loading it also clears the flag, so each draft is offered once.
		if (existsDraft()) {
			AlertDialog mDialog = new AlertDialog.Builder(activity).setNegativeButton(R.string.txt_draft_load, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					loadDraft();
					clearnDraft();
					dialog.cancel();
				}
			}).setNeutralButton(R.string.txt_draft_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			}).create();

			mDialog.setTitle(R.string.txt_draft);
			mDialog.setMessage(getString(R.string.txt_draft_load_tip));
			mDialog.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (curUser == null) {
			if (UserUtils.isAutoLogin(activity)) {
				curUser = UserUtils.getDefault(activity);
			}
		}
		if (cachePath == null || "".equals(cachePath)) {
			cachePath = getCachePath(activity);
		}
	}

	/**
	 * Loads the bundled emoticons on a worker thread and then posts message 1, whose handler falls
	 * back to the asset list when no download result exists.
	 */
	@Deprecated
	private void loadData() {
		new Thread(new Runnable() {

			public void run() {
				try {
					parseData();
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * With a response, the body is saved to the cache file under a name stamped with the current
	 * time and then parsed. With a null response and no cache file, only the asset list is used,
	 * and only if none is loaded yet.
	 */
	@SuppressWarnings("static-access")
	private void parseData(HttpResponse response) throws IllegalStateException, IOException, XmlPullParserException, Exception {
		if (response != null) {
			InputStream in = response.getEntity().getContent();
			String backString;
			try {
				backString = StringUtils.parse(in);
			} finally {
				in.close();
			}

			// The cache name carries its save time between "-" and a four-character extension. For
			// a name like "smile-1000.xml", cutting four characters and splitting on "-" gives
			// "1000", which replaceAll swaps for the current millis; loadSmileFromNet reads the
			// same slot back.
			String replaceStr = Constants.FILE_SMILELIST_ALL.substring(0, Constants.FILE_SMILELIST_ALL.length() - 4).split("-")[1];
			String nowTime = String.valueOf(System.currentTimeMillis());
			Constants.FILE_SMILELIST_ALL = Constants.FILE_SMILELIST_ALL.replaceAll(replaceStr, nowTime);

			FileUtils.save(activity, Constants.FILE_SMILELIST_ALL, backString);
		} else {
			if (!FileUtils.exists(activity, Constants.FILE_SMILELIST_ALL)) {
				if (smiles == null) {
					parseData();
				}
				return;
			}
		}

		// Reads back the file just written or already present, so the cached copy is the one
		// shown.
		smiles = Pull4Smile.loadData(StringUtils.parse(FileUtils.read(activity, Constants.FILE_SMILELIST_ALL)));
		Log.e("sss", "this is net load smile.....");
		isLoaded = true;
		showSmileData();
	}

	/**
	 * Loads the emoticon list shipped in the app assets; unlike the network path it does not show
	 * the panel itself.
	 */
	private void parseData() throws Exception {
		smiles = Pull4Smile.loadData(this.activity.getResources().getAssets().open("smile/smile.xml"));
		Log.e("sss", "this is not net load smile.....");
		isLoaded = true;
	}

	private void showSmileData() {
		// The adapter gets a page count of size / 15 + 1; for example 40 emoticons give 3 pages
		// and exactly 30 give 3, one of them partly empty.
		viewFlow.setAdapter(new SmileViewFlowAdapter(this.activity, smiles, smiles.size() / 15 + 1, handler), 0);
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		viewFlow.setFlowIndicator(indic);
		showSmileList();
	}

	/**
	 * Returns null when the intent, its extras or the key is missing; getTid below follows the
	 * same rule.
	 */
	private String getFid(Intent intent) {
		if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("fid"))
			return null;
		return intent.getExtras().getString("fid");
	}

	private String getTid(Intent intent) {
		if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("tid"))
			return null;
		return intent.getExtras().getString("tid");
	}

	/**
	 * Validates the form before sending and shows a toast for a bad attachment. It returns false
	 * when the attachment is too large, when there is neither nonblank text nor a valid
	 * attachment, or when the mode's own required field is empty. The caller then shows a generic
	 * empty-data toast.
	 */
	private boolean check() throws FileNotFoundException, IOException {
		boolean haveImg = false;
		// A path that is not a regular file only warns and counts as no image; it does not block
		// sending if text is present.
		if (picPath != null && !"".equals(picPath)) {
			Log.e("sss", picPath);
			File pic = new File(picPath);
			FileInputStream f = new FileInputStream(pic);
			try {
			Log.e("ssss", "lenght --> " + pic.length() + "  available --> " + f.available());
			
			if (!pic.isFile()) {
				haveImg = false;
				toast(activity, activity.getString(R.string.select_pic_error));
			} else if (f.available() > DEFAULT_UPLOAD_MAX_SIZE){
				toast(activity, activity.getString(R.string.select_pic_size_too_large));
				return false; 
			}else {
				
				// A second size test: any value above 1 from ImageUtils.fileSize also rejects the
				// picture.
				int size = ImageUtils.fileSize(f.available());
				Log.e("ssss", "size --> " + size  + "M");
				if (size > 1) {
					toast(activity, activity.getString(R.string.select_pic_size_too_large));
					return false;
				} 
				haveImg = true;
			}
			} finally {
				f.close();
			}
		}
		// Videos are limited by file length to VIDEO_LIMIT_SIZE, 10485760 bytes; a missing file
		// only warns.
		boolean haveVideo = false;
		if (!org.apache.commons.lang.StringUtils.isEmpty(videoPath)) {
			File video = new File(videoPath);
			if (!video.isFile()) {
				haveVideo = false;
				toast(activity, activity.getString(R.string.select_video_error));
			} else if (video.length() > VIDEO_LIMIT_SIZE) {
				toast(activity, activity.getString(R.string.select_video_size_too_large));
				return false;
			} else {
				haveVideo = true;
			}
		}
		// havePic counts a valid picture or a valid video.
		boolean havePic = false;
		havePic = haveImg || haveVideo;
		boolean haveText = false;
		if (et_status.getText().toString().trim().length() <= 0) {
			haveText = false;
		} else {
			haveText = true;
		}
		// With neither attachment nor text nothing can be sent, whatever the mode.
		if (havePic || haveText) {
			System.out.println("goon");
		} else {
			return false;
		}
		// Per-mode rules on top of content: new threads need a title, mode 11 needs its header
		// text, and unknown modes are rejected.
		switch (type) {
		case 0:
			return (et_title.getText().toString().trim().length() > 0 && (havePic || haveText));
		case 1:
			return havePic || haveText;
		case 2:
			boolean pmto = false;
			// A private message with text also needs a recipient uid and a nonblank subject; an
			// attachment alone is accepted without them.
			pmto = haveText && uid != null && !"".equals(uid);
			if (pmto && (et_title.getText().toString().trim().length() > 0)) {
				pmto = true;
			} else {
				pmto = false;
			}
			return havePic || pmto;
		case 3:
			return havePic || haveText;
		case 4:
			return havePic || haveText;
		case 5:
			return havePic || haveText;
		// tx_title is set in initViews only for modes 1, 2, 3 and 11, and this branch reads it.
		case 11:
			boolean ret = (havePic || haveText) && tx_title.getText().toString().trim().length() > 0;
			return ret;
		}
		return false;
	}

	/**
	 * Binds the views and click listeners, then shows one header block (new, reply, message or
	 * quote) and sets the title text for the current type. et_title is bound only for modes 0 and
	 * 2, and tx_title only for modes 1, 2, 3 and 11.
	 */
	private void initViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_send = (Button) findViewById(R.id.btn_send);
		tx_type_title = (TextView) findViewById(R.id.tx_type_title);
		et_status = (EditText) findViewById(R.id.et_status);
		post_receiver_bottom = (LinearLayout) findViewById(R.id.post_receiver_bottom);
		et_status.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					debug(TAG, "hidden smile list at status");
					hiddenSmileList();
				}
			}
		});
		imgbtn_pic = (ImageButton) findViewById(R.id.imgbtn_pic);
		imgbtn_smile = (ImageButton) findViewById(R.id.imgbtn_smile);
		have_img = (ImageView) findViewById(R.id.have_img);
		have_video = (ImageView) findViewById(R.id.have_video);

		flipper_smile = (FrameLayout) findViewById(R.id.flipper_smile);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);

		btn_report = (Button) findViewById(R.id.btn_report);

		// Message, comment and report modes cannot attach pictures.
		if (type == 2 || type == 4 || type == 5) {
			imgbtn_pic.setVisibility(Button.GONE);
		} else {
			imgbtn_pic.setVisibility(Button.VISIBLE);
		}

		// Builds the attachment menu with its four buttons sharing one listener.
		menuBuilder = new AlertDialog.Builder(activity);
		View alertView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_postreceiver, null);
		menuBuilder.setView(alertView);

		MenuDialogClickListener listener = new MenuDialogClickListener();

		alertView.findViewById(R.id.btn_cancel).setOnClickListener(listener);
		alertView.findViewById(R.id.btn_use_camera).setOnClickListener(listener);
		alertView.findViewById(R.id.btn_use_video).setOnClickListener(listener);
		alertView.findViewById(R.id.btn_pics).setOnClickListener(listener);

		menuDialog = menuBuilder.create();

		btn_send.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		imgbtn_smile.setOnClickListener(this);
		imgbtn_pic.setOnClickListener(this);
		btn_report.setOnClickListener(this);
		have_img.setOnClickListener(this);
		have_video.setOnClickListener(this);

		l_reply = (LinearLayout) findViewById(R.id.l_reply);
		l_pm = (LinearLayout) findViewById(R.id.l_pm);
		l_quote = (LinearLayout) findViewById(R.id.l_quote);
		l_new = (LinearLayout) findViewById(R.id.l_new);
		switch (type) {
		case 0:
			tx_type_title.setText("發佈帖子");
			// Focus moves to the title right away, and the panel closes whenever the title gains
			// focus.
			et_title = (EditText) l_new.findViewById(R.id.et_title);
			hiddenSmileList(et_title);
			et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						debug(TAG, "hidden smile list at title");
						hiddenSmileList();
					}
				}
			});
			l_reply.setVisibility(View.GONE);
			l_pm.setVisibility(View.GONE);
			l_quote.setVisibility(View.GONE);
			l_new.setVisibility(View.VISIBLE);
			break;
		case 1:
			tx_type_title.setText("回覆帖子");
			// Shows the target author's name from the URI path.
			tx_title = (TextView) l_reply.findViewById(R.id.tx_title);
			tx_title.setText(uname + " 的帖子");
			l_reply.setVisibility(View.VISIBLE);
			l_pm.setVisibility(View.GONE);
			l_quote.setVisibility(View.GONE);
			l_new.setVisibility(View.GONE);
			break;
		case 2:
			tx_type_title.setText("發送訊息");
			tx_title = (TextView) l_pm.findViewById(R.id.tx_title);
			tx_title.setText(uname);
			// The recipient picker returns through SELECT_USER, where the new uid and name are
			// read from the result intent.
			imgbtn_select_user = (ImageButton) l_pm.findViewById(R.id.imgbtn_select_user);
			imgbtn_select_user.setOnClickListener(this);
			et_title = (EditText) l_pm.findViewById(R.id.et_title);
			et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						debug(TAG, "hidden smile list at title");
						hiddenSmileList();
					}
				}
			});
			hiddenSmileList(et_title);
			l_reply.setVisibility(View.GONE);
			l_pm.setVisibility(View.VISIBLE);
			l_quote.setVisibility(View.GONE);
			l_new.setVisibility(View.GONE);
			break;
		case 3:
			tx_type_title.setText("引用帖子");
			tx_title = (TextView) l_quote.findViewById(R.id.tx_title);
			tx_title.setText(subject);
			l_reply.setVisibility(View.GONE);
			l_pm.setVisibility(View.GONE);
			l_quote.setVisibility(View.VISIBLE);
			l_new.setVisibility(View.GONE);
			break;
		// Only the labels change, so the header blocks keep their layout defaults.
		case 4:
			tx_type_title.setText("寫點評");
			btn_send.setText("點評");
			break;
		case 5:
			// The report reason button is shown, and the attachment tips and emoticon button are
			// hidden.
			tx_type_title.setText("舉報帖子");
			btn_send.setText("舉報");
			l_reply.setVisibility(View.GONE);
			l_pm.setVisibility(View.GONE);
			have_img.setVisibility(View.GONE);
			have_video.setVisibility(View.GONE);
			imgbtn_smile.setVisibility(View.GONE);
			l_new.setVisibility(View.GONE);
			btn_report.setVisibility(View.VISIBLE);
			break;
		case 11:
			tx_type_title.setText("回覆帖子");
			tx_title = (TextView) l_reply.findViewById(R.id.tx_title);
			tx_title.setText(uname + "");
			l_reply.setVisibility(View.VISIBLE);
			l_pm.setVisibility(View.GONE);
			l_quote.setVisibility(View.GONE);
			l_new.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Maps the URI scheme to a mode and pulls ids from host and path. An intent with no URI leaves
	 * type and ids as they were, and "uinfo" only sets uid.
	 */
	private void parseData4Intent(Intent intent) {
		Uri uri = intent.getData();
		if (uri != null) {
			// "replythis" must be tested before "reply", because startsWith("reply") also matches
			// it.
			if (uri.getScheme().startsWith("replythis")) {
				System.out.println(uri);
				type = 11;
				tid = uri.getHost();
				uname = uri.getPath().substring(1);
			} else if (uri.getScheme().startsWith("reply")) {
				type = 1;
				pid = uri.getHost();
				uname = uri.getPath().substring(1);
			} else if (uri.getScheme().startsWith("uinfo")) {
				uid = uri.getHost();
			} else if (uri.getScheme().startsWith("pmto")) {
				type = 2;
				uid = uri.getHost();
				uname = uri.getPath().substring(1);
			} else if (uri.getScheme().startsWith("quote")) {
				type = 3;
				pid = uri.getHost();
				subject = uri.getPath().substring(1);
			} else if (uri.getScheme().startsWith("comment")) {
				System.out.println(uri);
				type = 4;
				pid = uri.getHost();
				System.out.println(type + "  pid:" + pid);
			} else if (uri.getScheme().startsWith("report")) {
				System.out.println(uri);
				type = 5;
				uid = uri.getHost();
				String[] strs = uri.getPath().substring(1).split("/");
				if (strs.length == 2) {
					pid = strs[0];
					try {
						report_context = URLDecoder.decode(strs[1], "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Log.i(TAG, "report_context --> " + report_context);
			} else {
				tid = "0";
				// 发主题帖
				type = 0;
			}
		}
	}

	@Deprecated
	private MultipartEntity prepareData() throws UnsupportedEncodingException {
		MultipartEntity entity = new MultipartEntity();
		entity.addPart("uid", new StringBody(curUser.getUid(), Charset.forName("UTF-8")));
		entity.addPart("uname", new StringBody(curUser.getUname(), Charset.forName("UTF-8")));
		entity.addPart("upsw", new StringBody(curUser.getPassword(), Charset.forName("UTF-8")));
		switch (type) {
		case 0:
			debug(TAG, "new thread fid->" + fid);
			if (fid != null)
				entity.addPart("fid", new StringBody(fid, Charset.forName("UTF-8")));
			if (typeid != null)
				entity.addPart("typeid", new StringBody(typeid, Charset.forName("UTF-8")));
			if (et_status.getText().toString().trim().length() > 0)
				entity.addPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8")));
			if (et_title.getText().toString().length() > 0)
				entity.addPart("subject", new StringBody(et_title.getText().toString().trim(), Charset.forName("UTF-8")));
			break;
		case 1:
			entity.addPart("tid", new StringBody(tid, Charset.forName("UTF-8")));
			if (fid != null)
				entity.addPart("fid", new StringBody(fid, Charset.forName("UTF-8")));
			if (pid != null && !"".equals(pid)) {
				entity.addPart("pid", new StringBody(pid, Charset.forName("UTF-8")));
			}
			if (et_status.getText().toString().trim().length() > 0)
				entity.addPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8")));
			entity.addPart("subject", new StringBody("回覆：" + tx_title.getText().toString().trim(), Charset.forName("UTF-8")));
			break;
		case 2:
			entity.addPart("touid", new StringBody(uid, Charset.forName("UTF-8")));
			entity.addPart("pmid", new StringBody(pmid + "", Charset.forName("UTF-8")));
			entity.addPart("message", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8")));
			entity.addPart("subject", new StringBody(tx_title.getText().toString().trim(), Charset.forName("UTF-8")));
			break;
		case 3:
			entity.addPart("tid", new StringBody(tid, Charset.forName("UTF-8")));
			if (fid != null)
				entity.addPart("fid", new StringBody(fid, Charset.forName("UTF-8")));
			entity.addPart("repquote", new StringBody(pid, Charset.forName("UTF-8")));
			if (et_status.getText().toString().trim().length() > 0)
				entity.addPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8")));
			entity.addPart("subject", new StringBody("引用：" + tx_title.getText().toString().trim(), Charset.forName("UTF-8")));
			break;
		case 11:
			entity.addPart("tid", new StringBody(tid, Charset.forName("UTF-8")));
			if (fid != null)
				entity.addPart("fid", new StringBody(fid, Charset.forName("UTF-8")));
			if (pid != null && !"".equals(pid)) {
				entity.addPart("pid", new StringBody(pid, Charset.forName("UTF-8")));
			}
			if (et_status.getText().toString().trim().length() > 0)
				entity.addPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8")));
			entity.addPart("subject", new StringBody("回覆：" + tx_title.getText().toString().trim(), Charset.forName("UTF-8")));
			break;
		}
		// The picture is attached for every mode handled here.
		if (picPath != null && !"".equals(picPath)) {
			debug(TAG, "add pic");
			entity.addPart("photo", new FileBody(new File(picPath)));
		}
		return entity;
	}

	/**
	 * Builds the upload form as an array of parts. Reports send their own fields without the
	 * password. Other modes send uid, uname and upsw first, then mode fields. Picture and video
	 * follow in every mode when their paths are set.
	 */
	private FormBodyPart[] prepareDataOfMult() throws UnsupportedEncodingException {
		List<FormBodyPart> parts = new ArrayList<FormBodyPart>();
		// Reports post the reported user, post id and reason; authorid is the logged-in user.
		if (type == 5) {
			parts.add(new FormBodyPart("mod", new StringBody("report", Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("authorid", new StringBody(curUser.getUid(), Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("uid", new StringBody(uid, Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("rtype", new StringBody("post", Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("rid", new StringBody(pid, Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("reportsubmit", new StringBody("true", Charset.forName("UTF-8"))));

			// The reason goes in brackets ahead of the text: context "spam" and text "x" give
			// "[spam]x", and no context gives "[ ] x".
			String msgStr = "[ ] ";
			if (report_context != null)
				msgStr = "[" + report_context + "]";
			parts.add(new FormBodyPart("message", new StringBody(msgStr + et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
		} else {
			// Every mode other than a report sends the login fields.
			parts.add(new FormBodyPart("uid", new StringBody(curUser.getUid(), Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("uname", new StringBody(curUser.getUname(), Charset.forName("UTF-8"))));
			parts.add(new FormBodyPart("upsw", new StringBody(curUser.getPassword(), Charset.forName("UTF-8"))));
			switch (type) {
			case 0:
				debug(TAG, "new thread fid->" + fid);
				if (fid != null)
					parts.add(new FormBodyPart("fid", new StringBody(fid, Charset.forName("UTF-8"))));
				if (typeid != null)
					parts.add(new FormBodyPart("typeid", new StringBody(typeid, Charset.forName("UTF-8"))));
				if (et_status.getText().toString().trim().length() > 0)
					parts.add(new FormBodyPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
				if (et_title.getText().toString().length() > 0)
					parts.add(new FormBodyPart("subject", new StringBody(et_title.getText().toString().trim(), Charset.forName("UTF-8"))));
				break;
			case 1:
				parts.add(new FormBodyPart("tid", new StringBody(tid, Charset.forName("UTF-8"))));
				if (fid != null)
					parts.add(new FormBodyPart("fid", new StringBody(fid, Charset.forName("UTF-8"))));
				if (pid != null && !"".equals(pid)) {
					parts.add(new FormBodyPart("pid", new StringBody(pid, Charset.forName("UTF-8"))));
				}
				if (et_status.getText().toString().trim().length() > 0)
					parts.add(new FormBodyPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("subject", new StringBody("回覆：" + tx_title.getText().toString().trim(), Charset.forName("UTF-8"))));
				break;
			case 2:
				parts.add(new FormBodyPart("touid", new StringBody(uid, Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("pmid", new StringBody(pmid + "", Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("message", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("subject", new StringBody(tx_title.getText().toString().trim(), Charset.forName("UTF-8"))));
				break;
			case 3:
				parts.add(new FormBodyPart("tid", new StringBody(tid, Charset.forName("UTF-8"))));
				if (fid != null)
					parts.add(new FormBodyPart("fid", new StringBody(fid, Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("repquote", new StringBody(pid, Charset.forName("UTF-8"))));
				if (et_status.getText().toString().trim().length() > 0)
					parts.add(new FormBodyPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("subject", new StringBody("引用：" + tx_title.getText().toString().trim(), Charset.forName("UTF-8"))));
				break;
			// Comment fields; tid and pid are sent only when known.
			case 4:
				parts.add(new FormBodyPart("mod", new StringBody("post", Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("action", new StringBody("reply", Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("comment", new StringBody("yes", Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("commentsubmit", new StringBody("yes", Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("infloat", new StringBody("yes", Charset.forName("UTF-8"))));
				if (tid != null)
					parts.add(new FormBodyPart("tid", new StringBody(tid, Charset.forName("UTF-8"))));
				if (pid != null)
					parts.add(new FormBodyPart("pid", new StringBody(pid, Charset.forName("UTF-8"))));
				if (et_status.getText().toString().trim().length() > 0)
					parts.add(new FormBodyPart("message", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
				break;
			case 11:
				parts.add(new FormBodyPart("tid", new StringBody(tid, Charset.forName("UTF-8"))));
				if (fid != null)
					parts.add(new FormBodyPart("fid", new StringBody(fid, Charset.forName("UTF-8"))));
				else
					Log.e(TAG, "no fid!");
				if (pid != null && !"".equals(pid)) {
					parts.add(new FormBodyPart("pid", new StringBody(pid, Charset.forName("UTF-8"))));
				}
				if (et_status.getText().toString().trim().length() > 0)
					parts.add(new FormBodyPart("contents", new StringBody(et_status.getText().toString().trim(), Charset.forName("UTF-8"))));
				parts.add(new FormBodyPart("subject", new StringBody("回覆：" + tx_title.getText().toString().trim(), Charset.forName("UTF-8"))));
				break;
			}
		}
		// Attachments follow the text fields, whatever the mode.
		if (!org.apache.commons.lang.StringUtils.isEmpty(picPath)) {
			debug(TAG, "add pic");
			new FileBody(new File(picPath));
			parts.add(new FormBodyPart("photo", new FileBody(new File(picPath))));
		}
		if (!org.apache.commons.lang.StringUtils.isEmpty(videoPath)) {
			debug(TAG, "add video");
			parts.add(new FormBodyPart("video", new FileBody(new File(videoPath))));
		}
		// FormBodyPart[] is the form HttpMultipartPost takes.
		FormBodyPart[] mParts = new FormBodyPart[parts.size()];
		for (int i = 0; i < mParts.length; i++) {
			mParts[i] = parts.get(i);
		}
		return mParts;
	}

	/**
	 * Checks login and refuses messages, reports and comments aimed at oneself, then records the
	 * send time. New threads in a forum that has categories get a category choice before
	 * postRequest runs; all other cases post at once.
	 */
	private void postData() throws UnsupportedEncodingException {
		UserUtils.reset();
		if (!UserUtils.checkUserLogined(activity)) {
			toast(activity, activity.getString(R.string.user_no_login_cant_operation));
			return;
		}
		// Self-target checks apply only when uid is known.
		if (type == 2) {
			if (uid != null && uid.equals(curUser.getUid())) {
				toast(activity, activity.getString(R.string.can_not_send_pm_to_self));
				return;
			}
		} else if (type == 5) {
			if (uid != null && uid.equals(curUser.getUid())) {
				toast(activity, activity.getString(R.string.can_not_report_to_self));
				return;
			}
		} else if (type == 4) {
			if (uid != null && uid.equals(curUser.getUid())) {
				toast(activity, activity.getString(R.string.can_not_send_ct_to_self));
				return;
			}
		}
		// Stamped before the request starts, so a second tap within 10 seconds is refused even
		// while the first upload runs.
		LAST_SEND = Calendar.getInstance().getTimeInMillis();
		// Only new threads need a category, and only when a category list was loaded.
		if (type != 0 || mCatas == null || mCatas.getList() == null || mCatas.getList().size() <= 0) {
			postRequest();
			return;
		}
		// Looks for the forum entry whose fid matches and that has at least one category type.
		for (Cata c : mCatas.getList()) {
			if (c == null || c.getSubmenu() == null || c.getSubmenu().size() <= 0)
				continue;
			for (Cata submenu : c.getSubmenu()) {
				if (submenu == null || submenu.getType() == null || submenu.getType().size() <= 0)
					continue;
				if (fid.equals(submenu.getFid())) {
					mCata = submenu;
					break;
				}
			}
		}
		// No matching forum means no category prompt and a direct post.
		if (mCata != null) {
			for (Cata c : mCata.getType()) {
				if (o_fid.equals(c.getTypeid())) {
				}
			}
			// Dialog labels, in the same order as mCata.getType(), so the chosen index maps back
			// to its typeid.
			String[] cs = new String[mCata.getType().size()];
			for (int i = 0; i < cs.length; i++) {
				cs[i] = mCata.getType().get(i).getName();
			}
			new AlertDialog.Builder(activity).setSingleChoiceItems(cs, -1, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// Posting starts from the choice itself; closing the dialog without choosing
					// sends nothing.
					typeid = mCata.getType().get(which).getTypeid();
					try {
						postRequest();
					} catch (UnsupportedEncodingException e) {
					}
					dialog.cancel();
				}
			}).setTitle(R.string.please_select_catas).create().show();
			return;
		}

		postRequest();
	}

	/**
	 * Builds the form, picks the endpoint by mode, starts the upload and shows the progress
	 * dialog. The reply arrives through CallBackMsg and is turned into a Handler message.
	 */
	private void postRequest() throws UnsupportedEncodingException {
		FormBodyPart[] mParts = prepareDataOfMult();
		String postUrl;
		// Comments, reports and messages have their own endpoints; new threads, replies, quotes
		// and mode 11 share one.
		if (type == 4) {
			postUrl = Constants.URL_COMMENT;
		} else if (type == 5) {
			postUrl = Constants.URL_REPORT;
		} else if (type == 2) {// pmto
			postUrl = Constants.URL_PMSEND;
		} else {
			postUrl = Constants.URL_POSTRECEIVER;
		}
		post = new HttpMultipartPost(postUrl, null, mParts);
		// Upload progress drives the progress dialog when one exists.
		post.setCallBack(new HttpMultipartPost.CallBack() {

			public void update(Integer i) {
				if (progressDialog != null) {
					progressDialog.setProgress(i);
				} else {
					Log.e(TAG, "progress is null!");
				}
			}
		});

		// Parses the server JSON into Result; any parse or conversion error falls through to the
		// GlobalErrorMsg attempt below.
		post.setCallBackMsg(new HttpMultipartPost.CallBackMsg() {
			@Override
			public void msg(String json) {
				try {
					Message msg = new Message();
					Result re = new Gson().fromJson(json, Result.class);

					Log.d("result", re.toString() + "");

					// Status -2 marks a failure (274); any other status is handled as a reply
					// (275).
					if (re != null && re.getStatu() != -2) {
						msg.what = 275;
					} else {
						msg.what = 274;
					}

					// Without a tid, arg1 is the status. A plain tid such as "123" gives arg1 123,
					// and "123-4" gives arg1 123 and arg2 4.
					if (re.getTid() == null || "null".equals(re.getTid()) || "".equals(re.getTid()) || !re.getTid().contains("-")) {
						if (re.getTid() == null || "null".equals(re.getTid()) || "".equals(re.getTid())) {
							msg.arg1 = re.getStatu();
						} else {
							msg.arg1 = Integer.parseInt(re.getTid());
						}
					} else {
						String[] t = re.getTid().split("-");
						msg.arg1 = Integer.parseInt(t[0]);
						msg.arg2 = Integer.parseInt(t[1]);
						System.out.println(msg.arg1 + "  " + msg.arg2);
					}
					// Comment and report replies carry their text in message, the others in msg.
					if (type == 4) {
						msg.obj = re != null ? re.getMessage() : activity.getString(R.string.error_msg);
					} else if (type == 5) {
						// For reports arg1 is replaced by the status, which the Handler then tests
						// for 0.
						msg.arg1 = re.getStatus();
						msg.obj = re != null ? re.getMessage() : activity.getString(R.string.error_msg);
					} else {
						msg.obj = re != null ? re.getMsg() : activity.getString(R.string.error_msg);
					}
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Second try: an error object becomes a 274 failure with arg1 -1, and text
					// that fits neither shape gives 272.
					Log.e("Once", "failed! " + json);
					// 解析成ErrorMsg
					try {
						GlobalErrorMsg errorMsg = new Gson().fromJson(json, GlobalErrorMsg.class);
						Message emsg = new Message();
						emsg.what = 274;
						emsg.arg1 = -1;
						emsg.obj = errorMsg.getMsg() + "";
						handler.sendMessage(emsg);
					} catch (Exception ee) {
						Log.e("Once", "failed!");
						handler.sendEmptyMessage(272);
					}
				}
			}
		});
		// The progress dialog opens right after the upload starts and is closed by the Handler or
		// by onPause.
		post.execute();
		showProgress();
	}

	/**
	 * Handles the toolbar, the attachment tips and the recipient picker.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// The chosen reason comes back through REPORT_SEASON_INFO and is inserted at the cursor.
		case R.id.btn_report:
			Intent intent = new Intent(activity, ReportSeasonActivity.class);
			activity.startActivityForResult(intent, REPORT_SEASON_INFO);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.have_img:
			// Tapping the picture tip offers to drop the attachment; with no picture it only logs.
			if (!org.apache.commons.lang.StringUtils.isEmpty(picPath)) {
				new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.sure_clear_select_pic)).setNeutralButton(activity.getString(R.string.txt_sure), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						picPath = null;
						checkImageAndVideo();
					}
				}).setPositiveButton(activity.getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				}).create().show();
			} else {
				Log.d(TAG, "no source, but click");
			}
			break;
		case R.id.have_video:
			if (!org.apache.commons.lang.StringUtils.isEmpty(videoPath)) {
				new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.sure_clear_select_video)).setNeutralButton(activity.getString(R.string.txt_sure), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						videoPath = null;
						checkImageAndVideo();
					}
				}).setPositiveButton(activity.getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				}).create().show();
			} else {
				Log.d(TAG, "no source, but click");
			}
			break;
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.imgbtn_select_user:
			debug(TAG, "on click to select user");
			Intent intent_user = new Intent(activity, UserSelectActivity.class);
			activity.startActivityForResult(intent_user, SELECT_USER);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		// Requires a logged-in user and hides the keyboard before opening the picture screen; its
		// result arrives as REVIEW.
		case R.id.imgbtn_pic:
			UserUtils.reset();
			if (!UserUtils.checkUserLogined(activity)) {
				toast(activity, activity.getString(R.string.user_no_login_cant_operation));
				return;
			}
			if (manager != null && manager.isActive()) {
				debug(TAG, "hidden input");
				manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			activity.startActivityForResult(new Intent(activity, ReviewPicActivity.class), REVIEW);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		// Toggles the panel, and when no list is loaded yet also fetches one, from the cache if
		// fresh.
		case R.id.imgbtn_smile:
			if (isSmileShow) {
				hiddenSmileList();
			} else {
				showSmileList();
			}
			// isLoaded is checked after the toggle, so the first tap opens the panel and starts
			// loading in the same call.
			if (!isLoaded) {
				loadSmileFromNet();
			}
			break;
		case R.id.btn_send:
			// A send is refused while less than 10000 ms have passed since the last send stamped
			// LAST_SEND.
			if (Calendar.getInstance().getTimeInMillis() - LAST_SEND <= 10000) {
				show_dialog(activity, "提示", activity.getString(R.string.two_send_not_allow)).show();
				return;
			}
			try {
				// Read errors while checking attachments are only logged, and nothing is sent.
				if (check()) {
					postData();
				} else {
					toast(activity, activity.getString(R.string.tip_data_null));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Both buttons close the screen; only the save button stores title, body and paths first.
	 */
	private void prepareSaveDraft() {
		AlertDialog mDialog = new AlertDialog.Builder(activity).setNegativeButton(R.string.txt_draft_save, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				saveDraft(et_title.getText().toString(), et_status.getText().toString(), picPath, videoPath);
				dialog.cancel();
				activity.finish();
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
		}).setNeutralButton(R.string.txt_draft_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				activity.finish();
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
		}).create();

		mDialog.setTitle(R.string.txt_draft);
		mDialog.setMessage(getString(R.string.txt_draft_tip));
		mDialog.show();
	}

	/**
	 * Overwrites the single stored draft and sets its flag. Returns false only when preferences
	 * cannot be opened.
	 */
	private boolean saveDraft(String subject, String content, String pic, String video) {
		SharedPreferences mPreferences = getSharedPreferences("draft", Context.MODE_PRIVATE);
		if (mPreferences == null) {
			return false;
		}
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putBoolean("haveDraft", true);
		mEditor.putString("subject", subject);
		mEditor.putString("content", content);
		mEditor.putString("pic", pic);
		mEditor.putString("video", video);
		mEditor.commit();
		return true;
	}

	/**
	 * Drafts belong to new threads, so other modes always answer false.
	 */
	private boolean existsDraft() {
		SharedPreferences mPreferences = getSharedPreferences("draft", Context.MODE_PRIVATE);
		if (mPreferences == null) {
			return false;
		}
		if (type == 0) {
			return mPreferences.getBoolean("haveDraft", false);
		}
		return false;
	}

	/**
	 * Only clears the flag; the stored text stays until the next save overwrites it.
	 */
	private boolean clearnDraft() {
		SharedPreferences mPreferences = getSharedPreferences("draft", Context.MODE_PRIVATE);
		if (mPreferences == null) {
			return false;
		}
		SharedPreferences.Editor mEditor = mPreferences.edit();
		mEditor.putBoolean("haveDraft", false);
		mEditor.commit();
		return true;
	}

	/**
	 * Fills the form from the stored draft. Empty values become blank fields or no attachment.
	 */
	private void loadDraft() {
		SharedPreferences mPreferences = getSharedPreferences("draft", Context.MODE_PRIVATE);
		if (mPreferences == null) {
			return;
		}
		String subject, content, pic, video;
		subject = mPreferences.getString("subject", null);
		content = mPreferences.getString("content", null);
		pic = mPreferences.getString("pic", null);
		video = mPreferences.getString("video", null);
		et_title.setText(org.apache.commons.lang.StringUtils.isEmpty(subject) ? "" : subject);
		et_status.setText(org.apache.commons.lang.StringUtils.isEmpty(content) ? "" : content);
		picPath = org.apache.commons.lang.StringUtils.isEmpty(pic) ? null : pic;
		videoPath = org.apache.commons.lang.StringUtils.isEmpty(video) ? null : video;

		// Attachments whose files have since disappeared are dropped so the tips and check() do
		// not point at missing files.
		if (!org.apache.commons.lang.StringUtils.isEmpty(picPath)) {
			File picFile = new File(picPath);
			if (!picFile.exists()) {
				picPath = null;
			}
		}
		if (!org.apache.commons.lang.StringUtils.isEmpty(videoPath)) {
			File videoFile = new File(videoPath);
			if (!videoFile.exists()) {
				videoPath = null;
			}
		}
		checkImageAndVideo();
	}

	/**
	 * Back first closes an open emoticon panel and only then leaves the form; the key is consumed
	 * either way.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isSmileShow) {
				hiddenSmileList();
			} else {
				onBackPressed();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * The tip icons mark a chosen attachment; checkImageAndVideo switches them from the paths.
	 */
	private void hiddenPicTip() {
		if (have_img != null)
			have_img.setVisibility(View.GONE);
	}

	private void showPicTip() {
		if (have_img != null)
			have_img.setVisibility(View.VISIBLE);
	}

	private void hiddenVideoTip() {
		if (have_video != null)
			have_video.setVisibility(View.GONE);
	}

	private void showVideoTip() {
		if (have_video != null)
			have_video.setVisibility(View.VISIBLE);
	}

	/**
	 * Results without data are ignored altogether. The report reason is inserted as text; every
	 * other request sets picPath, videoPath or the recipient, then refreshes the tips.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// REPORT_SEASON_INFO returns early here and does not reach super.onActivityResult.
			if (requestCode == REPORT_SEASON_INFO) {
				String reasonStr = data.getStringExtra("reportseason");
				et_status.getText().insert(et_status.getSelectionStart(), reasonStr);
				et_status.requestFocus();
			} else {
				Uri uri = data.getData();
				switch (requestCode) {
				// A camera thumbnail is saved to a file and its bitmap freed; without extras the
				// returned URI path is used.
				case TAKE_PICTURE:
					Bitmap bm = null;
					if (data.getExtras() != null) {
						bm = (Bitmap) data.getExtras().get("data");
						if (bm != null || uri != null) {
							// With only a URI and no bitmap inside the extras, picPath keeps its
							// previous value.
							if (bm != null) {
								picPath = ImageUtils.save(bm);
								if (!bm.isRecycled()) {
									bm.recycle();
									System.gc();
								}
							}
						} else {
							return;
						}
					} else {
						// Any picture source is then re-encoded to a timestamped JPEG under the
						// cache temp directory, which onDestroy clears.
						picPath = uri.getPath();
					}
					// A conversion failure keeps the unconverted path and skips the tip refresh.
					if (picPath != null) {
						try {
							picPath = ImageUtils.conver(picPath, Config.cachePath + "temp"
									+ File.separator + StringUtils.getTimeString() + ".jpg").getPath();
						} catch (IOException e) {
							toast(activity, activity.getString(R.string.select_pic_error));
							return;
						}
						checkImageAndVideo();
					} else {
						return;
					}
					break;
				// Gallery picks are resolved to a file path and accepted only for jpeg, jpg, png,
				// bmp and gif.
				case USE_PICTURE:
					if (uri != null) {
						try {
							picPath = FileUtils.getPath(activity, uri);
							String type = FileUtils.getFileType(picPath);
							// The same JPEG conversion as for camera pictures.
							if ("jpeg".equals(type) || "jpg".equals(type) || "png".equals(type)
									|| "bmp".equals(type) || "gif".equals(type)) {
								picPath = ImageUtils
										.conver(
												picPath,
												Config.cachePath + "temp" + File.separator
														+ StringUtils.getTimeString() + ".jpg")
										.getPath();
							} else {
								toast(activity, activity.getString(R.string.only_allow_select_pic));
								hiddenPicTip();
								picPath = null;
								return;
							}
						} catch (URISyntaxException | IOException e) {
							// After a resolve or conversion failure, picPath is left as it was
							// when the error was thrown.
							Log.e("PostReceiverActivity", "result uri exception!");
						}
						checkImageAndVideo();
					} else {
						return;
					}
					break;
				// The review screen returns the final picture as the data URI's path, used as is.
				case REVIEW:
					if (resultCode == RESULT_OK) {
						Log.d("PostReceiverActivity", "finish pic->" + data.getData().getPath());
						picPath = data.getData().getPath() + "";
						checkImageAndVideo();
					}
					break;
				// The result intent's data URI is parsed like a launch URI, so a "pmto" URI
				// refreshes uid and uname.
				case SELECT_USER:
					debug(TAG, "on result for select user");
					debug(TAG, data);
					parseData4Intent(data);
					if (tx_title != null)
						tx_title.setText(uname);
					break;
				// The recorded video's file path is read from the _data column of its media row.
				case USE_CAMERA_VIDEO:
					Log.d("PostReceiverActivity", "camera video");
					try {
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						try {
						if (cursor.moveToNext()) {
							String strVideoPath = cursor.getString(cursor.getColumnIndex("_data"));
							if (!org.apache.commons.lang.StringUtils.isEmpty(strVideoPath)) {
								videoPath = strVideoPath;
								Log.d("PostReceiverActivity", videoPath + "");
								try {
									// Only .mp4 videos are kept, compared ignoring case; others
									// are rejected with a dialog.
									if (!videoPath.toLowerCase().endsWith(".mp4")) {
										show_dialog(activity, getString(R.string.tips), getString(R.string.tips_video_no_support)).show();
										videoPath = null;
									}
								} catch (Exception e) {
								}
							}
						}
						} finally {
							cursor.close();
						}
					} catch (Exception e) {
						Log.e("PostReceiverActivity", "select video error! " + e.getMessage());
					}
					checkImageAndVideo();
					break;
				case USE_VIDEO:
					Log.d("PostReceiverActivity", "select video");
					try {
						Cursor cursor = getContentResolver().query(uri, null, null, null, null);
						try {
						if (cursor.moveToNext()) {
							String strVideoPath = cursor.getString(cursor.getColumnIndex("_data"));
							if (!org.apache.commons.lang.StringUtils.isEmpty(strVideoPath)) {
								videoPath = strVideoPath;
								Log.d("PostReceiverActivity", videoPath + "");
								try {
									if (!videoPath.toLowerCase().endsWith(".mp4")) {
										show_dialog(activity, getString(R.string.tips), getString(R.string.tips_video_no_support)).show();
										videoPath = null;
									}
								} catch (Exception e) {
								}
							}
						}
						} finally {
							cursor.close();
						}
					} catch (Exception e) {
						Log.e("PostReceiverActivity", "select video error! " + e.getMessage());
					}
					checkImageAndVideo();
					break;
				}
				// Reached for every request code except the report reason.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Shows each tip only while its path is nonempty.
	 */
	private void checkImageAndVideo() {
		if (org.apache.commons.lang.StringUtils.isEmpty(picPath)) {
			hiddenPicTip();
		} else {
			showPicTip();
		}
		if (org.apache.commons.lang.StringUtils.isEmpty(videoPath)) {
			hiddenVideoTip();
		} else {
			showVideoTip();
		}
	}

	/**
	 * A cached list younger than two hours is shown directly. Otherwise, or if reading it fails,
	 * any running download is cancelled and a new one started.
	 */
	private void loadSmileFromNet() {
		// 优先从缓存查找
		if (FileUtils.exists(activity, Constants.FILE_SMILELIST_ALL)) {
			// Parses the save time from the cache name as parseData stamped it.
			long oldTime = Long.parseLong(Constants.FILE_SMILELIST_ALL.substring(0, Constants.FILE_SMILELIST_ALL.length() - 4).split("-")[1]);
			long nowTime = System.currentTimeMillis();
			// cached list is reused for 2 hours
			if (nowTime - oldTime <= 7200000L) {
				try {
					smiles = Pull4Smile.loadData(StringUtils.parse(FileUtils.read(activity, Constants.FILE_SMILELIST_ALL)));
					isLoaded = true;
					showSmileData();
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Only one download runs at a time; a stale one is cancelled before its replacement
		// starts.
		if (asyncTask != null) {
			debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				debug(TAG, "interrupt asynctask");
			}
		}
		debug(TAG, "get smile data from network");
		// Up to three retries; the result comes back through message 1.
		asyncTask = new AsyncLoadDataTask(Constants.URL_SMILELIST, handler).retry(3).execute();
	}

	/**
	 * Hides the panel, gives focus to the body or to the optional field passed in, and toggles the
	 * soft keyboard. It does nothing when the panel already counts as hidden or the views are not
	 * bound.
	 */
	private void hiddenSmileList(EditText... args) {
		if (isSmileShow && flipper_smile != null) {
			isSmileShow = false;
			flipper_smile.setVisibility(View.GONE);
			imgbtn_smile.setImageResource(R.drawable.bk_smile);

			// The body takes focus first so that, when a field is passed, the later request wins.
			et_status.requestFocusFromTouch();
			if (args != null && args.length > 0 && args[0] != null)
				args[0].requestFocusFromTouch();

			// Toggling rather than showing, so the keyboard's current state decides the result.
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Reads stored forum categories; a read failure or missing file gives null.
	 */
	private Catas loadCatas(Context mContext) {
		Catas catas = null;
		if (FileUtils.exists(mContext, "catas.json")) {
			try {
				catas = new Gson().fromJson(FileUtils.read(mContext, "catas.json"), Catas.class);
			} catch (IOException e) {
			}
		}
		return catas;
	}

	/**
	 * Shows the panel, moves focus to the send button and hides the keyboard. The button icon
	 * changes to a keyboard so the next tap switches back.
	 */
	private void showSmileList() {

		if (!isSmileShow && flipper_smile != null) {
			isSmileShow = true;
			flipper_smile.setVisibility(View.VISIBLE);
			btn_send.requestFocusFromTouch();
		}

		// getCurrentFocus supplies the window token, so a view must have focus here.
		if (manager.isActive()) {
			debug(TAG, "hidden input");
			manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		imgbtn_smile.setImageResource(R.drawable.bk_keybord);
	}

	/**
	 * The dialog is created once and reused until hiddenProgress drops it.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = show_process_h(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * Clearing the field makes the next showProgress build a fresh dialog.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * Deletes the temp images made for uploads and the cache directory, then cancels an unfinished
	 * download.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null)
			progressDialog = null;
		try {
			Log.i(TAG, "clear temp directory!");
			// The temp folder is cleared before its parent cache directory.
			clearCache(activity, Config.cachePath + "temp");
			clearCache(activity, Config.cachePath);
		} catch (Exception e) {
			Log.e(TAG, "clear temp directory failed!");
		}
		if (asyncTask != null) {
			debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				debug(TAG, "interrupt asynctask");
			}
			asyncTask = null;
		}
	}

	/**
	 * Leaving the screen cancels a running download and upload, stops the analytics session and
	 * closes the progress dialog, so an upload only finishes while the form stays in front.
	 */
	protected void onPause() {
		super.onPause();
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		if (mTracker != null) {
			try {
				mTracker.stopSession();
			} catch (Exception e) {
				// nothing
			}
		}

		if (post != null) {
			post.cancel(true);
		}
		hiddenProgress();
	}

	/**
	 * Handles the attachment menu: the picture button opens the review screen, the two video
	 * buttons record or pick a video, and cancel only closes the menu.
	 */
	private class MenuDialogClickListener implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_pics:
				activity.startActivityForResult(new Intent(activity, ReviewPicActivity.class), REVIEW);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				if (menuDialog != null) {
					menuDialog.cancel();
				}
				break;
			case R.id.btn_use_camera:
				// The unsupported-video toast appears before either video flow starts.
				toast(activity, getString(R.string.tips_video_no_support));
				takeVideo();
				break;
			case R.id.btn_use_video:
				toast(activity, getString(R.string.tips_video_no_support));
				selectVideo();
				break;
			case R.id.btn_cancel:
				if (menuDialog != null) {
					menuDialog.cancel();
				}
				break;
			}
		}

	}

	/**
	 * Video limit time, unit seconds
	 */
	private final int VIDEO_LIMIT_TIME = 60;
	/**
	 * Video limit size, unit bytes
	 */
	private final int VIDEO_LIMIT_SIZE = 1024 * 1024 * 10;

	/**
	 * Video quality <br/>
	 * 0-MediaStore.EXTRA_VIDEO_QUALITY_LOW <br/>
	 * 1-MediaStore.EXTRA_VIDEO_QUALITY_HIGH
	 */
	private final int VIDEO_QUALITY = 1;

	private final String VIDEO_UNSPECIFIED = "video/*";

	/**
	 * The recorder is limited to VIDEO_LIMIT_TIME seconds and VIDEO_LIMIT_SIZE bytes; its result
	 * arrives as USE_CAMERA_VIDEO.
	 */
	private void takeVideo() {
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, VIDEO_LIMIT_TIME);
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, VIDEO_LIMIT_SIZE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, VIDEO_QUALITY);

		startActivityForResult(intent, USE_CAMERA_VIDEO);
		if (menuDialog != null) {
			menuDialog.cancel();
		}
	}

	/**
	 * Opens a chooser for any openable video; if no app can handle it, a toast asks for a file
	 * manager. The menu closes in both cases.
	 */
	private void selectVideo() {
		Intent intent = new Intent();
		intent.setType(VIDEO_UNSPECIFIED);
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			activity.startActivityForResult(Intent.createChooser(intent, "Select a Video File"), USE_VIDEO);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		} catch (Exception ex) {
			toast(activity, activity.getString(R.string.please_install_a_file_manager));
		}
		if (menuDialog != null) {
			menuDialog.cancel();
		}
	}

	/**
	 * A new thread with any title, body or attachment offers to save a draft. An empty one or any
	 * other mode closes at once, as does a failure while checking the fields.
	 */
	public void onBackPressed() {
		if (type == 0) {
			// 发帖，因为有标题
			try {
				if (org.apache.commons.lang.StringUtils.isEmpty(et_title.getText().toString()) && org.apache.commons.lang.StringUtils.isEmpty(et_status.getText().toString()) && org.apache.commons.lang.StringUtils.isEmpty(picPath) && org.apache.commons.lang.StringUtils.isEmpty(videoPath)) {
					activity.finish();
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				} else {
					prepareSaveDraft();
				}
			} catch (Exception e) {
				Log.e("PostReceiverActivity", "show save draft error!");
				activity.finish();
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
		} else {
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		}
	}

	private AlertDialog.Builder menuBuilder;
	private AlertDialog menuDialog;

	/**
	 * Largest picture accepted by check(), 1048576 bytes.
	 */
	private static final int DEFAULT_UPLOAD_MAX_SIZE = 1024 * 1024;

}
