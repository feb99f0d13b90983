/*
 * Posts form fields URL-encoded as UTF-8, retrying after I/O failures when asked, and reports only
 * the outcome to a Handler as a what code, never the response body. Each attempt builds and shuts
 * down its own client. Call retry() before execute() to allow more than one attempt. Status
 * mapping matches AsyncLoadDataTask, plus distinct codes for 400 and 401.
 */
package bk.androidreader.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import bk.androidreader.config.Config;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncPostDataTask extends AsyncTask<Void, Void, HttpResponse> {

	private Handler handler;

	private String url;

	private List<NameValuePair> nameValuePairs;

	private int index = 0;

	private int temp = 1;

	public AsyncPostDataTask(Handler handler, String url,
			List<NameValuePair> nameValuePairs) {
		this.handler = handler;
		this.url = url;
		this.nameValuePairs = nameValuePairs;
		Config.debug("post url->", url);
		// nameValuePairs must not be null, since its toString() runs here.
		Config.debug("values", nameValuePairs.toString());
	}

	public AsyncPostDataTask retry(int index) {
		this.index = index;
		return this;
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		HttpResponse response = null;
		HttpClient client = new DefaultHttpClient();
		// Timeouts in milliseconds: 15 s to connect, 30 s between reads.
		client.getParams().setParameter("http.connection.timeout", 15 * 1000);
		client.getParams().setParameter("http.socket.timeout", 30 * 1000);

		HttpPost postMethod = new HttpPost(url);
		try {
			postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs,
					"UTF-8"));
			Log.i("request time", "start->" + System.currentTimeMillis());
			response = client.execute(postMethod);
			if (response.getEntity() != null) {
				// A buffering IOException here goes to the catch below, so the whole POST may be
				// sent again.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			Log.i("request time", "finish->" + System.currentTimeMillis());
		} catch (ConnectTimeoutException e) {
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				e.printStackTrace();
				Log.e("Post Fav", "post fav execute error");
			}
		} catch (IOException e) {
			// temp is shared across the recursion: with retry(1), the first failure resends once
			// and a second failure gives up with null.
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				e.printStackTrace();
				Log.e("Post Fav", "post fav execute error");
			}
		} catch (Exception e) {
			// a null response is reported as a load error
		} finally {
			// Runs after any recursive retry returns, so every attempt's client is closed, the
			// innermost first.
			client.getConnectionManager().shutdown();
		}

		return response;
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		Message msg = new Message();
		// 200
		if (result != null
				&& result.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

			// Success sends what 1 with no arguments.
			handler.sendEmptyMessage(1);
		}
		// 403
		else if (result != null
				&& result.getStatusLine().getStatusCode() == HttpStatus.SC_FORBIDDEN) {
			msg.what = 277;
			handler.sendMessage(msg);
		}
		// 404
		else if (result != null
				&& result.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
			msg.what = 278;
			handler.sendMessage(msg);
		}
		// 400
		else if (result != null
				&& result.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
			// 400 maps to 288 and 401 to 289; the 5xx mapping below matches AsyncLoadDataTask.
			msg.what = 288;
			handler.sendMessage(msg);
		}

		// 401
		else if (result != null
				&& result.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
			msg.what = 289;
			handler.sendMessage(msg);
		}

		else if (result != null
				&& result.getStatusLine().getStatusCode() >= HttpStatus.SC_INTERNAL_SERVER_ERROR) {
			if (result.getStatusLine().getStatusCode() == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
				msg.what = 276;
				handler.sendMessage(msg);
			} else if (result.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_IMPLEMENTED) {
				msg.what = 279;
				handler.sendMessage(msg);
			} else if (result.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_GATEWAY) {
				msg.what = 280;
				handler.sendMessage(msg);
			} else if (result.getStatusLine().getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE) {
				msg.what = 281;
				handler.sendMessage(msg);
			} else {
				// A 5xx other than 500 to 503, such as 504, reports 16 like a network failure.
				msg.what = 16;
				handler.sendMessage(msg);
			}
		}
		// network connect error or other status
		else {
			msg.what = 16;
			handler.sendMessage(msg);
		}
	}
}
