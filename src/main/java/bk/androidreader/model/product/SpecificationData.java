/*
 * Read-only holder of a Specification list, null unless written directly.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class SpecificationData implements Serializable {

	private List<Specification> list;

	public List<Specification> getList() {
		return list;
	}
}
