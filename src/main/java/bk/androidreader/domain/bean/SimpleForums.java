/*
 * Holds one chooser entry for the DataResources contract: key, value and display text feed the
 * interface getters, and dr can carry a nested list of further entries.
 */
package bk.androidreader.domain.bean;

import bk.androidreader.ui.widget.HCChooseWindowTwo.DataResources;

import java.util.List;

public class SimpleForums implements DataResources{
	List<DataResources> dr;
	private String key;
	/**
	 * Starts as "0", so getTypeid returns that string until setTypeid replaces it.
	 */
	private String typeid = "0";
	private String value;
	private String valueText;
	
	public List<DataResources> getDr() {
		return dr;
	}

	@Override
	public String getKey() {
		return key;
	}
	
	@Override
	public String getValueText(){
		return valueText;
	}
	
	public String getTypeid() {
		return typeid;
	}
	
	@Override
	public String getValue() {
		return value;
	}
	
	public void setDr(List<DataResources> dr) {
		this.dr = dr;
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueText(String valueText) {
		this.valueText = valueText;
	}
	
}
