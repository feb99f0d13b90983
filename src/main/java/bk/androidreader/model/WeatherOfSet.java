/*
 * Plain holder for a set of display settings, all stored as Strings, with getters and setters that
 * neither parse nor validate. Unset fields stay null. Flags such as isCloseButton and keepshowing
 * come back as text that callers must interpret. It does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package bk.androidreader.model;

public class WeatherOfSet {
	
	private String status;
	private String messages;
	/**
	 * Each field holds its value as raw text; any numbers, sizes or times in it are not converted
	 * here.
	 */
	private String theWay;
	private String widthHeight;
	private String displayTime;
	private String fromZone;
	private String starTime;
	private String endTime;
	private String retain;
	/**
	 * isCloseButton and closeButton are separate fields; setting one does not change the other.
	 */
	private String isCloseButton;
	private String closeButton;
	private String alternation;
	private String contentUrl;
	private String keepshowing;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessages() {
		return messages;
	}
	public void setMessages(String messages) {
		this.messages = messages;
	}
	public String getTheWay() {
		return theWay;
	}
	public void setTheWay(String theWay) {
		this.theWay = theWay;
	}
	public String getWidthHeight() {
		return widthHeight;
	}
	public void setWidthHeight(String widthHeight) {
		this.widthHeight = widthHeight;
	}
	public String getDisplayTime() {
		return displayTime;
	}
	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}
	public String getFromZone() {
		return fromZone;
	}
	public void setFromZone(String fromZone) {
		this.fromZone = fromZone;
	}
	public String getStarTime() {
		return starTime;
	}
	public void setStarTime(String starTime) {
		this.starTime = starTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getRetain() {
		return retain;
	}
	public void setRetain(String retain) {
		this.retain = retain;
	}
	public String getIsCloseButton() {
		return isCloseButton;
	}
	public void setIsCloseButton(String isCloseButton) {
		this.isCloseButton = isCloseButton;
	}
	public String getCloseButton() {
		return closeButton;
	}
	public void setCloseButton(String closeButton) {
		this.closeButton = closeButton;
	}
	public String getAlternation() {
		return alternation;
	}
	public void setAlternation(String alternation) {
		this.alternation = alternation;
	}
	public String getContentUrl() {
		return contentUrl;
	}
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	public String getKeepshowing() {
		return keepshowing;
	}
	public void setKeepshowing(String keepshowing) {
		this.keepshowing = keepshowing;
	}

}
