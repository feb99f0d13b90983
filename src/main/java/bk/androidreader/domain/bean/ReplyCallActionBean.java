package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Actions a user can reply to a poke with; data is an array of actions.
 */
public class ReplyCallActionBean {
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
     * id is sent back as the iconid of the reply; strval is the label shown.
     */
    public class Data {
        int id;
        String strval;

        public int getId() {
            return id;
        }

        public String getStrval() {
            return strval;
        }
    }
}
