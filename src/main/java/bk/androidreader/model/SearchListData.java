/*
 * Mutable bean for one search list item: tid, fid, an int type, subject, detail, authorid and
 * iconurl. All seven fields have setters. Only tid, fid, subject and detail can be read back.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class SearchListData implements Serializable {

	private String tid;
	private String fid;
	/**
	 * An int, unlike the string ids, so it defaults to 0 until setType runs.
	 */
	private int type;
	private String subject;
	private String detail;
	private String authorid;
	private String iconurl;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}
}
