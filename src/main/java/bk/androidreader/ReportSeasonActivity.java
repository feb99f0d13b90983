/*
 * Fetches a list of report reasons from the server and returns the one the user taps to the
 * calling activity. onCreate creates the Handler, shows a progress dialog and calls
 * loadDataFromNet, which posts mod=reportlist through an AsyncPostDataTask that is handed the
 * handler. The handler reacts to message codes: code 1 reads the finished task's response, parses
 * its JSON with Gson into a ReportlistInfo and either shows the server's message or fills the
 * list, while the other codes show HTTP-status or network error dialogs. Tapping a row sets result
 * code 7 with the reason under "reportseason" and finishes.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapterReport;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.model.ReportlistInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ReportSeasonActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "ReportSeasonActivity";
	/**
	 * Result code passed to setResult together with the chosen reason.
	 */
	private final int REPORT_SEASON_INFO = 7;
	private final Activity activity = ReportSeasonActivity.this;
	private ProgressDialog progressDialog;
	private Button btn_back;
	private TextView tx_type_title;
	private ListView report_listView;
	private ReportlistInfo reportInfo;
	private ListViewAdapterReport adapter_report;
	/**
	 * Current request, kept so message 1 can read its response and so a reload or a back press can
	 * cancel it.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BKApplication.getInstance().addActivity(activity);
		setContentView(R.layout.thread_report_list);
		
		initView();
		
		// Created before loadDataFromNet, since the task receives this handler when it is
		// constructed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					hiddenProgress();
					try {
						// get() does not block here because message 1 is sent only after the task
						// completes. Any exception, including a JSON parse failure, falls through
						// to the parse-error dialog.
						HttpResponse response = asyncTask.get();
						//validate
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							reportInfo = parseData(response);
							if (reportInfo != null) {
								// Status 0 means the server sent a message instead of data, so it
								// is shown in a dialog and the list stays empty.
								if (reportInfo.getStatus() == 0) {
									// 显示message
									Config.show_dialog(
											activity,
											getString(R.string.tips),
											new StringBuilder()
													.append(reportInfo
															.getMessage())
													.toString(),true).show();
								} else {
									showdata(reportInfo.getDatalist());
								}
							} else {
								Log.e(TAG,
										activity.getString(R.string.parse_data_error));
								// A null parse result is rerouted through this same handler to the
								// 272 parse-error case on a later pass.
								handler.sendEmptyMessage(272);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(272);
					}
					break;
				// Each case below first dismisses the progress dialog, then shows a dialog for the
				// HTTP status or network failure named in its label.
				case 272:// parse data !
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 276:// 500
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e500)).show();
					Config.debug(TAG, getString(R.string.e500));
					break;
				case 277:// 403
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e403)).show();
					Config.debug(TAG, getString(R.string.e403));
					break;
				case 278:// 404
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e404)).show();
					Config.debug(TAG, getString(R.string.e404));
					break;
				case 279:// 501
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e501)).show();
					Config.debug(TAG, getString(R.string.e501));
					break;
				case 280:// 502
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e502)).show();
					Config.debug(TAG, getString(R.string.e502));
					break;
				case 281:// 503
					hiddenProgress();
					Config.show_dialog(activity, "提示", getString(R.string.e503))
							.show();
					Config.debug(TAG, getString(R.string.e503));
					break;
				case 288:// 400
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e400)).show();
					Config.debug(TAG, getString(R.string.e400));
					break;
				case 289:// 401
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							getString(R.string.e401)).show();
					Config.debug(TAG, getString(R.string.e401));
					break;
				case 16:// 网络异常
					hiddenProgress();
					Config.show_dialog(activity, "錯誤",
							activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG,
							activity.getString(R.string.get_data_from_server_error));
					break;

				// Unknown codes only dismiss the progress dialog.
				default:
					hiddenProgress();
					break;
				}
			}

		};
		
		// The progress dialog is shown before the request starts; hiddenProgress later dismisses
		// and clears it.
		progressDialog = Config.show_process(activity,
				activity.getString(R.string.loading_data),false);
		loadDataFromNet();
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		tx_type_title = (TextView) findViewById(R.id.tx_type_title);
		report_listView = (ListView) findViewById(R.id.report_listView);
		btn_back.setOnClickListener(this);
	}

	private void loadDataFromNet() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("mod", "reportlist"));

		// An unfinished earlier request is cancelled before being replaced, so its response cannot
		// reach the handler after the new one's.
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		// retry(3) is set before execute, and the started task is kept for message 1 to read.
		asyncTask = new AsyncPostDataTask(handler,
				Constants.URL_REPORT,
				nameValuePairs).retry(3).execute();
	}

	/**
	 * 解析Json
	 */
	private ReportlistInfo parseData(HttpResponse response) {
		// A null response gives null; if the body cannot be read, data stays empty and Gson
		// returns null, which the handler treats as a parse error, while malformed JSON throws
		// into the handler's catch.
		if (response == null)
			return null;
		Gson mGson = new Gson();
		String data = "";
		try {
			data = EntityUtils.toString(response.getEntity());
		} catch (Exception e) {
			Log.e(TAG, "return data parse failed!");
		}
		return mGson.fromJson(data, ReportlistInfo.class);
	}

	private void showdata(List<String> reportlist) {
		// A null list only shows a tips dialog and leaves the ListView without an adapter.
		if (reportlist == null) {
			Config.show_dialog(
					activity,
					getString(R.string.tips),
					new StringBuilder()
							.append(getString(R.string.tips_report_data_null))
							.toString(),true).show();
		} else {
			
			adapter_report = new ListViewAdapterReport(activity,
					reportlist);
			report_listView.setAdapter(adapter_report);
			report_listView
					.setOnItemClickListener(new ReportReasonListItemClickListener());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 返回上一个界面
			onBackPressed();
			break;
		default:
			break;
		}
	}

	private class ReportReasonListItemClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The cast requires the adapter to return the reason text as its item.
			String reasonStr = (String) parent.getItemAtPosition(position);
			// 利用Intent将reasonStr传值给前一个Activity
			Intent intent = new Intent();
			intent.putExtra("reportseason", reasonStr);
			// The result is set before finish so the caller receives it.
			setResult(REPORT_SEASON_INFO, intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		}
	}
	
	/**
	 * Recreates the dialog when hiddenProgress has already cleared it.
	 */
	private void showProgress() {
		if (progressDialog == null)
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data),false);
		progressDialog.show();
	}

	/**
	 * Clearing the field after cancelling makes repeated calls from several message cases
	 * harmless.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Stops an unfinished request, and removing all queued messages keeps dialogs from
		// appearing on the finishing activity.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			asyncTask.cancel(true);
		}
		handler.removeCallbacksAndMessages(null);
		activity.finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}
}
