/*
 * Holds one item of a post as an int type plus message and link strings, with three constructors
 * that set one, two or all three of them.
 */
package bk.androidreader.domain.bean;

public class BKPostsDetail {
    int type = 0;

    public BKPostsDetail(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Both start as empty strings, so a detail built without them returns "" rather than null.
     */
    String msg = "";
    String link = "";

    public BKPostsDetail(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public BKPostsDetail(int type, String msg, String link) {
        this.type = type;
        this.msg = msg;
        this.link = link;
    }

}
