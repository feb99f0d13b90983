/*
 * Serializable, read-only holder of an int statu, a msg string and a list of AlbumList entries.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class AlbumString implements Serializable {

	private int statu;
	private String msg;
	private List<AlbumList> list;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}

	public List<AlbumList> getList() {
		return list;
	}
}
