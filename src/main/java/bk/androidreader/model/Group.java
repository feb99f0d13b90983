/*
 * Serializable tree node with fid, name and icon strings. submenu and sub are two separate lists
 * of child Group nodes. icon has a setter but no getter, and fid has a getter but no setter.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class Group implements Serializable {

	private String fid;
	private String name;
	private String icon;
	private List<Group> submenu;
	private List<Group> sub;

	public String getFid() {
		return fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<Group> getSubmenu() {
		return submenu;
	}

	public List<Group> getSub() {
		return sub;
	}
}
