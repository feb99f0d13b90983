/*
 * Page of ThreadListData rows with statu, msg, and current and total ints. Unlike the read-only
 * pages here, current, total and list have setters and can be replaced after the object is built.
 * statu and msg have getters only.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class ThreadData implements Serializable {

	private int statu;
	private String msg;
	private int current;
	private int total;
	private List<ThreadListData> list;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<ThreadListData> getList() {
		return list;
	}

	public void setList(List<ThreadListData> list) {
		this.list = list;
	}
}
