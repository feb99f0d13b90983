/*
 * Read-only holder of an area list of Quota groups and a flat price list of strings.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class QuotaData implements Serializable {

	private List<Quota> area;
	private List<String> price;

	public List<Quota> getArea() {
		return area;
	}

	public List<String> getPrice() {
		return price;
	}
}
