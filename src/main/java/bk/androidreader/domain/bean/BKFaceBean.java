package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Smiley packs: data is a list of packs, each a directory name and the faces in it.
 */
public class BKFaceBean {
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

    /**
     * One pack. directory names the folder the pack's images are stored in on the device.
     */
    public class Data {
        String directory;
        ArrayList<Items> items;

        public String getDirectory() {
            return directory;
        }

        public ArrayList<Items> getItems() {
            return items;
        }

        /**
         * One face: search is the code typed in a message, replace the image URL it stands for.
         */
        public class Items {
            String id;
            String search;
            String replace;

            public String getId() {
                return id;
            }

            public String getSearch() {
                return search;
            }

            public String getReplace() {
                return replace;
            }
        }
    }
}
