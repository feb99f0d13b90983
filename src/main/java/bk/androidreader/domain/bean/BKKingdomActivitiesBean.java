package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Kingdom activity list; data is an array of activities.
 */
public class BKKingdomActivitiesBean {
    ArrayList<Data> data;
    String message;
    int status;

    public ArrayList<Data> getData() {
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
         * May hold HTML; the list renders it with Html.fromHtml.
         */
        String title;
        String time;
        String url;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
