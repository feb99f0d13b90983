/*
 * Models the favorites response: a status code and message plus a list of Data entries. Each entry
 * carries identifiers and text such as title, url and description, next to counters for replies,
 * threads, today's posts and views. Fields are read and written only through plain accessors with
 * no checks.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKFavorite {

    /**
     * Starts as an empty list, so a fresh object reports no entries rather than null; setData can
     * still assign null.
     */
    ArrayList<Data> data = new ArrayList<>();
    String message;
    int status;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show in this
     * object.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An inner, not static, class: Java needs an enclosing BKFavorite to construct it by hand, as
     * in favorite.new Data().
     */
    public class Data {
        String dateline;
        String description;
        String favid;
        String fid;
        String fname;
        String icon;
        String id;
        String idtype;
        /**
         * Kept as a String rather than a boolean or int, so any check on it has to compare text.
         */
        String ispassword;
        String lastauthor;
        String lastdateline;
        String lastsubject;
        String lasttid;
        String name;
        /**
         * replies, threads, todayposts and views are ints that read 0 until set, so a 0 cannot
         * tell a missing count from a real zero.
         */
        int replies;
        /**
         * Sits beside uid as a separate String; each has its own setter and nothing here keeps the
         * two equal.
         */
        String spaceuid;
        int threads;
        String title;
        int todayposts;
        String uid;
        String url;
        int views;

        public String getDateline() {
            return dateline;
        }

        public String getDescription() {
            return description;
        }

        public String getFavid() {
            return favid;
        }

        public String getFid() {
            return fid;
        }

        public String getFname() {
            return fname;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getIspassword() {
            return ispassword;
        }

        public String getLastauthor() {
            return lastauthor;
        }

        public String getLastdateline() {
            return lastdateline;
        }

        public String getLastsubject() {
            return lastsubject;
        }

        public String getLasttid() {
            return lasttid;
        }

        public String getName() {
            return name;
        }

        public int getReplies() {
            return replies;
        }

        public String getSpaceuid() {
            return spaceuid;
        }

        public int getThreads() {
            return threads;
        }

        public String getTitle() {
            return title;
        }

        public int getTodayposts() {
            return todayposts;
        }

        public String getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public int getViews() {
            return views;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFavid(String favid) {
            this.favid = favid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        /**
         * Unlike the other setters, this one returns the entry, so calls can be chained, as in
         * entry.setFname(a).setIcon(b).
         */
        public Data setFname(String fname) {
            this.fname = fname;
            return this;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public void setIspassword(String ispassword) {
            this.ispassword = ispassword;
        }

        public void setLastauthor(String lastauthor) {
            this.lastauthor = lastauthor;
        }

        public void setLastdateline(String lastdateline) {
            this.lastdateline = lastdateline;
        }

        public void setLastsubject(String lastsubject) {
            this.lastsubject = lastsubject;
        }

        public void setLasttid(String lasttid) {
            this.lasttid = lasttid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }

        public void setSpaceuid(String spaceuid) {
            this.spaceuid = spaceuid;
        }

        public void setThreads(int threads) {
            this.threads = threads;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTodayposts(int todayposts) {
            this.todayposts = todayposts;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViews(int views) {
            this.views = views;
        }

    }
}
