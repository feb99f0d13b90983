/*
 * Read-only page of QuotaList rows with current and total ints, which default to 0.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class QuotaListData implements Serializable {

	private int current;
	private int total;
	private List<QuotaList> list;

	public int getCurrent() {
		return current;
	}

	public int getTotal() {
		return total;
	}

	public List<QuotaList> getList() {
		return list;
	}
}
