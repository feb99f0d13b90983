/*
 * Posts a multipart body, retrying after I/O failures when asked, and parses the reply into a
 * Result whose message and thread ids are sent to the Handler. doInBackground builds a fresh
 * client for each attempt, buffers the body and shuts the client down. onPostExecute then reads
 * the buffered body on the UI thread. A 200 reply that Pull4Result can parse becomes what 275. A
 * reply it cannot parse is read again as GlobalErrorMsg JSON and becomes 274 or 272. A missing
 * response or a non-200 status becomes 274 with the generic error string.
 */
package bk.androidreader.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.parser.Pull4Result;
import bk.androidreader.utils.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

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

public class AsyncPostDataOnceTask extends AsyncTask<Void, Void, HttpResponse> {

	private String url;

	private Handler handler;

	private MultipartEntity entity;
	
	private Context context;
	
	private int index = 0;
	
	private int temp = 1;
	

	public AsyncPostDataOnceTask( Context context, String url, MultipartEntity entity,
			Handler handler) {
		this.context = context;
		this.url = url;
		this.entity = entity;
		this.handler = handler;
	}
	
	public AsyncPostDataOnceTask retry(int index){
		this.index = index;
		return this;
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		HttpClient client = new DefaultHttpClient();
		// Values are in milliseconds: 30 s to connect and 180 s between reads.
		client.getParams().setParameter("http.connection.timeout", 30 * 1000);
		client.getParams().setParameter("http.socket.timeout", 180 * 1000);

		HttpPost postMethod = new HttpPost(url);
		HttpResponse response = null;

		postMethod.setEntity(entity);
		try {
			Log.i("request time", "start->"+System.currentTimeMillis());
			response = client.execute(postMethod);
			Log.i("request time", "finish->"+System.currentTimeMillis());
			if (response.getEntity() != null) {
				try {
					// Buffering copies the body into memory so it can still be read in
					// onPostExecute after the finally block shuts the connection manager down; if
					// buffering fails the entity is dropped, and the 200 branch later falls into
					// its catch.
					response.setEntity(new BufferedHttpEntity(response.getEntity()));
				} catch (IOException e) {
					Log.e("Post Data once", "read response body error");
					response.setEntity(null);
				}
			}
		} catch (ConnectTimeoutException e) {
			// Each retry recurses with a new client and shares temp, so retry(n) allows n extra
			// attempts, and the recursive call's own finally closes its client.
			if(temp <= index) {temp ++;response = doInBackground();}
			else {e.printStackTrace(); Log.e("Post Fav", "post fav execute error");}
		} catch (IOException e) {
			if(temp <= index) {temp ++;response = doInBackground();}
		else {e.printStackTrace(); Log.e("Post Fav", "post fav execute error");}
		}
		catch(Exception e){
			Log.e("Post Data once", "post Data once execute error");
		} finally {
			client.getConnectionManager().shutdown();
		}
		return response;
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		
		Message msg = new Message();
		if (result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			String data = null;
			// Any failure from here down, including a non-numeric tid, jumps to the GlobalErrorMsg
			// fallback with the raw body.
			try {
				 data = EntityUtils.toString(result.getEntity());
				bk.androidreader.model.Result re = Pull4Result
						.loadData(StringUtils.parse(data));
				
				Config.debug("result", re.toString());
				
				msg.what = 275;
				
			
				// A tid such as "12-34" sets arg1 to 12 and arg2 to 34, "56" sets only arg1, and
				// null, "null" or empty gives arg1 -1.
				if (re.getTid() != null
						&& !"null".equals(re.getTid())
						&& !"".equals(re.getTid())
						&& re.getTid().contains("-")) {
					String[] t = re.getTid().split("-");
					msg.arg1 = Integer.parseInt(t[0]);
					msg.arg2 = Integer.parseInt(t[1]);
					System.out.println(msg.arg1+"  "+msg.arg2);
				}
				else if (re.getTid() != null && !"null".equals(re.getTid())
						&& !"".equals(re.getTid())) {
					msg.arg1 = Integer.parseInt(re.getTid());
				} else {
					msg.arg1 = -1;
				}
				msg.obj = re != null ? re.getMsg() : context
						.getString(R.string.error_msg);
				handler.sendMessage(msg);

			} catch (Exception e) {
				Log.e("Once", "failed! " + data);
				try {
					// Gson returns null for a null body, which sends 272; invalid JSON also ends
					// in 272.
					GlobalErrorMsg errorMsg = new Gson().fromJson(data,
							GlobalErrorMsg.class);
					if (errorMsg == null) {
						handler.sendEmptyMessage(272);
						return;
					}

					Message emsg = new Message();
					emsg.what = 274;
					emsg.arg1 = -1;
					// Concatenating "" turns a null message into the text "null" rather than a
					// null obj.
					emsg.obj = errorMsg.getMsg()+"";

					handler.sendMessage(emsg);
				} catch (JsonSyntaxException se) {
					Log.e("Once", "failed!");
					handler.sendEmptyMessage(272);
				}

			}
		}else{
			// A missing response or a non-200 status takes the 274 path with the generic error
			// string and arg1 left at 0.
			msg.what = 274;
			msg.obj = context.getString(R.string.error_msg);
			handler.sendMessage(msg);
		}
	}
}
