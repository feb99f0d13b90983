/*
 * Mutable bean of three strings, key, name and link. Each has a getter and a setter and is null
 * until set.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Smile implements Serializable {

	private String key;
	private String name;
	private String link;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
