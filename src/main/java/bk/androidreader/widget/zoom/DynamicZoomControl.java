package bk.androidreader.widget.zoom;

/**
 * Changes a ZoomState by zoom and pan steps, keeping the pan inside the picture.
 */
public class DynamicZoomControl {

	private static final float MIN_ZOOM = 1f;
	private static final float MAX_ZOOM = 16f;

	private final ZoomState state = new ZoomState();
	private AspectQuotient aspectQuotient;

	public ZoomState getZoomState() {
		return state;
	}

	public void setAspectQuotient(AspectQuotient aspectQuotient) {
		this.aspectQuotient = aspectQuotient;
	}

	/**
	 * Multiplies the zoom by f, keeping the point (x, y), given as a share of the view, in place.
	 */
	public void zoom(float f, float x, float y) {
		float aq = aspectQuotient != null ? aspectQuotient.get() : 1f;
		float prevZoomX = state.getZoomX(aq);
		float prevZoomY = state.getZoomY(aq);
		state.setZoom(Math.max(MIN_ZOOM, Math.min(state.getZoom() * f, MAX_ZOOM)));
		float newZoomX = state.getZoomX(aq);
		float newZoomY = state.getZoomY(aq);
		state.setPanX(state.getPanX() + (x - .5f) * (1f / prevZoomX - 1f / newZoomX));
		state.setPanY(state.getPanY() + (y - .5f) * (1f / prevZoomY - 1f / newZoomY));
		limitPan(aq);
		state.notifyObservers();
	}

	/**
	 * Moves the pan by dx, dy, given as a share of the view.
	 */
	public void pan(float dx, float dy) {
		float aq = aspectQuotient != null ? aspectQuotient.get() : 1f;
		state.setPanX(state.getPanX() + dx / state.getZoomX(aq));
		state.setPanY(state.getPanY() + dy / state.getZoomY(aq));
		limitPan(aq);
		state.notifyObservers();
	}

	private void limitPan(float aq) {
		float halfX = .5f / state.getZoomX(aq);
		float halfY = .5f / state.getZoomY(aq);
		state.setPanX(halfX >= .5f ? .5f : Math.max(halfX, Math.min(state.getPanX(), 1f - halfX)));
		state.setPanY(halfY >= .5f ? .5f : Math.max(halfY, Math.min(state.getPanY(), 1f - halfY)));
	}
}
