/*
 * Holds a reply of hot search keywords: status, message and an ArrayList of Data, each carrying
 * one keyword string under name.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Hot search keywords; data is an array of keywords.
 */
public class SearchHotKeyBean {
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

        public String getName() {
            return name;
        }
    }
}
