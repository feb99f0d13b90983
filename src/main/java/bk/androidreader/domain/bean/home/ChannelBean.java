package bk.androidreader.domain.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Channels of the home menu; data is an array of channels. Data travels in fragment arguments as
 * a Serializable, and since it is an inner class its outer ChannelBean is Serializable too.
 */
public class ChannelBean implements Serializable {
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

    /**
     * term_id -1 is the home feed, -2 the most popular list; any other id is a channel whose
     * posts are listed by that id.
     */
    public class Data implements Serializable {
        int term_id;
        String name;
        ArrayList<Subs> subs;

        public int getTerm_id() {
            return term_id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<Subs> getSubs() {
            return subs;
        }

        /**
         * A sub-channel, matched by name against the second path segment of an article URL.
         */
        public class Subs implements Serializable {
            String name;

            public String getName() {
                return name;
            }
        }
    }
}
