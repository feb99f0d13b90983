/*
 * Supplies the favourites screen's two fixed pages, one inflated per position, with their
 * indicator titles. PAGES and TITLES are read with the same position index.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bk.androidreader.R;
import bk.androidreader.widget.TitleProvider;

/**
 * The two pages of the favourites screen's ViewFlow: the favourite threads (list_fav_threads1) and
 * the favourite forums (list_fav_threads2), with their titles for the TitleFlowIndicator.
 */
public class FavoriteTwoViewAdapter extends BaseAdapter implements TitleProvider {

	/**
	 * PAGES and TITLES must stay the same length and in matching order: getCount counts PAGES, but
	 * getTitle indexes TITLES.
	 */
	private static final int[] PAGES = { R.layout.favorite_page1, R.layout.favorite_page2 };
	private static final int[] TITLES = { R.string.fav_title_threads, R.string.fav_title_forums };

	private Context context;
	private LayoutInflater inflater;

	public FavoriteTwoViewAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}

	@Override
	public Object getItem(int position) {
		// The position stands in as the item; there is no data object behind a page.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The tag keyed by the layout id records which page a view was inflated from. A view
		// recycled from the other page lacks this key and is inflated again, so page 1 never shows
		// page 2's views. The key is a resource id, which setTag(int, Object) requires.
		if (convertView == null || convertView.getTag(PAGES[position]) == null) {
			convertView = inflater.inflate(PAGES[position], parent, false);
			convertView.setTag(PAGES[position], Boolean.TRUE);
		}
		return convertView;
	}

	@Override
	public String getTitle(int position) {
		return context.getString(TITLES[position]);
	}
}
