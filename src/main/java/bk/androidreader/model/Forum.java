/*
 * Serializable holder of title, image and bgcolor strings, an int type, a selected flag and a list
 * of string values. It has only setters, so none of these can be read back through this class.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class Forum implements Serializable {

	private String title;
	private String image;
	private String bgcolor;
	private int type;
	private boolean selected;
	private List<String> value;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setValue(List<String> value) {
		this.value = value;
	}
}
