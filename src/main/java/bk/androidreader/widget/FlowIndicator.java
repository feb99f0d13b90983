package bk.androidreader.widget;

import android.view.View;

/**
 * Shows where a ViewFlow stands; the ViewFlow calls it as it scrolls and switches pages.
 */
public interface FlowIndicator {

	void setViewFlow(ViewFlow view);

	void onSwitched(View view, int position);

	void onScrolled(int h, int v, int oldh, int oldv);
}
