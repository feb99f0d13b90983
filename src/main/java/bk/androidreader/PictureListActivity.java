/*
 * Full-screen swipe viewer for the image paths passed in the "pics" string-list extra, shown in a
 * ViewFlow with a circle indicator. It records a page view with analytics, and if that throws it
 * starts a new session and tries once more. The Handler is given to ImgViewFlowAdapter so the
 * adapter can report saving in progress (2306) and a finished save with its path (2305); both are
 * shown as toasts.
 */
package bk.androidreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import bk.androidreader.adapter.ImgViewFlowAdapter;
import bk.androidreader.config.Config;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.CircleFlowIndicator;
import bk.androidreader.widget.ViewFlow;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;

@Deprecated
public class PictureListActivity extends Activity {
	private static final String TAG = PictureListActivity.class.getSimpleName();
	private final Activity activity = this;
	private GoogleAnalyticsTracker mTracker;
	private ImageButton btn_back;
	private ViewFlow imgViewFlow;
	private CircleFlowIndicator imgIndicator;
	private ImgViewFlowAdapter mImgAdapter;
	private Handler handler;
	private ArrayList<String> pics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The first attempt assumes a tracker session already exists; a second failure is only
			// logged, and the screen is set up regardless.
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("image");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("image");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}

		setContentView(R.layout.picture_list);
		initViews();

		// Tells the user how to save an image as soon as the viewer opens.
		Config.toast(activity, getString(R.string.saving_rec_tip));

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2305:
					// String.valueOf turns a null path into the text "null", so the toast still
					// shows.
					String path = new StringBuilder(String.valueOf((String) msg.obj))
							.toString();
					Config.toast(activity, String.format(
							getString(R.string.save_success), path), 1);
					break;
				case 2306:
					Config.toast(activity, getString(R.string.saving_rec));
					break;
				}
			}

		};

		// getPics returns null when the extra is missing, and that null is handed to the adapter
		// as is.
		pics = getPics(getIntent());
		mImgAdapter = new ImgViewFlowAdapter(activity, pics, handler);
		imgViewFlow.setAdapter(mImgAdapter);
		imgViewFlow.setFlowIndicator(imgIndicator);
	}

	private void initViews() {
		imgViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		imgIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		btn_back = (ImageButton) findViewById(R.id.btn_home);
		// Back in the header only finishes this activity; it does not start another screen.
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				System.gc();
			}
		});
	}

	private ArrayList<String> getPics(Intent intent) {
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("pics")) {
			return intent.getExtras().getStringArrayList("pics");
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one menu entry labelled with the same save tip shown on open.
		menu.add(0, 0, 0, getString(R.string.saving_rec_tip));
		return super.onCreateOptionsMenu(menu);
	}
}
