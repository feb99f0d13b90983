/*
 * A WheelView preset with the ios7_wheel_val centre drawable, an opaque white background and one
 * three-zero colour array shared by both shadows.
 */
package bk.androidreader.ui.widget.wheel;

import android.content.Context;

import bk.androidreader.R;

public class WheelViewiOS7 extends WheelView {

  public WheelViewiOS7(Context context) {
    super(context);
    setCenterDrawable(R.drawable.ios7_wheel_val);
    setWheelBackgroundColor(0xFFFFFFFF);
    int[] shadowColor = new int[]{0, 0, 0};
    setTopShadowDrawable(shadowColor);
    setBottomShadowDrawable(shadowColor);
  }
}
