/*
 * Read-only page of MessageBoard entries with a statu code, a msg text, and current and total
 * counters. The int fields default to 0 and the list to null.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class MessageBoardString implements Serializable {

	private int statu;
	private String msg;
	private int current;
	private int total;
	private List<MessageBoard> list;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public List<MessageBoard> getList() {
		return list;
	}
}
