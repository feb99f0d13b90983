/*
 * Serializable holder of a subject, url and dateline, all strings with plain getters and setters.
 * The dateline is kept as text and is not parsed into a date.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Function implements Serializable {

	private String subject;
	private String url;
	private String dateline;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}
}
