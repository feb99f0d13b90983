package bk.androidreader.widget.zoom;

import java.util.Observable;

/**
 * Zoom and pan of an ImageZoomView; pan is the centre of the view as a share (0..1) of the
 * picture. Observers (the view) redraw on notifyObservers.
 */
public class ZoomState extends Observable {

	private float zoom;
	private float panX;
	private float panY;

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		if (zoom != this.zoom) {
			this.zoom = zoom;
			setChanged();
		}
	}

	public float getPanX() {
		return panX;
	}

	public void setPanX(float panX) {
		if (panX != this.panX) {
			this.panX = panX;
			setChanged();
		}
	}

	public float getPanY() {
		return panY;
	}

	public void setPanY(float panY) {
		if (panY != this.panY) {
			this.panY = panY;
			setChanged();
		}
	}

	/** Zoom along x: the picture fills the width at 1 when it is wider than the view. */
	public float getZoomX(float aspectQuotient) {
		return Math.min(zoom, zoom * aspectQuotient);
	}

	public float getZoomY(float aspectQuotient) {
		return Math.min(zoom, zoom / aspectQuotient);
	}
}
