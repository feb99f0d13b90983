/*
 * Mutable wrapper around one specification string, null until setSpecification stores a value.
 */
package bk.androidreader.model.product;

import java.io.Serializable;

public class Specification implements Serializable {

	private String specification;

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}
}
