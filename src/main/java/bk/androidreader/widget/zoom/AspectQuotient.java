package bk.androidreader.widget.zoom;

import java.util.Observable;

/**
 * The picture's aspect ratio divided by the view's; observers are told when it changes.
 */
public class AspectQuotient extends Observable {

	private float aspectQuotient;

	public float get() {
		return aspectQuotient;
	}

	public void updateAspectQuotient(float viewWidth, float viewHeight, float contentWidth, float contentHeight) {
		float quotient = (contentWidth / contentHeight) / (viewWidth / viewHeight);
		if (quotient != aspectQuotient) {
			aspectQuotient = quotient;
			setChanged();
		}
	}
}
