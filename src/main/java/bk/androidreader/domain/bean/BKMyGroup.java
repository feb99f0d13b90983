/*
 * Holds a list of groups together with a message and an integer status, as plain mutable state
 * reached only through getters and setters. BKMyGroup wraps one Data, Data wraps a list of Lists
 * entries, and each entry carries one group's identifiers, flags and latest-post details. No
 * method computes or checks anything, so every value stays exactly as it was set, and data stays
 * null until setData is called.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKMyGroup {
    /**
     * getData returns null until setData has been called, because no constructor fills this field.
     */
    Data data;
    String message;
    int status;
    /**
     * Data is a non-static inner class, so creating a new Data needs an enclosing BKMyGroup
     * instance, written as group.new Data().
     */
    public class Data{
        /**
         * Starts as an empty list, so getLists returns an empty list rather than null unless
         * setLists has been given null.
         */
        ArrayList<Lists> lists = new ArrayList<Lists>();
        /**
         * Lists is also non-static, so each entry must be created through a Data instance, for
         * example data.new Lists().
         */
        public class Lists{
            String fid;
            String groupnum;
            String gviewperm;
            String icon;
            /**
             * The flag-like fields are ints, while counts such as groupnum and membernum are
             * Strings. Nothing here parses or checks either kind, and an int that is never set
             * reads as 0.
             */
            int iconstatus;
            int isexamine;
            int isjoin;
            int ismanager;
            String jointype;
            /**
             * The five last-prefixed fields are independent Strings, and nothing links lastauthor,
             * lastsubject or lasttid. They describe the same post only if their setters are called
             * together.
             */
            String lastauthor;
            String lastdateline;
            String lastpost;
            String lastsubject;
            String lasttid;
            int level;
            String membernum;
            String name;

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getGroupnum() {
                return groupnum;
            }

            public void setGroupnum(String groupnum) {
                this.groupnum = groupnum;
            }

            public String getGviewperm() {
                return gviewperm;
            }

            public void setGviewperm(String gviewperm) {
                this.gviewperm = gviewperm;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getIconstatus() {
                return iconstatus;
            }

            public void setIconstatus(int iconstatus) {
                this.iconstatus = iconstatus;
            }

            public int getIsexamine() {
                return isexamine;
            }

            public void setIsexamine(int isexamine) {
                this.isexamine = isexamine;
            }

            public int getIsjoin() {
                return isjoin;
            }

            public void setIsjoin(int isjoin) {
                this.isjoin = isjoin;
            }

            public int getIsmanager() {
                return ismanager;
            }

            public void setIsmanager(int ismanager) {
                this.ismanager = ismanager;
            }

            public String getJointype() {
                return jointype;
            }

            public void setJointype(String jointype) {
                this.jointype = jointype;
            }

            public String getLastauthor() {
                return lastauthor;
            }

            public void setLastauthor(String lastauthor) {
                this.lastauthor = lastauthor;
            }

            public String getLastdateline() {
                return lastdateline;
            }

            public void setLastdateline(String lastdateline) {
                this.lastdateline = lastdateline;
            }

            public String getLastpost() {
                return lastpost;
            }

            public void setLastpost(String lastpost) {
                this.lastpost = lastpost;
            }

            public String getLastsubject() {
                return lastsubject;
            }

            public void setLastsubject(String lastsubject) {
                this.lastsubject = lastsubject;
            }

            public String getLasttid() {
                return lasttid;
            }

            public void setLasttid(String lasttid) {
                this.lasttid = lasttid;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getMembernum() {
                return membernum;
            }

            public void setMembernum(String membernum) {
                this.membernum = membernum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getPosts() {
                return posts;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            public String getThreads() {
                return threads;
            }

            public void setThreads(String threads) {
                this.threads = threads;
            }

            public String getTodayposts() {
                return todayposts;
            }

            public void setTodayposts(String todayposts) {
                this.todayposts = todayposts;
            }

            /**
             * These four fields come after the accessors that use them, which Java allows. Like
             * the String fields above, they default to null.
             */
            String orderid;
            String posts;
            String threads;
            String todayposts;
        }

        public ArrayList<Lists> getLists() {
            return lists;
        }

        /**
         * The setter stores the caller's list reference itself, so the list is shared rather than
         * copied, and later changes to it show through getLists.
         */
        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns 0 when setStatus has never been called, since int fields default to 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
