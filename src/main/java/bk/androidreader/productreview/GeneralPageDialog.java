/*
 * Page-picker dialog that shows the page labels passed in the "contents" extra on a wheel,
 * starting at the 1-based "item" extra. The two jump buttons move the wheel to the first or last
 * label. button1 returns the wheel's 0-based index as the "Page" extra with RESULT_OK. button2
 * closes the dialog without setting a result.
 */
package bk.androidreader.productreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import bk.androidreader.R;
import bk.androidreader.widget.ArrayWheelAdapter;
import bk.androidreader.widget.WheelView;

import java.util.List;

public class GeneralPageDialog extends Activity implements OnClickListener {
	private List<String> contents;
	private WheelView pages;
	private Button btnClose, btnGo;
	private Button btn_first;
	private Button btn_last;
	private int item;
	final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choice_layout);
		btn_first = (Button) findViewById(R.id.btn_first);
		btn_last = (Button) findViewById(R.id.btn_last);
		btn_first.setOnClickListener(this);
		btn_last.setOnClickListener(this);
		Intent intent = getIntent();
		// "item" is 1-based, so item 3 starts the wheel at index 2, while the "Page" result is the
		// 0-based index.
		item = intent.getIntExtra("item", 0);
		contents = intent.getStringArrayListExtra("contents");
		pages = (WheelView) findViewById(R.id.pageNums);
		pages.setVisibleItems(5);
		// The "contents" extra must be present, since its size sizes the wheel.
		pages.setAdapter(new ArrayWheelAdapter<String>(setPage(contents.size())));
		pages.setCurrentItem(item - 1);
		btnClose = (Button) findViewById(R.id.button1);
		btnGo = (Button) findViewById(R.id.button2);
		btnClose.setOnClickListener(this);
		btnGo.setOnClickListener(this);
	}

	/**
	 * Copies the first totals labels from contents into an array for the wheel adapter; totals
	 * must not exceed contents.size().
	 */
	public String[] setPage(int totals) {
		String[] str = new String[totals];
		for (int i = 1; i <= str.length; i++) {
			str[i - 1] = contents.get(i - 1);
		}
		return str;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			activity.setResult(RESULT_OK, new Intent().putExtra("Page",
					pages.getCurrentItem()));
			finish();
			break;
		case R.id.button2:
			finish();
			break;
		case R.id.btn_first:
			pages.setCurrentItem(0, true);
			break;
		case R.id.btn_last:
			// The last label sits at index contents.size() - 1; with 12 labels the wheel animates
			// to index 11.
			pages.setCurrentItem(contents.size() - 1, true);
			break;
		}
	}
}
