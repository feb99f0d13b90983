/*
 * Read-only node of type, type_id, type_name and icon strings. data_list holds further Category
 * objects, so categories can nest to any depth.
 */
package bk.androidreader.model.product;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

	private String type;
	private String type_id;
	private String type_name;
	private String icon;
	private List<Category> data_list;

	public String getType() {
		return type;
	}

	public String getType_id() {
		return type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public String getIcon() {
		return icon;
	}

	public List<Category> getData_list() {
		return data_list;
	}
}
