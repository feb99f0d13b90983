/*
 * Mutable bean for one thread: tid, fid, fname, subject, author, authorid, dateline, lastpost,
 * lastposter, views and an int heatlevel. Every field has a setter. Only tid, fid, fname, subject,
 * dateline and views have getters. Inside this package the simple name Thread means this class,
 * not java.lang.Thread, because same-package types shadow java.lang.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Thread implements Serializable {

	private String tid;
	private String fid;
	private String fname;
	private String subject;
	private String author;
	private String authorid;
	private String dateline;
	private String lastpost;
	private String lastposter;
	/**
	 * views is kept as a String. heatlevel is an int that stays 0 until setHeatlevel runs.
	 */
	private String views;
	private int heatlevel;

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

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setLastpost(String lastpost) {
		this.lastpost = lastpost;
	}

	public void setLastposter(String lastposter) {
		this.lastposter = lastposter;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public void setHeatlevel(int heatlevel) {
		this.heatlevel = heatlevel;
	}
}
