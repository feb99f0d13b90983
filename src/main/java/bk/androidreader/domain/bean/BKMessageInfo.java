/*
 * Holds a message-list response. At the top are a status and a message, and a Data node carries a
 * newcount string and a list of Lists conversation entries. Most entry fields start with defaults,
 * so most getters return an empty string or "0" instead of null when a value was never set. Data
 * and Lists are non-static inner classes, so each needs an enclosing instance to be created.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKMessageInfo {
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
         * Null until set, unlike the per-entry newcount, which starts at "0". The two are separate
         * values, and nothing here derives one from the other.
         */
        String newcount;
        /**
         * Empty by default, so getLists does not return null on a fresh Data. The getter returns
         * the live list.
         */
        ArrayList<Lists> lists=new ArrayList<>();

        public ArrayList<Lists> getLists() {
            return lists;
        }

        public String getNewcount() {
            return newcount;
        }

        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        public void setNewcount(String newcount) {
            this.newcount = newcount;
        }

        public class Lists {
            /**
             * The only text field in Lists without a default, so getTime may return null while the
             * other getters return "" or "0".
             */
            String time;
            String pmuid="";
            String pmname="";
            /**
             * isnew and newcount are strings that default to "0". They are stored as given, so a
             * caller comparing or parsing them must handle any text, including null passed to a
             * setter.
             */
            String isnew="0";
            String subject="";
            String message="";
            String dateline="";
            String avatar="";
            String newcount="0";
            String weburl="";
            /**
             * Is 0 by default and changes only through setItemType.
             */
            int itemType=0;

            public String getAvatar() {
                return avatar;
            }

            public String getDateline() {
                return dateline;
            }

            public String getIsnew() {
                return isnew;
            }

            public int getItemType() {
                return itemType;
            }

            public String getMessage() {
                return message;
            }

            public String getNewcount() {
                return newcount;
            }

            public String getPmname() {
                return pmname;
            }

            public String getPmuid() {
                return pmuid;
            }

            public String getSubject() {
                return subject;
            }

            public String getTime() {
                return time;
            }

            public String getWeburl() {
                return weburl;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setNewcount(String newcount) {
                this.newcount = newcount;
            }

            public void setPmname(String pmname) {
                this.pmname = pmname;
            }

            public void setPmuid(String pmuid) {
                this.pmuid = pmuid;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }
        }
    }
}
