/*
 * Read-only holder of three values: an int statu and the state and msg strings.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class MSG implements Serializable {

	private int statu;
	private String state;
	private String msg;

	public int getStatu() {
		return statu;
	}

	public String getState() {
		return state;
	}

	public String getMsg() {
		return msg;
	}
}
