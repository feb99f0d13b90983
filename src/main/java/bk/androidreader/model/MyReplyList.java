/*
 * Read-only page of MyReply items with current and total ints, which default to 0 when never
 * written.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class MyReplyList implements Serializable {

	private int current;
	private int total;
	private List<MyReply> list;

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public List<MyReply> getList() {
		return list;
	}
}
