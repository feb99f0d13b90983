package bk.androidreader.domain.bean;

/**
 * Register reply, read whole (not unwrapped), so the caller checks status itself: 1 is success.
 * On success data holds a token string.
 */
public class BKRegisterBean {
    String data;
    String message;
    int status;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
