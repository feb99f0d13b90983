/*
 * Mutable bean of fourteen strings for one user: uid and uname, password, groupid and grouptitle,
 * image, gender and birthday, then regdate, lastvisit, lastactivity, lastpost, lastip and
 * recentnote. Every field has a plain getter and setter with no validation. Any value may be null,
 * and each is null before its first set. Nothing ties groupid to grouptitle, so a caller must set
 * both together to keep them consistent.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class User implements Serializable {

	private String uid;
	private String uname;
	private String password;
	private String groupid;
	private String grouptitle;
	private String image;
	private String gender;
	/**
	 * birthday is a String like every other field here, so any parsing into a date is left to the
	 * caller.
	 */
	private String birthday;
	/**
	 * regdate, lastvisit, lastactivity and lastpost are plain strings, so ordering or formatting
	 * them is up to the code that reads them.
	 */
	private String regdate;
	private String lastvisit;
	private String lastactivity;
	private String lastpost;
	private String lastip;
	private String recentnote;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGrouptitle() {
		return grouptitle;
	}

	public void setGrouptitle(String grouptitle) {
		this.grouptitle = grouptitle;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getLastvisit() {
		return lastvisit;
	}

	public void setLastvisit(String lastvisit) {
		this.lastvisit = lastvisit;
	}

	public String getLastactivity() {
		return lastactivity;
	}

	public void setLastactivity(String lastactivity) {
		this.lastactivity = lastactivity;
	}

	public String getLastpost() {
		return lastpost;
	}

	public void setLastpost(String lastpost) {
		this.lastpost = lastpost;
	}

	public String getLastip() {
		return lastip;
	}

	public void setLastip(String lastip) {
		this.lastip = lastip;
	}

	public String getRecentnote() {
		return recentnote;
	}

	public void setRecentnote(String recentnote) {
		this.recentnote = recentnote;
	}
}
