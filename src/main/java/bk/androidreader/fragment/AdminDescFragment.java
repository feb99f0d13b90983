/*
 * Shows a form where a moderator gives a reason for an admin action on a post, with preset reasons
 * offered in a spinner. onCreate loads the presets on a background thread. It reads a cached file
 * if one exists, or else fetches them from the server and caches them. The thread hands its result
 * to a main-thread Handler as a message code, and any failure switches to a reasons file bundled
 * in the assets. Choosing a preset copies its text into the edit box. submit requires non-blank
 * text and passes the reason and the notify-author flag to the host activity.
 */
package bk.androidreader.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import bk.androidreader.CallBack;
import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.AdminCPReason;
import bk.androidreader.model.User;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EntityUtils;

public class AdminDescFragment extends Fragment implements CallBack {

	private final String TAG = "AdminDescFragment";
	private String cp_obj_name;// 帖子名称
	private String cp_obj_key;// 帖子id
	private String cp_obj_key2;// 回复id
	private String cp_obj_key3;// post id
	private String cp_name;// 当前操作
	private String cp_code;// cpcode
	private User cp_admin;// 版主信息

	private InputMethodManager manager;
	private Activity activity = null;

	private SubmitCallBack callBack;

	private String notice_author = "1";// 是否通知作者
	EditText ed_admin_cp_desc_content;
	private Spinner sp_reason;
	private String[] res;
	private String op_reason;
	private ProgressDialog progressDialog;

	private ArrayAdapter<String> mAdapter;

