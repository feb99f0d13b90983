/*
 * Serializable, read-only holder of an album's id, name, thumb, password and friend int, with its
 * items as a list of Album objects. No setters exist.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class AlbumList implements Serializable {

	private String id;
	private String name;
	private String thumb;
	private String password;
	private int friend;
	private List<Album> lists;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getThumb() {
		return thumb;
	}

	public String getPassword() {
		return password;
	}

	public int getFriend() {
		return friend;
	}

	public List<Album> getLists() {
		return lists;
	}
}
