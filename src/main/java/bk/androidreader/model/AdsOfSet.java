/*
 * Serializable, read-only holder of three int values, set, delay and show_delay, and a url string;
 * it has no setters.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class AdsOfSet implements Serializable {

	private int set;
	private int delay;
	private int show_delay;
	private String url;

	public int getSet() {
		return set;
	}

	public int getDelay() {
		return delay;
	}

	public int getShow_delay() {
		return show_delay;
	}

	public String getUrl() {
		return url;
	}
}
