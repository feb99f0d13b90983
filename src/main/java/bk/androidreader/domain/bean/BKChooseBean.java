package bk.androidreader.domain.bean;

import bk.androidreader.ui.widget.HCChooseWindow;

/**
 * One row of an HCChooseWindow: key goes back to the caller, value is the text shown.
 */
public class BKChooseBean implements HCChooseWindow.DataResources {
    private String key;
    private String value;

    @Override
    public String getKey() {
        return key;
    }

    @Override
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
