/*
 * Callbacks that a zoomable image view reports: the scale factor, the midpoint position and the
 * touch coordinates.
 */
package bk.androidreader.fleximage;

public interface BKFlexImageViewListener {
	void onScale(float f);
	void onPosition(float midX , float midY);
	void onTouch(float x , float y);
}
