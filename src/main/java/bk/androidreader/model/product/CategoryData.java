/*
 * Read-only holder of a statu code and the top-level Category list.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class CategoryData implements Serializable {

	private int statu;
	private List<Category> list;

	public int getStatu() {
		return statu;
	}

	public List<Category> getList() {
		return list;
	}
}
