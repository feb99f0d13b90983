/*
 * Holds the remote configuration values returned by the web service: two sticker endpoint strings
 * that can be read and set, and deprecated registration fields that only have getters.
 */
package bk.androidreader.domain.api;

public class ApiAddressBean {
    @Deprecated
    private int reg_btn = 0;

    @Deprecated
    public int getReg_btn() {
        return reg_btn;
    }

    @Deprecated
    private String reg_txt;
    @Deprecated
    private String reg_txt_more;

    @Deprecated
    public String getReg_txt() {
        return reg_txt;
    }

    @Deprecated
    public String getReg_txt_more() {
        return reg_txt_more;
    }

    /**
     * Both endpoints stay null until a setter assigns them, so callers of the getters must handle
     * null.
     */
    private String sticker_apiurl;
    private String stickerpack_apiurl;

    public String getSticker_apiurl() {
        return sticker_apiurl;
    }

    public String getStickerpack_apiurl() {
        return stickerpack_apiurl;
    }

    public void setSticker_apiurl(String sticker_apiurl) {
        this.sticker_apiurl = sticker_apiurl;
    }

    public void setStickerpack_apiurl(String stickerpack_apiurl) {
        this.stickerpack_apiurl = stickerpack_apiurl;
    }
}
