/*
 * Dialog-style activity that shows a wheel of page labels taken from the "contents" string-list
 * extra, starting at the one-based "item" extra. The first and last buttons scroll the wheel to
 * either end. button1 returns the zero-based selected index as "Page" with result code -1
 * (Activity.RESULT_OK), and button2 closes with no result set.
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

import java.util.List;

public class GeneralPageDialog extends Activity implements View.OnClickListener {

	private Button btnClose;
	private Button btnGo;
	private Button btn_first;
	private Button btn_last;
	private int item;
	final Activity activity = this;
	private List<String> contents;
	private WheelView pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choice_layout);
		btn_first = (Button) findViewById(R.id.btn_first);
		btn_last = (Button)findViewById(R.id.btn_last);
		btn_first.setOnClickListener(this);
		btn_last.setOnClickListener(this);
		Intent intent = getIntent();
		item = intent.getIntExtra("item", 0);
		// contents is required; a missing extra leaves it null and the setPage call below fails.
		contents = intent.getStringArrayListExtra("contents");
		pages = (WheelView) findViewById(R.id.pageNums);
		pages.setVisibleItems(5);
		pages.setAdapter(new ArrayWheelAdapter<String>(setPage(contents.size())));
		// item is one-based, so item 3 selects index 2; a missing extra gives -1.
		pages.setCurrentItem(item - 1);
		btnClose = (Button) findViewById(R.id.button1);
		btnGo = (Button) findViewById(R.id.button2);
		btnClose.setOnClickListener(this);
		btnGo.setOnClickListener(this);
	}

	/**
	 * Copies the first totals entries of contents into an array. With three contents, totals 3
	 * yields those three labels in order; totals must not exceed contents.size().
	 */
	public String[] setPage(int totals) {
		String[] pageItems = new String[totals];
		for (int i = 1; i <= pageItems.length; i++) {
			pageItems[i - 1] = contents.get(i - 1);
		}
		return pageItems;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_first:
			pages.setCurrentItem(0, true);
			break;
		case R.id.button1:
			int curpage = pages.getCurrentItem();
			// The index is zero-based: choosing the third label returns 2.
			activity.setResult(-1, new Intent().putExtra("Page", curpage));
			finish();
			break;
		case R.id.button2:
			finish();
			break;
		case R.id.btn_last:
			// Scrolls to the last label, at index contents.size() - 1.
			pages.setCurrentItem(contents.size() - 1, true);
			break;
		}
	}
}
