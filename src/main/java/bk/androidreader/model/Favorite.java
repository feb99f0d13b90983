/*
 * Serializable holder of one favourite entry with favid, idtype, id, fid, title and dateline
 * strings. idtype has a setter but no getter, and it is read only through isForum.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Favorite implements Serializable {

	private String favid;
	private String idtype;
	private String id;
	private String fid;
	private String title;
	private String dateline;

	public String getFavid() {
		return favid;
	}

	public void setFavid(String favid) {
		this.favid = favid;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	/**
	 * A favourite forum has idtype "fid"; a favourite thread has "tid".
	 */
	public boolean isForum() {
		// The constant comes first, so a null idtype gives false instead of throwing, and any
		// value other than "fid" counts as not a forum.
		return "fid".equals(idtype);
	}
}
