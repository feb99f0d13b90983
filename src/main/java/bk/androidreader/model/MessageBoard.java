/*
 * Read-only record of one entry's cid, uid and authorid, its author, message text and dateline,
 * all kept as strings. With no setters, each field stays null unless something writes the private
 * fields directly.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class MessageBoard implements Serializable {

	private String cid;
	private String uid;
	private String authorid;
	private String author;
	private String message;
	private String dateline;

	public String getCid() {
		return cid;
	}

	public String getUid() {
		return uid;
	}

	public String getAuthorid() {
		return authorid;
	}

	public String getAuthor() {
		return author;
	}

	public String getMessage() {
		return message;
	}

	public String getDateline() {
		return dateline;
	}
}
