/*
 * Turns a string of three 0–1 floats joined by underscores into a color with a fixed alpha of 37.
 * For example, "1_0.5_0" gives argb(37, 255, 127, 0).
 */
package bk.androidreader.utils;

import android.graphics.Color;

public class ColorUtil {

	public static int cov(String rgb) {

		String[] params = rgb.split("_");

		return Color.argb(37, (int) (Float.parseFloat(params[0]) * 255.0f), (int) (Float.parseFloat(params[1]) * 255.0f), (int) (Float.parseFloat(params[2]) * 255.0f));

	}

}
