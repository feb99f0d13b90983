/*
 * Read-only holder of a statu code, a msg text and a Group list; it has no setters.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class MyGroup implements Serializable {

	private int statu;
	private String msg;
	private List<Group> list;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}

	public List<Group> getList() {
		return list;
	}
}
