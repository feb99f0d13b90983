/*
 * Carries a user search reply: status and message at the top, then Data, whose lists field holds
 * one Lists entry per user found, each with name, avatar, status text, group title and friend
 * flag.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * User search result: a Data payload with the list of users found.
 */
public class BKSearchBean {
    /**
     * No initializer, so this stays null until set; the same holds for lists inside it.
     */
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

    /**
     * Non-static, like Lists inside it, so each instance keeps a hidden reference to its outer
     * object.
     */
    public class Data {
        ArrayList<Lists> lists;

        public ArrayList<Lists> getLists() {
            return lists;
        }

        /**
         * One user. isfriend is "1" for a friend and "0" otherwise.
         */
        public class Lists {
            String uid;
            String username;
            String avatar;
            String customstatus;
            String grouptitle;
            String isfriend;

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCustomstatus() {
                return customstatus;
            }

            public String getGrouptitle() {
                return grouptitle;
            }

            public String getIsfriend() {
                return isfriend;
            }
        }
    }
}
