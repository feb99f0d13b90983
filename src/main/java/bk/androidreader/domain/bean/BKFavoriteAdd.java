package bk.androidreader.domain.bean;

/**
 * Reply to adding a favourite; data carries the id of the new favourite.
 */
public class BKFavoriteAdd {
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
         * Id of the favourite, the value to send as favid when removing it again.
         */
        int favid;

        public int getFavid() {
            return favid;
        }
    }
}
