/*
 * Uploads files and form fields as one multipart POST inside an AsyncTask, and reports upload
 * progress and a JSON-style result string through optional callbacks. The URL is checked in
 * onPreExecute. doInBackground builds the body and stores its length in totalSize, so the progress
 * listener can turn transferred bytes into a percentage. It then executes the request and trims
 * the reply to its outermost braces. A status other than 200 or an IOException replaces the reply
 * with a fixed object whose statu is -2.
 */
package bk.androidreader.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Multipart POST of files and form parts
 */
public class HttpMultipartPost extends AsyncTask<HttpResponse, Integer, String> {

	private final String TAG = HttpMultipartPost.class.getSimpleName();

	/**
	 * Holds the body length in bytes; it is set only after every part has been added, and the
	 * progress listener divides by it.
	 */
	private long totalSize;
	private CallBack mCallBack;
	private CallBackMsg mCallBackMsg;
	private String url;
	private String[] files;
	private FormBodyPart[] parts;

	/**
	 * files may be null, which adds no file parts; the varargs parts become plain form parts.
	 */
	public HttpMultipartPost(String url, String[] files, FormBodyPart... parts) {
		this.url = url;
		this.files = files;
		this.parts = parts;
	}

	public interface CallBack {

		public void update(Integer progress);
	}

	public interface CallBackMsg {

		public void msg(String result);
	}

	@Override
	protected void onPreExecute() {
		// onPreExecute runs inside execute on the calling thread, so this exception reaches the
		// caller and doInBackground never runs.
		if (URLUtil.isNetworkUrl(url) == false) {
			throw new IllegalArgumentException("unvalid url for post!");
		}
	}

	@Override
	protected String doInBackground(HttpResponse... params) {

		HttpClient httpClient = new DefaultHttpClient();
		HttpContext httpContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(url);

		// This default is returned when neither a reply nor a status mapping replaces it.
		String serverResponse = "{\"statu\":-2,\"msg\":\"post failed!\",\"error\":\"post failed!\"}";

		HttpResponse httpResponse;

		try {

			CustomMultiPartEntity multipartContent = new CustomMultiPartEntity(new CustomMultiPartEntity.ProgressListener() {
				@Override
				public void transferred(long num) {
					// For example, 512 of 2048 bytes gives 0.25 × 100, which is 25.
					publishProgress((int) ((num / (float) totalSize) * 100));
				}
			});

			/**
			 * 添加文件
			 */
			if (files != null) {
				for (String f : files) {
					// Every file is sent under the same field name "photo", one part per file.
					multipartContent.addPart("photo", new FileBody(new File(f)));
				}
			}

			for (FormBodyPart f : parts) {
				multipartContent.addPart(f);
			}

			// This must run after all parts have been added, so that the length covers the whole
			// body.
			totalSize = multipartContent.getContentLength();

			httpPost.setEntity(multipartContent);

			httpResponse = httpClient.execute(httpPost, httpContext);

			// The body is read before the status is checked, so any status other than 200 below
			// overwrites it.
			serverResponse = EntityUtils.toString(httpResponse.getEntity());
			
			// 截取第一个{到最后一个}之间的内容
			if(serverResponse.contains("{") && serverResponse.contains("}")){
				// This keeps the text from the first { to the last } inclusive. For example,
				// "x{"a":1}y" becomes {"a":1}.
				serverResponse = serverResponse.substring(serverResponse.indexOf("{"), serverResponse.lastIndexOf("}")+1);
			}else{
				Log.e(TAG, "return data no { & }");
			}

			if (httpResponse != null && httpResponse.getStatusLine() != null) {
				Log.d(TAG, "response status code " + httpResponse.getStatusLine().getStatusCode());

				// Only 200 keeps the server's text. Each other listed code gets its own message,
				// and every remaining code gets a generic network message, all with statu -2.
				switch (httpResponse.getStatusLine().getStatusCode()) {
					case 400:
						serverResponse = "{\"statu\":-2,\"msg\":\"錯誤請求!\",\"error\":\"post failed!\"}";
						break;
					// 正常
					case 200:
						break;

					case 401:
						serverResponse = "{\"statu\":-2,\"msg\":\"無權限瀏覽!\",\"error\":\"post failed!\"}";
						break;

					case 403:
						serverResponse = "{\"statu\":-2,\"msg\":\"訪問被禁止!\",\"error\":\"post failed!\"}";
						break;

					case 404:
						serverResponse = "{\"statu\":-2,\"msg\":\"頁面未找到!\",\"error\":\"post failed!\"}";
						break;

					case 500:
						serverResponse = "{\"statu\":-2,\"msg\":\"服務器內部錯誤!\",\"error\":\"post failed!\"}";
						break;

					case 501:
						serverResponse = "{\"statu\":-2,\"msg\":\"Not implemented!\",\"error\":\"post failed!\"}";
						break;

					case 502:
						serverResponse = "{\"statu\":-2,\"msg\":\"錯誤網關!\",\"error\":\"post failed!\"}";
						break;

					case 503:
						serverResponse = "{\"statu\":-2,\"msg\":\"服務不可用!\",\"error\":\"post failed!\"}";
						break;
					// 其余，统一视为网络异常
					default:
						serverResponse = "{\"statu\":-2,\"msg\":\"網絡不穩定，請檢查網絡連接!\",\"error\":\"post failed!\"}";
						break;
				}

			}

		} catch (IOException e) {
			// A send or read failure yields the generic failure object.
			serverResponse = "{\"statu\":-2,\"msg\":\"post failed!\",\"error\":\"post failed!\"}";
		} finally {
			// Runs in finally, so the client's connections are shut down after both success and
			// failure.
			httpClient.getConnectionManager().shutdown();
		}

		return serverResponse;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		if (mCallBack != null) {
			// Only the first value is passed on, because publishProgress is always called with one
			// value.
			mCallBack.update(progress[0]);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		Log.d(TAG, result + "");
		if (mCallBackMsg != null) {

			// This reply has no braces, so it passes the trimming untouched and is mapped here to
			// the page-not-found object; the mapping is done only when a message callback is set.
			if ("No input file specified.".equals((result + "").trim())) {
				result = "{\"statu\":-2,\"msg\":\"頁面未找到!\",\"error\":\"post failed!\"}";
			}

			// Appending "" turns a null result into the string "null".
			mCallBackMsg.msg(result + "");
		}
	}

	public void setCallBack(CallBack mCallBack) {
		this.mCallBack = mCallBack;
	}

	public void setCallBackMsg(CallBackMsg mCallBackMsg) {
		this.mCallBackMsg = mCallBackMsg;
	}
}
