/*
 * Demo screen that shows a text label and a button that opens the second demo page. On creation it
 * starts a background task that sleeps for 500 ms and then writes the elapsed time into the label,
 * which shows how long the AsyncTask round trip took on the UI thread.
 */
package com.privevan.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privevan.ad.ABNPView;
import com.privevan.ad.ABOXView;
import com.privevan.ad.Configure;
import com.privevan.ad.R;

public class AmazeDemoActivity extends Activity {

	private FrameLayout mAdLayout;
	private TextView mTextView;
	private Button mButton;

	private ABOXView aboxView;
	private ABNPView abnpView2;
	private ABNPView abnpView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amaze_demo);

		mTextView = (TextView) findViewById(R.id.text);
		mButton = (Button) findViewById(R.id.btn_next);
		mButton.setVisibility(View.VISIBLE);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(AmazeDemoActivity.this, AmazeDemoPage2Activity.class));
			}
		});
		// Placeholder text, replaced by onPostExecute of the first task.
		mTextView.setText("Preparing, should be changed after 500ms");
		// Captured before execute, so the reported time includes the queueing delay as well as the
		// sleep.
		final long timeStart = System.currentTimeMillis();
		new AsyncTask<Void, Void, Void>() {
			final long SLEEP_TIME = 500;

			@Override
			protected void onPreExecute() {
				Configure.Log("onPreExecute - 1");
			}

			@Override
			protected Void doInBackground(Void... params) {
				Configure.Log("doInBackground - 1");
				try {
					// Runs on a worker thread, so the sleep does not block the UI; if interrupted,
					// the sleep ends early and a shorter time is reported.
					Thread.sleep(SLEEP_TIME);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Configure.Log("onPostExecute - 1");
				// onPostExecute runs on the UI thread, which is why it can update mTextView
				// directly.
				mTextView.setText(String.format("Time passed %dms", System.currentTimeMillis() - timeStart));
			}
		}.execute();
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				Configure.Log("onPreExecute - 2");
			}

			@Override
			protected Void doInBackground(Void... params) {
				Configure.Log("doInBackground - 2");
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Configure.Log("onPostExecute - 2");
			}
		};

		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				Configure.Log("onPreExecute - 3");
			}

			@Override
			protected Void doInBackground(Void... params) {
				Configure.Log("doInBackground - 3");
				try {
					Thread.sleep(50000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Configure.Log("onPostExecute - 3");
				
				mAdLayout.setVisibility(View.INVISIBLE);
			}
		};
	}

}
