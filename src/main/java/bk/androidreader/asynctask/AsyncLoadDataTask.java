/*
 * Fetches a URL on a background thread through NetUtils.getData, retrying after I/O failures when
 * asked, then sends the HTTP status to the caller's Handler as a Message built on the UI thread.
 * Call retry() before execute() because doInBackground reads the retry count. On success, the ints
 * passed to the constructor go into arg1 and arg2.
 */
package bk.androidreader.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import bk.androidreader.config.Config;
import bk.androidreader.net.NetUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

public class AsyncLoadDataTask extends AsyncTask<Void, Void, HttpResponse> {


	private int index = 0;

	/**
	 * Counts failed attempts so far, starting at 1, and is shared by the recursive calls of
	 * doInBackground.
	 */
	private int temp = 1;

	private String url;

	private int[] args;
	private Handler handler;

	public AsyncLoadDataTask(String url, Handler handler, int... args) {
		this.url = url;
		this.handler = handler;
		this.args = args;
		Config.debug("request url->", url);
	}

	
	public AsyncLoadDataTask retry(int index){
		this.index = index;
		return this;
	}
	
	@Override
	protected HttpResponse doInBackground(Void... params) {
		HttpResponse response = null;
		try {
			response = NetUtils.getData(url);
		} catch (ConnectTimeoutException e) {
			// With retry(2), failures at temp 1 and 2 each recurse and a third failure gives up
			// with a null response, so index is the number of extra attempts allowed.
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				e.printStackTrace();
				Log.e("Post Fav", "post fav execute error");
			}
		} catch (IOException e) {
			if (temp <= index) {
				temp++;
				response = doInBackground();
			} else {
				e.printStackTrace();
				Log.e("Post Fav", "post fav execute error");
			}
		}
		catch(Exception e){
			Log.e("Post Fav", "post fav execute error");
		}
		
		return response;
	}

	@Override
	protected void onPostExecute(HttpResponse result) {		
		Message msg = new Message();
		
		//200
		if (result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			msg.what = 1;
			// One extra int fills arg1, two fill arg1 and arg2, and with none only what is set.
			if(args.length > 0){
				msg.arg1 = args[0];
				if(args.length == 2){
					msg.arg2 = args[1];
				}
			}
		}
//		403
		else if(result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_FORBIDDEN){
			msg.what = 277;
		}
//		404
		else if(result != null && result.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND){
			msg.what = 278;
		}
		//		5xx
		else if(result != null && result.getStatusLine().getStatusCode() >= HttpStatus.SC_INTERNAL_SERVER_ERROR){
			// Only 500, 501, 502 and 503 get their own codes; any other status of 500 or above
			// falls back to 16.
			if(result.getStatusLine().getStatusCode() == HttpStatus.SC_INTERNAL_SERVER_ERROR)
				msg.what = 276;
			else if(result.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_IMPLEMENTED)
				msg.what = 279;
			else if(result.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_GATEWAY)
				msg.what = 280;
			else if(result.getStatusLine().getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE)
				msg.what = 281;
			else
				msg.what = 16;
		}
		//network connect error or other status
		else
		{
			// A null response from an exhausted retry or an unretried exception lands here, as do
			// statuses such as 3xx or 400.
			msg.what = 16;
		}
		
		handler.sendMessage(msg);
	}
}
