/*
 * Blocking HTTP helpers built on Apache HttpClient. Each call creates a fresh DefaultHttpClient,
 * sets its timeouts, runs one request and hands back the raw response. The caller must read the
 * response entity itself. Timeouts and transport failures propagate as the declared exceptions.
 */
package bk.androidreader.net;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * 基于HTTP协议的Get Post通信类
 */
public class NetUtils {

	public static HttpResponse getData(String url)
			throws ConnectTimeoutException, ClientProtocolException, IOException {
		HttpResponse response = null;
		HttpClient client = new DefaultHttpClient();
		// Allows 20000 ms (20 s) to set up the connection. The 45000 ms socket timeout below
		// limits each wait for data, not the whole download.
		client.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 45000);
		HttpGet request = new HttpGet(url);
		// Start and finish timestamps in milliseconds let the log show how long each request took.
		Log.d("get", "start->" + System.currentTimeMillis() + "->" + url);
		response = client.execute(request);
		Log.d("get", "finish->" + System.currentTimeMillis() + "->" + url);
		return response;
	}

	public static HttpResponse postData(String url, HttpEntity param)
			throws ConnectTimeoutException, ClientProtocolException, IOException {
		HttpResponse response = null;
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(
				CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		// Uploads get a 180000 ms (3 min) read timeout, four times the 45 s used for GET.
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 180000);
		HttpPost request = new HttpPost(url);
		request.setEntity(param);
		Log.d("post", "start->" + System.currentTimeMillis() + "->" + url);
		response = client.execute(request);
		Log.d("post", "finish->" + System.currentTimeMillis() + "->" + url);
		return response;
	}

}
