/*
 * Holds the notice reply as nested classes: status, message and data at the top, data holding
 * lists, and each entry giving a notice's icon, read flag, author, date and note as strings. Only
 * getters exist, so an absent part reads as null and an absent status as 0.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Notice list response: a Data payload with the list of notices.
 */
public class BKMessageRemind {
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
         * Lists is a non-static inner class, so each entry belongs to a Data instance.
         */
        ArrayList<Lists> lists;

        public ArrayList<Lists> getLists() {
            return lists;
        }

        /**
         * One notice. isnew "0" means already read.
         */
        public class Lists {
            String icon;
            String isnew;
            String author;
            String dateline;
            String note;

            public String getIcon() {
                return icon;
            }

            public String getIsnew() {
                return isnew;
            }

            public String getAuthor() {
                return author;
            }

            public String getDateline() {
                return dateline;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
