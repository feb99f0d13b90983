/*
 * Fills a ListView with quotation rows, one per QuotaList item. Each row is inflated from the
 * given layout once, and its six TextViews are found once and cached in a ViewHolder kept in the
 * view's tag. Recycled rows reuse those cached views and only have their texts reset.
 */
package bk.androidreader.productreview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.product.QuotaList;

import java.util.List;

/**
 * Lists a product's quotations (who offered which price, where and when).
 */
public class ListView4QuotaDetails extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list passed to the constructor is stored as is, so the caller's later changes show after
	 * notifyDataSetChanged.
	 */
	private List<QuotaList> datas;
	/**
	 * This is the row layout id, which must contain the six TextView ids looked up in getView.
	 */
	private int resource;

	public ListView4QuotaDetails(Context context, List<QuotaList> datas, int resource) {
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
		this.resource = resource;
	}

	public int getCount() {
		// A null list counts as empty, so the ListView never asks getItem or getView for a
		// position.
		return datas == null ? 0 : datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		QuotaList data = datas.get(position);
		ViewHolder viewHolder;
		// A fresh row is inflated and its views are looked up only when there is nothing to
		// recycle. A recycled row already carries its holder in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(resource, null);
			viewHolder.seller = (TextView) convertView.findViewById(R.id.seller);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.address = (TextView) convertView.findViewById(R.id.address);
			viewHolder.remark = (TextView) convertView.findViewById(R.id.remark);
			viewHolder.uname = (TextView) convertView.findViewById(R.id.uname);
			viewHolder.publish_time = (TextView) convertView.findViewById(R.id.publish_time);
			// The holder is stored in the tag so that the lookups are skipped on reuse.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on every call, so no text left over from a recycled row can show.
		viewHolder.seller.setText(data.getSeller());
		viewHolder.price.setText(data.getPrice());
		// The region and address are joined with one space; for example, region "A" and address
		// "B" show as "A B".
		viewHolder.address.setText(data.getRegion() + " " + data.getAddress());
		viewHolder.remark.setText(data.getRemark());
		viewHolder.uname.setText(data.getUname());
		viewHolder.publish_time.setText(data.getTime());
		return convertView;
	}

	private static class ViewHolder {
		TextView seller;
		TextView price;
		TextView address;
		TextView remark;
		TextView uname;
		TextView publish_time;
	}
}
