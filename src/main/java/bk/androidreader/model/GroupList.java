/*
 * Mutable holder of a Group list, which stays null until setList stores one.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class GroupList implements Serializable {

	private List<Group> list;

	public List<Group> getList() {
		return list;
	}

	public void setList(List<Group> list) {
		this.list = list;
	}
}
