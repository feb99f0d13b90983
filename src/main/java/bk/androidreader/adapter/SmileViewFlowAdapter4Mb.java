/*
 * Pages a list of Integer entries for a paging view, one GridView of up to 15 items per page. Each
 * bind creates a new GridViewAdapter4SmileMb over that page's slice. A click converts the grid
 * position into an index into the whole list. It then sends the index to the caller's Handler in a
 * Message with what 257 and the index in arg1.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import bk.androidreader.R;

import java.util.List;

public class SmileViewFlowAdapter4Mb extends BaseAdapter {
	
	private Context context;
	/**
	 * The page count comes from the caller, and getCount returns it as is.
	 */
	private int pages;
	private List<Integer> datas;
	private LayoutInflater mInflater;
	private Handler handler;
	
	public SmileViewFlowAdapter4Mb(Context context, List<Integer> datas, int pages, Handler handler) {
		super();
		this.context = context;
		this.pages = pages;
		this.datas = datas;
		this.handler = handler;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return pages;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_smile, null);
		}
		
		// Each page shows up to 15 items, starting at 15 times position; e.g. 40 items over 3
		// pages start at 0, 15 and 30, so consecutive pages do not overlap.
		final int start = Math.min(15*position, datas.size());
		// Both bounds are clamped to the list size. A page past the end of the data gets an empty
		// slice; for example, with 20 items, page 2 gives subList(20, 20).
		GridViewAdapter4SmileMb smile = new GridViewAdapter4SmileMb(context, datas.subList(start, Math.min(start+15, datas.size())), R.layout.smile_item);
		
		GridView gridView = (GridView) convertView.findViewById(R.id.grid);
		
		// The page offset is kept so the listener can map a cell back to its place in the whole
		// list.
		final int cur = start;
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Message msg = new Message();
				msg.what = 257;
				// The global index is the page start plus the grid position. For example, the
				// third cell (position 2) of page 2 sends 30 + 2 = 32.
				msg.arg1 = cur+position;
				handler.sendMessage(msg);
			}			
		});
		
		gridView.setAdapter(smile);
		return convertView;
	}

}
