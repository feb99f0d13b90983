/*
 * Serializable, read-only node for one list entry. It holds the strings fid, name, title, type,
 * image, bgcolor and url, an int selected, a needAlert flag, and three alert texts: alert,
 * alertLogin and alertOut. subList holds child nodes of the same type, so entries can nest to any
 * depth. It has no setters.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class ForumlistNew implements Serializable {

	private String fid;
	private String name;
	private String title;
	private String type;
	private String image;
	private String bgcolor;
	private String url;
	private int selected;
	private boolean needAlert;
	private String alert;
	private String alertLogin;
	private String alertOut;
	private List<ForumlistNew> subList;

	public String getFid() {
		return fid;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getImage() {
		return image;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public String getUrl() {
		return url;
	}

	public int getSelected() {
		return selected;
	}

	public boolean isNeedAlert() {
		return needAlert;
	}

	public String getAlert() {
		return alert;
	}

	public String getAlertLogin() {
		return alertLogin;
	}

	public String getAlertOut() {
		return alertOut;
	}

	public List<ForumlistNew> getSubList() {
		return subList;
	}
}
