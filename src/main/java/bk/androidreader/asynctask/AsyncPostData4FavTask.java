/*
 * Sends a form post off the main thread and reports the outcome on it. doInBackground builds a
 * fresh HTTP client for each attempt and keeps the latest one in a field. It retries on I/O
 * failures as many times as retry allowed. onPostExecute either hands control to the handler or
 * parses the body and toasts the result before shutting the client down.
 */
package bk.androidreader.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.FavoriteResult;
import bk.androidreader.parser.Pull4FavResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Posts a favourite add or delete as UTF-8 form fields. With a handler that reads the reply itself
 * (the favourites screen), it only sends message 256 when done; otherwise it shows the server's
 * reply (FavoriteResult's error text) as a toast.
 */
public class AsyncPostData4FavTask extends AsyncTask<Void, Void, HttpResponse> {

	private Context context;

	private String url;

	private List<NameValuePair> nameValuePairs;

	private boolean handled;

	private Handler handler;

	/**
	 * The number of extra attempts allowed after the first. It is 0 by default, so a failed post
	 * is not retried unless retry is called.
	 */
	private int index = 0;

	/**
	 * The number of the current attempt, counted from 1 and shared across the recursive retries.
	 */
	private int temp = 1;

	private HttpClient client;

	public AsyncPostData4FavTask(Context context, String url,
			List<NameValuePair> nameValuePairs, boolean handled) {
		this(context, url, nameValuePairs, handled, null);
	}

	public AsyncPostData4FavTask(Context context, String url,
			List<NameValuePair> nameValuePairs, boolean handled, Handler handler) {
		this.context = context;
		this.url = url;
		this.nameValuePairs = nameValuePairs;
		this.handled = handled;
		this.handler = handler;
		Config.debug("post url->", url);
	}

	/**
	 * Returns this for chaining; it takes effect only if called before the task runs.
	 */
	public AsyncPostData4FavTask retry(int index) {
		this.index = index;
		return this;
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		HttpResponse response = null;
		client = new DefaultHttpClient();
		// Connect timeout is 15 s and socket read timeout is 30 s, both given in milliseconds.
		client.getParams().setParameter("http.connection.timeout", 15 * 1000);
		client.getParams().setParameter("http.socket.timeout", 30 * 1000);

		HttpPost postMethod = new HttpPost(url);
		try {
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			response = client.execute(postMethod);
		} catch (ConnectTimeoutException e) {
			// Example with retry(2): attempt 1 fails, so temp becomes 2 and attempt 2 runs. It
			// fails, so temp becomes 3 and attempt 3 runs. If that also fails, 3 > 2, so the task
			// logs and null comes back.
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				Log.e("Post Fav", "post fav execute error");
			}
		} catch (IOException e) {
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				Log.e("Post Fav", "post fav execute error");
			}
		} catch (Exception e) {
			Log.e("Post Fav", "post fav execute error");
		}
		return response;
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		if (handled && handler != null) {
			// The caller reads the response through get().
			handler.sendEmptyMessage(256);
			return;
		}
		// A null response or any status other than 200 gets the generic error toast.
		if (result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			InputStream in = null;
			try {
				in = result.getEntity().getContent();
				FavoriteResult re = Pull4FavResult.loadData(in);
				Config.toast(context, re != null ? re.getError() : context.getString(R.string.error_msg));
			} catch (Exception e) {
				Config.toast(context, context.getString(R.string.error_msg));
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Log.e("Post Fav", "post fav close error");
					}
				}
			}
		} else {
			Config.toast(context, context.getString(R.string.error_msg));
		}
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}
}
