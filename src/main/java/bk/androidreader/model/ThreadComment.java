/*
 * Mutable bean for a post with subject, message, author, authorid, authorIcon, dateline and a list
 * of Comment objects. Every field has a setter, and every field except authorid has a getter.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class ThreadComment implements Serializable {

	private String subject;
	private String message;
	private String author;
	private String authorid;
	private String authorIcon;
	private String dateline;
	private List<Comment> commentList;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public List<Comment> getCommentList() {
		return commentList;
	}

	/**
	 * Stores the given reference without copying, so later changes to that list show through
	 * getCommentList.
	 */
	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}
}
