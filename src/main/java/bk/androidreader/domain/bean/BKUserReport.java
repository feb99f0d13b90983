package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Admin report list: a Data payload with one page of reports and the paging info.
 */
public class BKUserReport {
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

    public class Data {
        ArrayList<List> list;
        Page page;

        public ArrayList<List> getList() {
            return list;
        }

        public Page getPage() {
            return page;
        }

        /**
         * One report. type "post" points at post pid of thread tid; any other type is opened
         * through pageurl. opresult is empty until the report has been dealt with.
         */
        public class List {
            String id;
            String uid;
            String type;
            String tid;
            String pid;
            String pageurl;
            String author;
            String subject;
            ArrayList<String> msglist;
            String opresult;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getType() {
                return type;
            }

            public String getTid() {
                return tid;
            }

            public String getPid() {
                return pid;
            }

            public String getPageurl() {
                return pageurl;
            }

            public String getAuthor() {
                return author;
            }

            public String getSubject() {
                return subject;
            }

            public ArrayList<String> getMsglist() {
                return msglist;
            }

            public String getOpresult() {
                return opresult;
            }
        }

        /**
         * page is the page returned, counted from 1; max_page the last page there is.
         */
        public class Page {
            int page;
            int max_page;

            public int getPage() {
                return page;
            }

            public int getMax_page() {
                return max_page;
            }
        }
    }
}
