/*
 * Mutable pair of int counters, pm_num and notice_num, each 0 until its setter runs.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class UnRead implements Serializable {

	private int pm_num;
	private int notice_num;

	public int getPm_num() {
		return pm_num;
	}

	public void setPm_num(int pm_num) {
		this.pm_num = pm_num;
	}

	public int getNotice_num() {
		return notice_num;
	}

	public void setNotice_num(int notice_num) {
		this.notice_num = notice_num;
	}
}
