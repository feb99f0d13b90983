/*
 * Read-only record of six strings: fid, tid and pid, a page value, a subject and a message. Even
 * page is kept as a String, not a number.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class MyReply implements Serializable {

	private String fid;
	private String tid;
	private String pid;
	private String page;
	private String subject;
	private String message;

	public String getFid() {
		return fid;
	}

	public String getTid() {
		return tid;
	}

	public String getPid() {
		return pid;
	}

	public String getPage() {
		return page;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessage() {
		return message;
	}
}
