/*
 * Serializable, read-only wrapper around a list of Cata nodes.
 */
package bk.androidreader.model;

import java.io.Serializable;
import java.util.List;

public class Catas implements Serializable {

	private List<Cata> list;

	public List<Cata> getList() {
		return list;
	}
}
