/*
 * Read-only holder of a statu code, a msg text and a GroupDetail list, with no setters.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class GroupUserList implements Serializable {

	private int statu;
	private String msg;
	private List<GroupDetail> list;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}

	public List<GroupDetail> getList() {
		return list;
	}
}
