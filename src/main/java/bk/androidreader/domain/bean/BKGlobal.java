package bk.androidreader.domain.bean;

/**
 * Status and message that every reply of the forum carries.
 */
public class BKGlobal {
    String message;
    int status;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
