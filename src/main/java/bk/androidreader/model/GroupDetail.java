/*
 * Serializable, read-only holder of one record: uid, username, fid and avatar_url strings, an int
 * level, and joindate, threads and replies. The last three are kept as strings, so their values
 * stay as unparsed text.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class GroupDetail implements Serializable {

	private String uid;
	private String username;
	private String fid;
	private String avatar_url;
	private int level;
	private String joindate;
	private String threads;
	private String replies;

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getFid() {
		return fid;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public int getLevel() {
		return level;
	}

	public String getJoindate() {
		return joindate;
	}

	public String getThreads() {
		return threads;
	}

	public String getReplies() {
		return replies;
	}
}
