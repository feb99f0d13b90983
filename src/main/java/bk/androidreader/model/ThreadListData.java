/*
 * Mutable bean for one thread list row. It has string fields for ids, subject, author, dates,
 * views and iconurl; display values color, bold and closed; the ints type, heatlevel, sheight and
 * adsid; and the strings adsimg, adsurl and unitid. Most fields have both accessors; the
 * exceptions are described below.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class ThreadListData implements Serializable {

	private String tid;
	private String fid;
	/**
	 * An int, unlike the string ids, so it defaults to 0 until setType runs.
	 */
	private int type;
	private String subject;
	private String author;
	private String authorid;
	private String dateline;
	private String lastpost;
	private String lastposter;
	private String views;
	private String iconurl;
	/**
	 * color and bold have getters but no setters, so they stay null and false unless the private
	 * fields are written directly. closed has both a getter and a setter.
	 */
	private String color;
	private boolean bold;
	private boolean closed;
	/**
	 * heatlevel, sheight and adsid have setters only. Of the ad strings, only adsurl has a getter.
	 */
	private int heatlevel;
	private int sheight;
	private int adsid;
	private String adsimg;
	private String adsurl;
	private String unitid;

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

	public int getType() {
		return type;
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

	public String getAuthor() {
		return author;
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

	public String getLastpost() {
		return lastpost;
	}

	public void setLastpost(String lastpost) {
		this.lastpost = lastpost;
	}

	public String getLastposter() {
		return lastposter;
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

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getColor() {
		return color;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setHeatlevel(int heatlevel) {
		this.heatlevel = heatlevel;
	}

	public void setSheight(int sheight) {
		this.sheight = sheight;
	}

	public void setAdsid(int adsid) {
		this.adsid = adsid;
	}

	public void setAdsimg(String adsimg) {
		this.adsimg = adsimg;
	}

	public String getAdsurl() {
		return adsurl;
	}

	public void setAdsurl(String adsurl) {
		this.adsurl = adsurl;
	}

	public void setUnitid(String unitid) {
		this.unitid = unitid;
	}
}
