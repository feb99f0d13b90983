/*
 * Read-only page of Experience items with current and total ints, both 0 unless written directly.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class ExperienceData implements Serializable {

	private int current;
	private int total;
	private List<Experience> list;

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public List<Experience> getList() {
		return list;
	}
}
