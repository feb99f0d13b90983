package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Preset report and moderation reasons; data is an array of reasons.
 */
public class BKReportBean {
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
         * The reason text.
         */
        String str;

        public String getStr() {
            return str;
        }
    }
}
