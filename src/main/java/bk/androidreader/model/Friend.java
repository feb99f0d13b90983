/*
 * Serializable holder of four strings, uid, uname, image and recentnote, each with a plain getter
 * and setter. Every field stays null until its setter runs.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Friend implements Serializable {

	private String uid;
	private String uname;
	private String image;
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRecentnote() {
		return recentnote;
	}

	public void setRecentnote(String recentnote) {
		this.recentnote = recentnote;
	}
}
