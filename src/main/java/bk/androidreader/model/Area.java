/*
 * Serializable pair of strings, fid and fname, each with a plain getter and setter and no other
 * logic.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Area implements Serializable {

	private String fid;
	private String fname;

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
}
