package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Editorial picks shown in the home banner.
 */
public class BKHotAds {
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
        ArrayList<Lists> lists;

        public ArrayList<Lists> getLists() {
            return lists;
        }

        /**
         * One banner slide. type "0" opens the thread tid, "1" opens skipurl in the browser.
         */
        public class Lists {
            String type;
            String tid;
            String skipurl;
            String imgurl;
            String title;
            /**
             * How long the slide stays, as sent by the server.
             */
            int residencetime;

            public String getType() {
                return type;
            }

            public String getTid() {
                return tid;
            }

            public String getSkipurl() {
                return skipurl;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public int getResidencetime() {
                return residencetime;
            }
        }
    }
}
