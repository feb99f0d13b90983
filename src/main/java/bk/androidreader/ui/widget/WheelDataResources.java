package bk.androidreader.ui.widget;

/**
 * One row of an HCChooseWindowMore wheel: key is handed back to the caller, value is the text
 * shown.
 */
public class WheelDataResources {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
