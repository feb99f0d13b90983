/*
 * Serializable holder for full-screen ad settings, filled and read only through its getters and
 * setters. Every value is kept as a String, including the flags, the delay and the launch,
 * return-home and foreground options, so callers must parse or compare the text themselves.
 * Anything never set comes back as null. No field is checked, defaulted or derived here.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class AdsOfFullScreen implements Serializable{

	/**
	 * Fixed so that instances serialized before a compatible change to the fields can still be
	 * read back; changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = -5053412967314724078L;
	/**
	 * Raw text from the source; the class neither checks nor converts it, so an empty or missing
	 * value stays as given.
	 */
	private String status ;
	private String url ;
	private String closeurl ;
	private String closebtncolor;
	private String hiddenclose;
	private String hiddentoolbar;
	private String currentControllerName;//当前controler名称
	private String finishlaunchingshow ;//启动将要结束时的广告
	private String returnhomeshow ;//返回home时的广告
	private String enterforegroundshow ;// 重新进入前台广告
	private String vieweveryday; //一天看一次
	private String delay ; //广告延时
	private String pause; //是否要暂停 
	/**
	 * Accessors only store and return references as given, with no copying, defaulting or null
	 * handling.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getCloseurl() {
		return closeurl;
	}
	public void setCloseurl(String closeurl) {
		this.closeurl = closeurl;
	}
	public String getCurrentControllerName() {
		return currentControllerName;
	}
	public void setCurrentControllerName(String currentControllerName) {
		this.currentControllerName = currentControllerName;
	}
	public String getFinishlaunchingshow() {
		return finishlaunchingshow;
	}
	public void setFinishlaunchingshow(String finishlaunchingshow) {
		this.finishlaunchingshow = finishlaunchingshow;
	}
	public String getReturnhomeshow() {
		return returnhomeshow;
	}
	public void setReturnhomeshow(String returnhomeshow) {
		this.returnhomeshow = returnhomeshow;
	}
	public String getEnterforegroundshow() {
		return enterforegroundshow;
	}
	public void setEnterforegroundshow(String enterforegroundshow) {
		this.enterforegroundshow = enterforegroundshow;
	}
	public String getVieweveryday() {
		return vieweveryday;
	}
	public void setVieweveryday(String vieweveryday) {
		this.vieweveryday = vieweveryday;
	}
	public String getDelay() {
		return delay;
	}
	public void setDelay(String delay) {
		this.delay = delay;
	}
	public String getPause() {
		return pause;
	}
	public void setPause(String pause) {
		this.pause = pause;
	}
	public String getClosebtncolor() {
		return closebtncolor;
	}
	public void setClosebtncolor(String closebtncolor) {
		this.closebtncolor = closebtncolor;
	}
	public String getHiddenclose() {
		return hiddenclose;
	}
	public void setHiddenclose(String hiddenclose) {
		this.hiddenclose = hiddenclose;
	}
	public String getHiddentoolbar() {
		return hiddentoolbar;
	}
	public void setHiddentoolbar(String hiddentoolbar) {
		this.hiddentoolbar = hiddentoolbar;
	}
	
	
}
