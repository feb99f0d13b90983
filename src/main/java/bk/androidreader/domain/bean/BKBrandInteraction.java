/*
 * Holds a reply nested two levels deep, data and then lists, exposed only through getters. Nothing
 * shown sets the fields, so an unset one reads as null.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Brand interaction entries: a picture and a title each.
 */
public class BKBrandInteraction {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        ArrayList<Lists> lists;

        public ArrayList<Lists> getLists() {
            return lists;
        }

        public class Lists {
            String title;
            String imgurl;

            public String getTitle() {
                return title;
            }

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
