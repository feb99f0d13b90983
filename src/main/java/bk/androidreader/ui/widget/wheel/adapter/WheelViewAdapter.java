package bk.androidreader.ui.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter
 */
public interface WheelViewAdapter {

	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	int getCount();
	
	/**
	 * Gets a wheel item
	 * @param index 指定下標
	 * @param cachedView 缓存视图
	 * @param parent 父视图
	 * @return wheel item视图
	 */
	View getView(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 注册一个数据设置观察者
	 * @param observer the observer to register
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 注销数据设置观察者
	 * @param observer the observer to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Get an item
	 * @param index 指定下標
	 * @return wheel item text的对象
	 */
	Object getItem(int index);

	/**
	 * Get an empty item
	 * @return empty item
	 */
	View getEmptyItem(View convertView,ViewGroup viewGroup);

	/**
	 * Get an item id
	 * @return item id
	 */
	long getItemId(int index);
}
