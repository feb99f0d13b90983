package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Home guide icons; data is an array of icons.
 */
public class BKGuide {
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
        String name;
        String icon;
        String url;
        /**
         * "in" opens url inside the site, "out" outside it.
         */
        String webtype;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getWebtype() {
            return webtype;
        }
    }
}
