/*
 * Pages a list of image URLs through WebViews, configuring each WebView once when its page view is
 * created. Each bind loads an HTML template from assets with the URL substituted in, or loads the
 * URL directly if the template cannot be read. A long press reloads the page and captures its
 * picture. The picture is then saved as a bitmap on a background thread, and progress is reported
 * through the supplied Handler.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.utils.StringUtils;

import java.io.IOException;
import java.util.List;

public class ImgViewFlowAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> datas;
	private Context context;
	private int pages;
	private Handler handler;

	public ImgViewFlowAdapter(Context context, List<String> data, Handler handler) {
		super();
		this.context = context;
		// The page count is fixed here, so later changes to the list are not reflected by
		// getCount.
		this.pages = data == null ? 0 : data.size();
		this.datas = data;
		mInflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	public int getCount() {
		return pages;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String url = datas.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.webview_image, null);
			ViewHolder holder = new ViewHolder();
			holder.webView = (WebView) convertView.findViewById(R.id.image);
			holder.webView.getSettings().setDefaultTextEncodingName("UTF-8");
			holder.webView.getSettings().setUseWideViewPort(true);
			holder.webView.getSettings().setLoadWithOverviewMode(true);
			holder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			holder.webView.getSettings().setJavaScriptEnabled(true);
			holder.webView.getSettings().setBuiltInZoomControls(true);
			// Returning true without loading anything cancels every navigation started from inside
			// the page, so the WebView shows only what this adapter loads.
			holder.webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {

				}

			});
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (URLUtil.isNetworkUrl(url)) {
			try {
				String loadingImage_html = StringUtils.parse(context
						.getResources().getAssets().open("loading/info2.html"));
				// The URL is HTML-escaped before it replaces each $img placeholder, so quotes or
				// ampersands in it cannot break the template's markup.
				loadingImage_html = loadingImage_html.replace("$img", TextUtils.htmlEncode(url));
				// Relative references in the template resolve against the fixed base URL given
				// here. The final empty argument is the history URL.
				holder.webView
						.loadDataWithBaseURL(
								"http://www.baby-kingdom.com/template/default/productreview/com_product/thumbs/",
								loadingImage_html, "text/html", "UTF-8", "");
			} catch (IOException e) {
				holder.webView.loadUrl(url);
			}
		}
		// The listener is set again on every bind, replacing the one left from the view's previous
		// position.
		holder.webView.setOnLongClickListener(new View.OnLongClickListener(){
			@Override
			public boolean onLongClick(View v) {
				((WebView)v).reload();
				// Message 2306 is sent before the capture. Message 2305 follows from the worker
				// thread, carrying whatever path ImageUtils.save returned.
				handler.sendEmptyMessage(2306);
				// The capture happens on the calling thread; only the bitmap conversion and the
				// file write move to the worker thread.
				final Picture picture = ((WebView)v).capturePicture();
				// save the captured page off the UI thread and report the file path
				new Thread(){
					public void run(){
						String filePath = null;
						Bitmap b = ImageUtils.pictureDrawable2Bitmap(new PictureDrawable(picture));
						filePath = ImageUtils.save(context, b, Config.getDownLoadPath(context));
						Message msg = new Message();
						msg.what = 2305;
						msg.obj = filePath;
						handler.sendMessage(msg);
					}
				}.start();
				return true;
			}});
		return convertView;
	}

	private static class ViewHolder {
		WebView webView;
	}
}
