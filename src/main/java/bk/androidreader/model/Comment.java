/*
 * Serializable holder of nine strings for one comment entry: id, tid, pid, authorid, author,
 * authorIcon, comment, score and dateline. Every field has a setter, but only author, authorIcon,
 * comment and dateline have getters. So id, tid, pid, authorid and score can be written but not
 * read back through this class.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Comment implements Serializable {

	private String id;
	private String tid;
	private String pid;
	private String author;
	private String authorid;
	private String authorIcon;
	private String comment;
	private String score;
	private String dateline;

	public void setId(String id) {
		this.id = id;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public String getAuthorIcon() {
		return authorIcon;
	}

	public void setAuthorIcon(String authorIcon) {
		this.authorIcon = authorIcon;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
}
