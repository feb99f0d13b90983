/*
 * Holds one flag, false until setShow sets it; isShow reads it back.
 */
package com.bk.sdk.common.ad.view;

public class AdState {
	boolean show = false;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}


}
