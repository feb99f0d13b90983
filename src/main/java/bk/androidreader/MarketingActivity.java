/*
 * Shows a grid of six category images and opens MarketingListActivity for the tapped one, passing
 * the grid position as "type". onCreate records a page view through GoogleAnalyticsTracker, with
 * one retry that starts a new session, and onPause stops that session. The home button returns to
 * MainActivity, and the refresh button is hidden because this page has nothing to reload.
 */
package bk.androidreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import bk.androidreader.adapter.MarketingGridViewAdapter;
import bk.androidreader.config.Config;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class MarketingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = "MarketingActivity";

	final Activity activity = this;

	private List<Integer> datas;
	private ImageButton btn_home;
	private Button btn_refresh;
	private GridView grid;
	private GoogleAnalyticsTracker mTracker;

	private MarketingGridViewAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 拿到GoogleAnalyticsTracker的实例
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("marketing");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {

				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("marketing");
				mTracker.dispatch();

				Log.i("Analytics", "Analytics failed! And restart it successful!");

			} catch (Exception e1) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}

		setContentView(R.layout.marketing);
		// Registers the activity with the application object before views are bound.
		BKApplication.getInstance().addActivity(activity);

		init();

		// Grid order sets each item's position, and that position is the "type" that
		// MarketingListActivity.loadDataFromNet maps to a URL, so indexes 0 to 5 must stay aligned
		// with its switch.
		datas = getData();
		mAdapter = new MarketingGridViewAdapter(activity, datas, R.layout.marketing_item);
		grid.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fills Config.curUser only when it is empty, so a user already set elsewhere is not
		// replaced.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}

	}

	private List<Integer> getData() {
		List<Integer> dList = new ArrayList<Integer>();
		dList.add(R.drawable.bk_i_newpart);
		dList.add(R.drawable.bk_i_titbit);
		dList.add(R.drawable.bk_i_bknote);
		dList.add(R.drawable.bk_i_laurel);
		dList.add(R.drawable.bk_i_scrap);
		dList.add(R.drawable.bk_i_bknewsof);
		return dList;
	}

	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		// Kept invisible because a press would only log in onClick.
		btn_refresh.setVisibility(View.INVISIBLE);
		grid = (GridView) findViewById(R.id.grid);
		grid.setOnItemClickListener(this);
		btn_home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			Config.debug(TAG, "return to index");
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			// Finishing here leaves MainActivity as the screen on top instead of stacking a new
			// copy over this grid.
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:
			Config.debug(TAG, "refresh! but on this page is invalid");
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The shake plays on the tapped cell while the next activity starts.
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
		Log.i(TAG, "position->" + position);

		Intent intent = new Intent(activity, MarketingListActivity.class);
		// Position 0 to 5 becomes the "type" extra read by getType in MarketingListActivity.
		intent.putExtra("type", position);
		activity.startActivity(intent);
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Errors from stopSession are ignored so pausing never fails because of analytics.
		if (mTracker != null) {
			try {
				mTracker.stopSession();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
