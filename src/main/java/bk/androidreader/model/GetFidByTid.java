/*
 * Serializable, read-only holder of a single fid string.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class GetFidByTid implements Serializable {

	private String fid;

	public String getFid() {
		return fid;
	}
}
