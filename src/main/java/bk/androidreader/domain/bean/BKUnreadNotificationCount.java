package bk.androidreader.domain.bean;

/**
 * Count of unread messages and notices.
 */
public class BKUnreadNotificationCount {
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

    public class Data {
        /**
         * Kept as text; "0" or empty means nothing unread.
         */
        String count;

        public String getCount() {
            return count;
        }
    }
}
