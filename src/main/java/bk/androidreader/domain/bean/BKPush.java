/*
 * Holds a push type and a URL to open, both starting as empty strings. type is also public, so
 * code can assign it directly without the setter.
 */
package bk.androidreader.domain.bean;

public class BKPush {
    public String type = "";
    private String openurl = "";

    public String getOpenurl() {
        return openurl;
    }

    public String getType() {
        return type;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public void setType(String type) {
        this.type = type;
    }


}
