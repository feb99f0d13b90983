/*
 * Pages a list of Smile entries for a paging view, with each page a GridView showing up to 15
 * entries. Every bind builds a new GridViewAdapter4Smile over that page's slice. It also sets a
 * click listener that turns the grid position into an index into the whole list. The index is sent
 * to the caller's Handler in a Message with what 257 and the index in arg1.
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
import bk.androidreader.config.Config;
import bk.androidreader.model.Smile;

import java.util.List;

public class SmileViewFlowAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * The page count comes from the caller, and getCount returns it without checking it against
	 * the size of datas.
	 */
	private int pages;
	private List<Smile> datas;
	private LayoutInflater mInflater;
	private Handler handler;
	
	public SmileViewFlowAdapter(Context context, List<Smile> datas, int pages, Handler handler) {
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
		
		// The slice covers indices 15*position up to the lesser of 15*(position+1) and the list
		// size. For example, 40 entries on page 2 give subList(30, 40), a page of 10.
		GridViewAdapter4Smile smile = new GridViewAdapter4Smile(context, datas.subList(position*15, ((position+1)*15) <= datas.size() ? (position+1)*15 : datas.size()), R.layout.smile_item);
		
		GridView gridView = (GridView) convertView.findViewById(R.id.grid);
		
		// Captured as final so the listener can add the page offset to the tapped grid position.
		final int cur = (position*15);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("--> " + (cur+position));
				System.out.println(datas.get(cur+position));
				
				// For example, tapping the fourth cell (grid position 3) on page 1 sends arg1 = 15
				// + 3 = 18.
				Message msg = new Message();
				msg.what = 257;
				msg.arg1 = cur+position;
				Config.debug("item->", msg.arg1);
				handler.sendMessage(msg);
				
			}			
		});
		
		gridView.setAdapter(smile);
		return convertView;
	}

}
