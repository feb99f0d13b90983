/*
 * Serializable result holder with an int statu and an error string, both with plain getters and
 * setters.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class FavoriteResult implements Serializable {

	private int statu;
	private String error;

	public int getStatu() {
		return statu;
	}

	public void setStatu(int statu) {
		this.statu = statu;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
