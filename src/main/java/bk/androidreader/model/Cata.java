/*
 * Serializable tree node with fid, name and typeid strings. submenu and type each hold further
 * Cata nodes, so a value can nest to any depth. Only the three strings have setters; the two lists
 * can only be read.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class Cata implements Serializable {

	private String fid;
	private String name;
	private String typeid;
	private List<Cata> submenu;
	private List<Cata> type;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public List<Cata> getSubmenu() {
		return submenu;
	}

	public List<Cata> getType() {
		return type;
	}
}
