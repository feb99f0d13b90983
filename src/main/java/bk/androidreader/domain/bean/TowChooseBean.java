/*
 * Chooser entry with a key, a value and a second-level list of entries for the DataResources
 * contract.
 */
package bk.androidreader.domain.bean;

import bk.androidreader.ui.widget.HCChooseWindowTwo.DataResources;

import java.util.List;

public class TowChooseBean implements DataResources {
	private String key;
	private List<DataResources> secondList;
	private String value;

	/**
	 * Returns the list given to setSecond; the differing names refer to the same field.
	 */
	public List<DataResources> getDr() {
		return secondList;
	}

	@Override
	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Always null; this entry carries no separate display text.
	 */
	@Override
	public String getValueText() {
		return null;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setSecond(List<DataResources> secondList) {
		this.secondList = secondList;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
