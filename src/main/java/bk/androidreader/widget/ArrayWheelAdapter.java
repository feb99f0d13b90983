/*
 * Adapts a fixed array to the wheel widget's adapter contract. Each element is shown as its
 * String.valueOf text in a centred TextView of size 18. getView and getEmptyItem share one helper,
 * so a recycled TextView is reused and only its text changes.
 */
package bk.androidreader.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bk.androidreader.ui.widget.wheel.adapter.BaseWheelViewAdapter;

/**
 * Wheel adapter over an array: each item is shown as its text in a centred TextView.
 */
public class ArrayWheelAdapter<T> extends BaseWheelViewAdapter {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int index) {
		// An index out of range yields null instead of throwing, e.g. index 3 on a three-element
		// array.
		return index >= 0 && index < items.length ? items[index] : null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
		TextView text = textView(cachedView, parent);
		text.setText(String.valueOf(items[index]));
		return text;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView text = textView(convertView, parent);
		text.setText("");
		return text;
	}

	private TextView textView(View cachedView, ViewGroup parent) {
		// A cached TextView is reused as is and keeps its gravity and size; only a freshly created
		// view gets them set.
		if (cachedView instanceof TextView) {
			return (TextView) cachedView;
		}
		TextView text = new TextView(parent.getContext());
		text.setGravity(Gravity.CENTER);
		text.setTextSize(18);
		return text;
	}
}
