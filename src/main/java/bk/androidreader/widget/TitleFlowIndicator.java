/*
 * Shows as centred text the title a TitleProvider returns for the ViewFlow's selected page. It
 * updates on page switches and ignores scrolling. The provider and the flow may be set in either
 * order, because each setter re-shows the current title.
 */
package bk.androidreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the title of the ViewFlow's current page, taken from a TitleProvider.
 */
public class TitleFlowIndicator extends TextView implements FlowIndicator {

	private TitleProvider titleProvider = null;
	private ViewFlow viewFlow;

	public TitleFlowIndicator(Context context) {
		this(context, null);
	}

	public TitleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setTitleProvider(TitleProvider provider) {
		titleProvider = provider;
		// Before a flow is attached, the title for position 0 is shown.
		showTitle(viewFlow != null ? viewFlow.getSelectedItemPosition() : 0);
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		showTitle(view.getSelectedItemPosition());
	}

	@Override
	public void onSwitched(View view, int position) {
		showTitle(position);
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
	}

	private void showTitle(int position) {
		// Without a provider, the text is left as it was.
		if (titleProvider != null) {
			setText(titleProvider.getTitle(position));
		}
	}
}
