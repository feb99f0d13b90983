/*
 * Mutable bean with eleven fields: pmid, msgfrom and msgfromid, msgto and msgtoid, fromavatar and
 * toavatar, subject, message, dateline and an isNew flag. Every field has a plain setter. Only
 * msgfrom, msgfromid, both avatars, message and dateline have getters.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class PMView implements Serializable {

	private String pmid;
	private String msgfrom;
	private String msgfromid;
	private String msgto;
	private String msgtoid;
	/**
	 * Both avatar values can be read back. Of the sender and recipient names, only msgfrom and
	 * msgfromid have getters; msgto and msgtoid are settable only.
	 */
	private String fromavatar;
	private String toavatar;
	private String subject;
	private String message;
	private String dateline;
	/**
	 * Defaults to false and is written through setNew; this class has no getter for it.
	 */
	private boolean isNew;

	public void setPmid(String pmid) {
		this.pmid = pmid;
	}

	public String getMsgfrom() {
		return msgfrom;
	}

	public void setMsgfrom(String msgfrom) {
		this.msgfrom = msgfrom;
	}

	public String getMsgfromid() {
		return msgfromid;
	}

	public void setMsgfromid(String msgfromid) {
		this.msgfromid = msgfromid;
	}

	public void setMsgto(String msgto) {
		this.msgto = msgto;
	}

	public void setMsgtoid(String msgtoid) {
		this.msgtoid = msgtoid;
	}

	public String getFromavatar() {
		return fromavatar;
	}

	public void setFromavatar(String fromavatar) {
		this.fromavatar = fromavatar;
	}

	public String getToavatar() {
		return toavatar;
	}

	public void setToavatar(String toavatar) {
		this.toavatar = toavatar;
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

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
