/*
 * Models the recommended-forums response: a status code and message wrap a Data object whose list
 * holds one List entry per forum. Each entry mixes String and int fields: favid and isfavorite are
 * ints, while threads and todayposts are Strings, so code reading counts must handle each field by
 * its own type. The nested classes are inner, not static, so an entry needs a Data instance and a
 * Data needs a BKForumRecommend when created by hand. All methods are plain accessors.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKForumRecommend {
    /**
     * Null until setData assigns it, while Data.list starts empty.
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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class Data {
        /**
         * Starts empty, so a fresh Data yields an empty list; getList returns this same list
         * object, so changes made through it show here.
         */
        ArrayList<List> list = new ArrayList<>();

        public ArrayList<List> getList() {
            return list;
        }

        public void setList(ArrayList<List> list) {
            this.list = list;
        }

        /**
         * Inside Data and this class the name hides java.util.List, so code here that needs the
         * collection interface must write java.util.List in full.
         */
        public class List {

            /**
             * addtime, dateline and lastdateline are Strings, so any time arithmetic needs them
             * parsed first.
             */
            String addtime;
            String dateline;
            /**
             * favid and isfavorite are ints that read 0 until set, so 0 stands both for "not set"
             * and for a real zero value.
             */
            int favid;
            String fid;
            String fup;
            String icon;
            String id;
            int isfavorite;
            /**
             * ispassword and password are separate Strings with separate setters, and nothing here
             * ties one to the other.
             */
            String ispassword;
            String lastauthor;
            String lastdateline;
            String lastpost;
            /**
             * lastauthor and lastposter are separate fields, each with its own setter, and nothing
             * here keeps them in step.
             */
            String lastposter;
            String lastsubject;
            String lasttid;
            String name;
            String password;
            /**
             * replies and views are ints, but threads and todayposts below are Strings, so summing
             * or comparing counts across these fields needs a conversion first.
             */
            int replies;
            String threads;
            String todayposts;
            int views;

            public String getAddtime() {
                return addtime;
            }

            public String getDateline() {
                return dateline;
            }

            public int getFavid() {
                return favid;
            }

            public String getFid() {
                return fid;
            }

            public String getFup() {
                return fup;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public int getIsfavorite() {
                return isfavorite;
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

            public String getLastpost() {
                return lastpost;
            }

            public String getLastposter() {
                return lastposter;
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

            public String getPassword() {
                return password;
            }

            public int getReplies() {
                return replies;
            }

            public String getThreads() {
                return threads;
            }

            public String getTodayposts() {
                return todayposts;
            }

            public int getViews() {
                return views;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setFavid(int favid) {
                this.favid = favid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setFup(String fup) {
                this.fup = fup;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsfavorite(int isfavorite) {
                this.isfavorite = isfavorite;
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

            public void setLastpost(String lastpost) {
                this.lastpost = lastpost;
            }

            public void setLastposter(String lastposter) {
                this.lastposter = lastposter;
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

            public void setPassword(String password) {
                this.password = password;
            }

            public void setReplies(int replies) {
                this.replies = replies;
            }

            public void setThreads(String threads) {
                this.threads = threads;
            }

            public void setTodayposts(String todayposts) {
                this.todayposts = todayposts;
            }

            public void setViews(int views) {
                this.views = views;
            }
        }
    }
}
