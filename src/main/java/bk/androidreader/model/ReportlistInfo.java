/*
 * Read-only holder of an int status, a message string and a datalist of plain strings. Unlike the
 * nearby holders, the fields are named status and message, not statu and msg.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class ReportlistInfo implements Serializable {

	private int status;
	private String message;
	private List<String> datalist;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<String> getDatalist() {
		return datalist;
	}
}
