/*
 * Mutable bean for one entry: msguid, msgusername and avatar, a subject and a message, two
 * dateline strings and an isNew flag. Every field has a setter. Getters cover only msguid,
 * msgusername, message, dateline and the flag.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class PM implements Serializable {

	private String msguid;
	private String msgusername;
	private String avatar;
	private String subject;
	private String message;
	private String dateline;
	private String dateline2;
	private boolean isNew;

	public String getMsguid() {
		return msguid;
	}

	public void setMsguid(String msguid) {
		this.msguid = msguid;
	}

	public String getMsgusername() {
		return msgusername;
	}

	public void setMsgusername(String msgusername) {
		this.msgusername = msgusername;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public void setDateline2(String dateline2) {
		this.dateline2 = dateline2;
	}

	public boolean isNew() {
		return isNew;
	}

	/**
	 * For the boolean field isNew the accessors are isNew() and setNew(), the JavaBeans naming for
	 * boolean properties.
	 */
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
