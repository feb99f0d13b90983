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
		
		// The page start is size/pages times position with integer division, and each page shows
		// up to 15 items from there; e.g. 40 items over 3 pages start at 0, 13 and 26, so
		// consecutive pages can overlap.
		GridViewAdapter4SmileMb smile = new GridViewAdapter4SmileMb(context, datas.subList((datas.size()/pages)*position, ((datas.size()/pages)*position+15) <= datas.size() ? (datas.size()/pages)*position+15 : datas.size()), R.layout.smile_item);
		
		GridView gridView = (GridView) convertView.findViewById(R.id.grid);
		
		// Offset of this page's first item, added to the grid position to get the index into the
		// full list.
		final int cur = ((datas.size()/pages)*position);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Message msg = new Message();
				// The handler must recognise what 257, with arg1 carrying the full-list index of
				// the chosen item.
				msg.what = 257;
				msg.arg1 = cur+position;
				handler.sendMessage(msg);
			}			
		});
		
		gridView.setAdapter(smile);
		return convertView;
	}

}
