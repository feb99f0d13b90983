/*
 * Serializable, read-only holder of a msg string and a list of ForumData nodes.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class ForumList implements Serializable {

	private String msg;
	private List<ForumData> list;

	public String getMsg() {
		return msg;
	}

	public List<ForumData> getList() {
		return list;
	}
}
