/*
 * Holds the friend list reply: status and message sit beside data, whose entries give each user's
 * uid, name, avatar and group title as strings. Only getters exist; an unset list reads as null
 * and an unset status as 0.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Friend list response; data is an array of friends.
 */
public class BKFriendBean {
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
        String uid;
        String username;
        String avatar;
        String grouptitle;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGrouptitle() {
            return grouptitle;
        }
    }
}
