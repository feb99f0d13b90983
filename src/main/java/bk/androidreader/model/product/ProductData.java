/*
 * Page of Product items with statu, msg, current and total. Only current has a setter, so it can
 * change after the object is filled while the other fields keep their values.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class ProductData implements Serializable {

	private int statu;
	private String msg;
	private int current;
	private int total;
	private List<Product> list;

	public int getStatu() {
		return statu;
	}

	public String getMsg() {
		return msg;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getTotal() {
		return total;
	}

	public List<Product> getList() {
		return list;
	}
}
