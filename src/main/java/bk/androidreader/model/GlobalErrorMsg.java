/*
 * Serializable, read-only pair of an int statu and a msg string.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class GlobalErrorMsg implements Serializable {

	private int statu;
	private String msg;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}
}
