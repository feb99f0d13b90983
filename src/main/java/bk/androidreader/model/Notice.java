/*
 * Mutable bean of nineteen strings and one boolean: id, type, note and dateline; fromuid,
 * fromuname and from_avatar_url; author, authorid and author_avatar_url; fid, fname, tid, pid,
 * subject, anchor and pageto; and postnum and total, which are strings rather than ints. Every
 * field has a plain setter with no checks. Getters exist only for id, type, note, dateline, the
 * three from values, authorid, fid, tid, pid and pageto. Unset strings stay null and the flag
 * stays false.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Notice implements Serializable {

	private String id;
	private String type;
	private boolean isNew;
	private String note;
	private String dateline;
	private String fromuid;
	private String fromuname;
	private String from_avatar_url;
	private String author;
	private String authorid;
	private String author_avatar_url;
	private String fid;
	private String fname;
	private String tid;
	private String pid;
	private String subject;
	private String anchor;
	private String pageto;
	private String postnum;
	private String total;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * For the boolean field isNew the setter is named setNew, following the JavaBeans naming for
	 * boolean properties.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public String getFromuname() {
		return fromuname;
	}

	public void setFromuname(String fromuname) {
		this.fromuname = fromuname;
	}

	public String getFrom_avatar_url() {
		return from_avatar_url;
	}

	public void setFrom_avatar_url(String from_avatar_url) {
		this.from_avatar_url = from_avatar_url;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthorid() {
		return authorid;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public void setAuthor_avatar_url(String author_avatar_url) {
		this.author_avatar_url = author_avatar_url;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getPageto() {
		return pageto;
	}

	public void setPageto(String pageto) {
		this.pageto = pageto;
	}

	public void setPostnum(String postnum) {
		this.postnum = postnum;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
