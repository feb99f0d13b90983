/*
 * Serializable, read-only tree node made of an fid and a name, with submenu holding child
 * ForumData nodes of the same shape.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class ForumData implements Serializable {

	private String fid;
	private String name;
	private List<ForumData> submenu;

	public String getFid() {
		return fid;
	}

	public String getName() {
		return name;
	}

	public List<ForumData> getSubmenu() {
		return submenu;
	}
}
