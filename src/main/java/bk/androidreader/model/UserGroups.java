/*
 * Read-only holder of a list of group strings, null unless written directly.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class UserGroups implements Serializable {

	private List<String> groups;

	public List<String> getGroups() {
		return groups;
	}
}
