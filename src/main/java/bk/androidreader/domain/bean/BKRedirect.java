package bk.androidreader.domain.bean;

/**
 * Where a post sits in its thread: the page to load and the post id.
 */
public class BKRedirect {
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
        /**
         * Page number as text; the thread screen parses it with Integer.parseInt.
         */
        String page;
        String pid;

        public String getPage() {
            return page;
        }

        public String getPid() {
            return pid;
        }
    }
}
