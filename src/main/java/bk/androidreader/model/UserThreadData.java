/*
 * Read-only page of this package's Thread objects, not java.lang.Thread, with current and total
 * ints.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class UserThreadData implements Serializable {

	private int current;
	private int total;
	private List<Thread> list;

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public List<Thread> getList() {
		return list;
	}
}
