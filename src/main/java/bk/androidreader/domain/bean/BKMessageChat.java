/*
 * Holds a chat message response as a status, a message string and a list of Data records. Each
 * Data record is a set of text fields read and written through plain getters and setters. It also
 * has a public msgStatu int with no accessors. Data is a non-static inner class, so each record
 * must be created through a BKMessageChat instance.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKMessageChat {
String message;
int status;
/**
 * Starts as an empty list, so getData returns an empty list rather than null on a fresh object.
 * getData hands back the live list itself, so changes made through it affect this object.
 */
ArrayList<Data> data=new ArrayList<>();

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


    public class Data {
       /**
        * All text fields start as null, and getters return them unchanged, so callers must check
        * for null.
        */
       String dateline;
       String isnew;
       String message;
       String msgfrom;
       String msgfromavatar;
       String msgfromid;
       String msgto;
       String msgtoavatar;
       String msgtoid;
       String pmid;
       String subject;
       String time;
        /**
         * Public int with no getter or setter, defaulting to 0. Any use goes through the field
         * directly, and nothing here limits its range.
         */
        public int msgStatu=0;

        public String getDateline() {
            return dateline;
        }

        public String getIsnew() {
            return isnew;
        }

        public String getMessage() {
            return message;
        }

        public String getMsgfrom() {
            return msgfrom;
        }

        public String getMsgfromavatar() {
            return msgfromavatar;
        }

        public String getMsgfromid() {
            return msgfromid;
        }

        public String getMsgto() {
            return msgto;
        }

        public String getMsgtoavatar() {
            return msgtoavatar;
        }

        public String getMsgtoid() {
            return msgtoid;
        }

        public String getPmid() {
            return pmid;
        }

        public String getSubject() {
            return subject;
        }

        public String getTime() {
            return time;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsgfrom(String msgfrom) {
            this.msgfrom = msgfrom;
        }

        public void setMsgfromavatar(String msgfromavatar) {
            this.msgfromavatar = msgfromavatar;
        }

        public void setMsgfromid(String msgfromid) {
            this.msgfromid = msgfromid;
        }

        public void setMsgto(String msgto) {
            this.msgto = msgto;
        }

        public void setMsgtoavatar(String msgtoavatar) {
            this.msgtoavatar = msgtoavatar;
        }

        public void setMsgtoid(String msgtoid) {
            this.msgtoid = msgtoid;
        }

        public void setPmid(String pmid) {
            this.pmid = pmid;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
