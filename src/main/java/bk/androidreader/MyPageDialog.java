/*
 * Page picker shown as an activity. A wheel lists pages 1 to n, where n comes from the "pages"
 * extra, and starts on the 1-based "curPage" extra. button1 returns the chosen page as the 1-based
 * "PageNum" with RESULT_OK; button2 only finishes.
 */
package bk.androidreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import bk.androidreader.widget.ArrayWheelAdapter;
import bk.androidreader.widget.WheelView;

public class MyPageDialog extends Activity implements View.OnClickListener{

	private Button btnClose, btnGo, btn_first, btn_last;
	private WheelView pageNums;
	private int pages;
	final Activity activity = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.page_layout);
		
		this.btn_first = (Button) findViewById(R.id.btn_first);
		this.btn_last = (Button) findViewById(R.id.btn_last);
		this.btn_first.setOnClickListener(this);
		this.btn_last.setOnClickListener(this);
		Intent i = getIntent(); 
		pages = i.getIntExtra("pages", 1);
		this.pageNums = (WheelView) findViewById(R.id.pageNums);
		pageNums.setVisibleItems(5);
		pageNums.setAdapter(new ArrayWheelAdapter<String>(setPage(pages)));
		// The wheel is zero-based, so a missing curPage, which defaults to 1, selects item 0.
		pageNums.setCurrentItem(i.getIntExtra("curPage", 1) - 1);
		this.btnClose = (Button) findViewById(R.id.button1);
		this.btnGo = (Button) findViewById(R.id.button2);
		btnClose.setOnClickListener(this);
		btnGo.setOnClickListener(this);
	}
	/**
	 * Label i is stored at index i-1. For example, 3 gives 第 1 頁, 第 2 頁 and 第 3 頁; 0 gives an
	 * empty array, and a negative count throws.
	 */
	public String[] setPage(int pageNums){
		String[] page = new String[pageNums];
		for(int i=1;i<=page.length;i++){
			page[i-1] ="第 "+ i+" 頁";
		}
		return page;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_first:
			pageNums.setCurrentItem(0, true);
			break;
		case R.id.button1:
			activity.setResult(Activity.RESULT_OK, 
					new Intent().putExtra("PageNum", pageNums.getCurrentItem()+1));
			finish();
			break;
		case R.id.button2:
			finish();
			break;
		case R.id.btn_last:
			// pages-1 is the index of the last label built by setPage.
			pageNums.setCurrentItem(pages-1, true);
			break;
		}
	}
}
