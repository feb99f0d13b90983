/*
 * Read-only holder of a statu code, a version_str string and updateInfo text, with no setters.
 */
package bk.androidreader.model;

import java.io.Serializable;

public class Update implements Serializable {

	private int statu;
	private String version_str;
	private String updateInfo;

	public int getStatu() {
		return statu;
	}

	public String getVersion_str() {
		return version_str;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}
}
