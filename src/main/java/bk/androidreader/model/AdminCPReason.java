/*
 * Serializable, read-only holder of an int statu and a list of strings.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class AdminCPReason implements Serializable {

	private int statu;
	private List<String> list;

	public int getStatu() {
		return statu;
	}

	public List<String> getList() {
		return list;
	}
}
