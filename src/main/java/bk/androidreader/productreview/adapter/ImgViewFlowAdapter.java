/*
 * Pages a list of image URLs with one WebView per entry. Each network URL is HTML-encoded into the
 * "$img" placeholder of a bundled HTML template from the assets, and the result is loaded against
 * a fixed base URL so that relative references in the template resolve against it. Page views are
 * recycled through a holder stored as the view tag, and the WebView settings are applied only when
 * a page view is first inflated.
 */
package bk.androidreader.productreview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import bk.androidreader.R;
import bk.androidreader.utils.StringUtils;

import java.io.IOException;
import java.util.List;

public class ImgViewFlowAdapter extends BaseAdapter {
	private Context context;
	private List<String> datas;
	private LayoutInflater mInflater;
	/**
	 * Fixed at construction: a null list gives zero pages, and later changes to the list's size
	 * are not picked up.
	 */
	private int pages;

	public ImgViewFlowAdapter(Context context, List<String> datas) {
		this.context = context;
		this.pages = datas == null ? 0 : datas.size();
		this.datas = datas;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return pages;
	}

	/**
	 * Returns the position itself, not the URL string.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		String url = datas.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_image, null);
			ViewHolder holder = new ViewHolder();
			holder.webView = (WebView) convertView.findViewById(R.id.image);
			holder.webView.getSettings().setDefaultTextEncodingName("UTF-8");
			holder.webView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			holder.webView.getSettings().setJavaScriptEnabled(true);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Only strings that URLUtil treats as network URLs (http or https) are loaded; any other
		// entry returns the view unchanged.
		if (URLUtil.isNetworkUrl(url)) {
			try {
				// htmlEncode keeps characters such as & or quotes in the URL literal inside the
				// template markup where $img sits.
				String src = StringUtils.parse(context.getResources()
						.getAssets().open("loading/info.html"))
						.replace("$img", TextUtils.htmlEncode(url));
				holder.webView
						.loadDataWithBaseURL(
								"http://www.forum-host.example/template/default/productreview/com_product/thumbs/",
								src, "text/html", "UTF-8", "");
			} catch (IOException e) {
				// If the template asset cannot be read, the image URL is loaded directly instead.
				holder.webView.loadUrl(url);
			}
		}
		return convertView;
	}

	private static class ViewHolder {
		WebView webView;
	}
}
