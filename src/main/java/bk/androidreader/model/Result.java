/*
 * Holds both a statu and a status int, both a msg and a message string, and a tid. Pull4Result
 * fills statu, msg and tid; status and message have getters only.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Result implements Serializable {

	private int statu;
	private int status;
	private String msg;
	private String message;
	private String tid;

	public int getStatu() {
		return statu;
	}

	public void setStatu(int statu) {
		this.statu = statu;
	}

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMessage() {
		return message;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
}
