package bk.androidreader.domain.bean;

/**
 * Reply to deleting a conversation.
 */
public class BKMessageDeleteBean {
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
         * The id of what was deleted, as the server reports it.
         */
        String objectid;

        public String getObjectid() {
            return objectid;
        }
    }
}