	private AdminCPReason mAdminCPReason;

	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getArguments() is null when no bundle was set. Any exception is swallowed here, so
		// missing arguments leave these fields null instead of crashing.
		try {
			cp_obj_name = getArguments().getString("cp_obj_name");
			cp_obj_key = getArguments().getString("cp_obj_key");
			cp_obj_key2 = getArguments().getString("cp_obj_key2");
			cp_obj_key3 = getArguments().getString("cp_obj_key3");
			cp_name = getArguments().getString("cp_name");
			cp_code = getArguments().getString("cp_code");
			cp_admin = (User) getArguments().getSerializable("cp_admin");
		} catch (Exception e) {
		}
		if (cp_admin == null) {
			cp_admin = Config.curUser;
		}
		// Message codes: 1 means the reasons are loaded, or were cleared. 0x10 means reading,
		// fetching or parsing threw. 0x110 means parsing gave null or a status of 0. Both failure
		// codes load the bundled reasons through fixReasons.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					hiddenProgress();
					if (mAdminCPReason != null) {
						showReasons();
					}
					break;
				case 0x10:
					// parse exception
					hiddenProgress();
					fixReasons();
					break;
				case 0x110:
					// parse failed
					hiddenProgress();
					fixReasons();
					break;
				}
			};
		};
		initAndParseReasons();
	}

	/**
	 * The list is copied into res, and the spinner's selection listener indexes that same array,
	 * so a position in the adapter maps to the text in res. sp_reason is null until onCreateView
	 * runs, and the check skips that case.
	 */
	private void showReasons() {
		if (sp_reason != null && mAdminCPReason != null && mAdminCPReason.getList() != null) {
			res = new String[mAdminCPReason.getList().size()];
			mAdminCPReason.getList().toArray(res);
			mAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item, res);
			mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_reason.setAdapter(mAdapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_admin_desc, container, false);
		TextView tx_admin_cp = (TextView) v.findViewById(R.id.tx_admin_cp);
		TextView cp_obj_tips = (TextView) v.findViewById(R.id.cp_obj_tips);
		sp_reason = (Spinner) v.findViewById(R.id.sp_reason);
		ed_admin_cp_desc_content = (EditText) v.findViewById(R.id.ed_admin_cp_desc_content);
		CheckBox ck_notice_author = (CheckBox) v.findViewById(R.id.ck_notice_author);

		tx_admin_cp.setText(cp_name + "");
		// The format receives the post name first and the action name second.
		cp_obj_tips.setText(String.format(getString(R.string.tips_admin_cp_tips), cp_obj_name, cp_name));
		// bannew 和 bannew_no 不能通知作者
		if ("bannew".equals(cp_code) || "bannew_no".equals(cp_code)) {
			// Only the checkbox is locked here. notice_author is not changed, so submit sends
			// whatever value it already holds, which starts as "1".
			ck_notice_author.setEnabled(false);
		} else {
			ck_notice_author.setEnabled(true);
		}
		// Turns the checked state into the "1" or "0" string that submit sends as sendreasonpm.
		ck_notice_author.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					notice_author = "1";
				} else {
					notice_author = "0";
				}
			}
		});
		sp_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Checks the bounds because res stays null until the reasons arrive. Choosing a
				// reason replaces the box text with it and puts the cursor at the end, so more
				// words can be added.
				if (position != -1 && res != null && res.length > position) {
					ed_admin_cp_desc_content.setText(res[position]);
					try {
						ed_admin_cp_desc_content.setSelection(ed_admin_cp_desc_content.getText().toString().length());
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				ed_admin_cp_desc_content.setText("");
			}
		});
		return v;
	}
	
	/**
	 * Runs on the main thread, because only the Handler calls it, and reads the bundled asset
	 * synchronously. Valid data sends 1. If the asset cannot be read, mAdminCPReason is cleared
	 * and 1 is sent, which hides the progress dialog and skips showReasons.
	 */
	private void fixReasons(){
		showProgress();
		Log.d(TAG, "fix reasons!");
		try {
			String res = StringUtils.parse(activity.getResources().getAssets().open("admincp/fix_reasons.json"));
			Gson mGson = new Gson();
			// This local variable hides the field, and the field is only assigned once the data
			// passes the status check.
			AdminCPReason mAdminCPReason = mGson.fromJson(res, AdminCPReason.class);
			if(null != mAdminCPReason && mAdminCPReason.getStatu() != 0){
				this.mAdminCPReason = mAdminCPReason;
				mHandler.sendEmptyMessage(1);
			}else{
				Log.e(TAG, "invalid data!");
				mHandler.sendEmptyMessage(0x110);
			}
		} catch (IOException e) {
			Log.e(TAG, "can not read fixed reasons!");
			mAdminCPReason = null;
			mHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Both threads parse into a local variable first. Only data that is non-null with a non-zero
	 * status is copied into the field, through AdminDescFragment.this, and this happens before
	 * message 1 is sent, so the Handler reads the new list.
	 */
	private void initAndParseReasons(){
		showProgress();
		if (FileUtils.exists(activity, "admincp_reasons.json")) {
			Log.d(TAG, "file exists!");
			new Thread(new Runnable() {
				@Override
				public void run() {
					Gson mGson = new Gson();
					AdminCPReason mAdminCPReason = null;
					String data = null;
					try {
						data = FileUtils.read(activity, "admincp_reasons.json");
						mAdminCPReason = mGson.fromJson(data, AdminCPReason.class);
					} catch (Exception e) {
						Log.d(TAG, data + "");
						Log.e(TAG, "read reasons json failed!");
						mHandler.sendEmptyMessage(0x10);
						return;
					}
					if (null != mAdminCPReason && mAdminCPReason.getStatu() != 0) {
						AdminDescFragment.this.mAdminCPReason = mAdminCPReason;
						mHandler.sendEmptyMessage(1);
					} else {
						Log.e(TAG, "invalid data!");
						mHandler.sendEmptyMessage(0x110);
					}
				}
			}).start();
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Gson mGson = new Gson();
					AdminCPReason mAdminCPReason = null;
					String data = null;
					try {
						// NetUtils.getData's response is read fully as text. Any exception from
						// the request, the body or Gson, including a null response, ends in
						// message 0x10.
						data = EntityUtils.toString(NetUtils.getData(Constants.URL_ADMINCP_REASON).getEntity());
						mAdminCPReason = mGson.fromJson(data, AdminCPReason.class);
					} catch (Exception e) {
						Log.d(TAG, data + "");
						Log.e(TAG, "get reasons json failed!");
						mHandler.sendEmptyMessage(0x10);
						return;
					}
					if (null != mAdminCPReason && mAdminCPReason.getStatu() != 0) {
						AdminDescFragment.this.mAdminCPReason = mAdminCPReason;
						mHandler.sendEmptyMessage(1);
						// The cache is written only after the reasons are handed to the Handler.
						// If the write fails, the next start simply fetches from the network
						// again.
						try {
							FileUtils.save(activity, "admincp_reasons.json", mGson.toJson(mAdminCPReason));
						} catch (IOException e) {
						}
					} else {
						Log.e(TAG, "invalid data!");
						mHandler.sendEmptyMessage(0x110);
					}
				}
			}).start();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity implements SubmitCallBack,
		// so any activity showing this fragment has to implement it.
		callBack = (SubmitCallBack) activity;
	}

	// check if can submit or not
	private boolean checkSubmit() {
		// Returns false before the view exists, or when the text is empty after trimming, so text
		// of only spaces cannot be submitted.
		boolean f = true;
		if (null != ed_admin_cp_desc_content) {
			String cotent = ed_admin_cp_desc_content.getText().toString();
			if (org.apache.commons.lang.StringUtils.isEmpty(cotent.trim())) {
				f = false;
			}
		} else {
			f = false;
		}
		return f;
	}

	private void showProgress() {
		// The dialog is created once and reused. hiddenProgress cancels it and sets it to null, so
		// the next call builds a new one.
		if (null == progressDialog) {
			progressDialog = Config.show_process(getActivity(), getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (null != progressDialog) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void submit() {
		// check if has focus at input edittext or not
		if (manager.isActive()) {
			Config.debug(TAG, "hidden input");
			// The keyboard is hidden first so that it does not cover the dialog or the screen
			// shown after submitting.
			manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		if (!checkSubmit()) {
			// 不能提交
			Config.show_dialog(activity, getString(R.string.tips), getString(R.string.tips_admin_cp_please_input_desc)).show();
		} else {
			// 提交
			Map<String, Object> pa = new HashMap<String, Object>();
			if (null != ed_admin_cp_desc_content) {
				// The trimmed reason and the "1"/"0" flag go out under the keys "reason" and
				// "sendreasonpm". When callBack is null, nothing is sent.
				pa.put("reason", ed_admin_cp_desc_content.getText().toString().trim());
			}
			pa.put("sendreasonpm", notice_author);
			if (callBack != null) {
				callBack.executeSubmit(pa);
			}
		}
	}

	/**
	 * The host activity implements this and receives the form values as a map, then carries out
	 * the actual submission.
	 */
	public interface SubmitCallBack {
		void executeSubmit(Map<String, Object> map);
	}

}
