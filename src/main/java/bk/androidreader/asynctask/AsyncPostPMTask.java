/*
 * Sends a private message as a multipart POST, retrying after I/O failures when asked, and reports
 * the outcome through toasts and a PMViewActivity.CallBack instead of a Handler. onPostExecute
 * parses the buffered JSON reply into Result with Gson and shows its message. It asks the callback
 * to refresh when the send succeeded.
 */
package bk.androidreader.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import bk.androidreader.PMViewActivity;
import bk.androidreader.R;
import bk.androidreader.config.Config;

import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AsyncPostPMTask extends AsyncTask<Void, Void, HttpResponse> {

	private String url;

	private MultipartEntity entity;

	private Context context;

	private int index = 0;

	private int temp = 1;

	private PMViewActivity.CallBack callBack;
	
	public AsyncPostPMTask(Context context, String url, MultipartEntity entity,
			PMViewActivity.CallBack callBack) {
		this.context = context;
		this.url = url;
		this.entity = entity;
		this.callBack = callBack;
	}

	public AsyncPostPMTask retry(int index) {
		this.index = index;
		return this;
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		HttpClient client = new DefaultHttpClient();
		// Timeouts in milliseconds: 10 s to connect, 30 s between reads.
		client.getParams().setParameter("http.connection.timeout", 10 * 1000);
		client.getParams().setParameter("http.socket.timeout", 30 * 1000);

		HttpPost postMethod = new HttpPost(url);
		HttpResponse response = null;

		postMethod.setEntity(entity);
		try {
			Log.i("request time", "start->"+System.currentTimeMillis());
			response = client.execute(postMethod);
			if (response.getEntity() != null) {
				// Buffered so the body stays readable in onPostExecute after the finally block
				// shuts the connection manager down.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			Log.i("request time", "finish->"+System.currentTimeMillis());
		} catch (ConnectTimeoutException e) {
			// retry(n) permits n extra attempts, each recursing with a fresh client and the shared
			// temp counter.
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				e.printStackTrace();
				Log.e(" Post Fav", "post fav execute error");
			}
		} catch (IOException e) {
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				e.printStackTrace();
				Log.e("Post Fav", "post fav execute error");
			}
		} catch (Exception e) {
			// Other failures are not retried and leave a null response, which shows the error
			// toast.
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return response;
	}

	@Override
	protected void onPostExecute(HttpResponse result) {

		if (result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			String data = null;
			try {
				data = EntityUtils.toString(result.getEntity());
				bk.androidreader.model.Result re = new Gson().fromJson(data,bk.androidreader.model.Result.class);
				Config.toast(context, re != null ? re.getMsg() : context.getString(R.string.error_msg));
				// Success means either the fixed confirmation text or statu 1; a Result with any
				// other message is only toasted, without refresh.
				if(re!=null&&("恭喜，短信已經成功送出！".equals(re.getMsg())||re.getStatu()==1)){
					callBack.refresh();
					
				}
			} catch (Exception e) {
				// An unreadable body or invalid JSON ends here with the generic error toast and no
				// refresh.
				Config.debug("debug_pm", "pm is error");
				Config.toast(context, context.getString(R.string.error_msg));
			}

		} else {

			// A null response or non-200 status gives only the generic toast and leaves the
			// callback untouched.
			Config.toast(context, context.getString(R.string.error_msg));
		}
	}
}
