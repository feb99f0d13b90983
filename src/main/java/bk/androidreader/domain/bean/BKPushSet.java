/*
 * Wraps one server reply with a status code, a message and a Data object holding three
 * notification switches, all read through getters only.
 */
package bk.androidreader.domain.bean;

/**
 * Push settings; each value is "1" for on and "0" for off.
 */
public class BKPushSet {
    Data data;
    String message;
    int status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Data is not static, so each instance holds a hidden reference to its enclosing BKPushSet.
     */
    public class Data {
        String pm;
        String reply;
        String comment;

        public String getPm() {
            return pm;
        }

        public String getReply() {
            return reply;
        }

        public String getComment() {
            return comment;
        }
    }
}
