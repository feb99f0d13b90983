/*
 * Checks for an app update in two steps, each of which is a start of this same service. A start
 * whose extras hold "update" fetches update data on a new thread, using a URL that ends with the
 * current app version. It parses that data as JSON into Update, saves the raw text to
 * version.json, and starts the service again carrying the parsed object as "update_obj". A start
 * that carries "update_obj" shows a notification linking to the app's market page. Network and
 * parse failures are swallowed, so nothing further happens in those cases.
 */
package bk.androidreader.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.Update;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class UpdateService extends Service {

	private final String TAG = UpdateService.class.getSimpleName();
	private final int UpdateNotId = 257;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The "update" key is tested first, so an intent that carries both keys takes the fetch
		// branch.
		if ((intent != null && intent.getExtras() != null) == true && intent.getExtras().containsKey("update") == true) {

			Log.i(TAG, "check update");

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						HttpResponse mResponse = NetUtils.getData(bk.androidreader.domain.EnvConfig.host("http://www.parenting-board.example/plugin.php?id=api_update_manage&pfrom=bk&type=android&version=") + VersionUtils.getVersion(UpdateService.this.getApplicationContext()));

						if (mResponse != null) {

							String data = EntityUtils.toString(mResponse.getEntity());

							// An empty body or this exact server text is only logged, and nothing
							// is saved.
							if (StringUtils.isEmpty(data) == true || "No input file specified.".equals(data)) {
								Log.e(TAG, "other error!");
							} else {

								Update mUpdate = null;

								// A JsonSyntaxException leaves mUpdate null, so nothing is saved
								// or forwarded.
								try {
									mUpdate = new Gson().fromJson(data, Update.class);
								} catch (JsonSyntaxException e) {

								}

								if (mUpdate != null) {

									/**
									 * 保存到固定文件中
									 */
									FileUtils.save(getApplicationContext(), "version.json", data);

									// Sends the result back through a new start command, which is
									// read in the else-if branch below.
									Intent us = new Intent(getApplicationContext(), UpdateService.class);

									us.putExtra("update_obj", mUpdate);
									startService(us);
								}
							}
						}
					} catch (IOException e) {

					}
				}
			}).start();
		} else if ((intent != null && intent.getExtras() != null) == true && intent.getExtras().containsKey("update_obj") == true) {
			Log.i(TAG, "have new version!");

			Update mUpdate = (Update) intent.getSerializableExtra("update_obj");

			// A statu of 0 means no notification is shown.
			if (mUpdate != null && mUpdate.getStatu() != 0) {
				Config.showNotification(getApplicationContext(), UpdateNotId, R.drawable.ic_launcher, getString(R.string.tips_update), getString(R.string.tips_update), mUpdate.getUpdateInfo() + "", Uri.parse("market://details?id=" + getPackageName()));
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
