/*
 * Models a reply that lists a user's threads or replies: status, message and an array of Data
 * entries, each naming the forum, thread, post, subject, text, author and counts, all as strings.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * A user's threads or replies; data is an array of entries. For a reply, pid is the post and
 * message its text.
 */
public class BKTopicThread {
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
        String fid;
        String fname;
        String tid;
        String pid;
        String subject;
        /**
         * Shadows the outer message field by name, so inside Data an unqualified message means the
         * entry's text, not the reply's status message.
         */
        String message;
        String author;
        String lastpost;
        /**
         * Reply and view counts are text, so arithmetic or sorting needs a parse first; compared
         * as strings, "10" sorts before "9".
         */
        String replies;
        String views;

        public String getFid() {
            return fid;
        }

        public String getFname() {
            return fname;
        }

        public String getTid() {
            return tid;
        }

        public String getPid() {
            return pid;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public String getAuthor() {
            return author;
        }

        public String getLastpost() {
            return lastpost;
        }

        public String getReplies() {
            return replies;
        }

        public String getViews() {
            return views;
        }
    }
}
