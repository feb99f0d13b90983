/*
 * List adapter for one favourites list, threads or forums. It shows each Favorite's title and the
 * date it was added, in the caller's layout.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Favorite;

import java.util.List;

/**
 * The rows of one favourites list (threads or forums): each favourite's title and the date it
 * was added.
 */
public class ListViewAdapter4Favorite extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Favorite> datas;
	private int resource;

	public ListViewAdapter4Favorite(Context context, List<Favorite> datas, int resource) {
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
		this.resource = resource;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list, so it must only be called with
		// a position below getCount.
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(resource, parent, false);
		}
		// Both texts are rewritten on every bind because a recycled row still shows the favourite
		// it held before.
		Favorite favorite = datas.get(position);
		((TextView) convertView.findViewById(R.id.fav_title)).setText(favorite.getTitle());
		((TextView) convertView.findViewById(R.id.fav_dateline)).setText(favorite.getDateline());
		return convertView;
	}
}
