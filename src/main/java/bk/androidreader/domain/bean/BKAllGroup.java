/*
 * Models the response listing all forum groups: a status code and message wrap a Data object whose
 * lists hold top-level groups, each with its own secondlist of subgroups. The nested types are
 * inner, not static, classes, so a Lists belongs to a Data and a Secondlist belongs to a Lists.
 * Creating one by hand needs an enclosing object, as in data.new Lists(). Every member is a plain
 * getter or setter with no checks.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKAllGroup {

    /**
     * Null until setData assigns it, unlike the nested lists, which start empty.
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
         * Starts empty, so reading a fresh Data gives an empty list rather than null; setLists can
         * still replace it with null.
         */
        ArrayList<Lists> lists = new ArrayList<>();

        public ArrayList<Lists> getLists() {
            return lists;
        }

        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        public class Lists {
            String fid;
            String forumcolumns;
            String fup;
            /**
             * Held as an int here while Secondlist keeps groupnum as a String, so code that
             * compares or copies values between the two levels must convert.
             */
            int groupnum;
            String membernum;
            String name;
            /**
             * Starts empty like Data.lists, so a group with no subgroups reads as an empty list
             * unless setSecondlist assigns null.
             */
            ArrayList<Secondlist> secondlist = new ArrayList<>();

            public String getFid() {
                return fid;
            }

            public String getForumcolumns() {
                return forumcolumns;
            }

            public String getFup() {
                return fup;
            }

            public int getGroupnum() {
                return groupnum;
            }

            public String getMembernum() {
                return membernum;
            }

            public String getName() {
                return name;
            }

            public ArrayList<Secondlist> getSecondlist() {
                return secondlist;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setForumcolumns(String forumcolumns) {
                this.forumcolumns = forumcolumns;
            }

            public void setFup(String fup) {
                this.fup = fup;
            }

            public void setGroupnum(int groupnum) {
                this.groupnum = groupnum;
            }

            public void setMembernum(String membernum) {
                this.membernum = membernum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSecondlist(ArrayList<Secondlist> secondlist) {
                this.secondlist = secondlist;
            }

            /**
             * Uses the same field names as Lists, but every field is a String and there is no
             * nested list, so the tree is at most two levels deep.
             */
            public class Secondlist {

                String fid;
                String forumcolumns;
                String fup;
                String groupnum;
                String membernum;
                String name;

                public String getFid() {
                    return fid;
                }

                public String getForumcolumns() {
                    return forumcolumns;
                }

                public String getFup() {
                    return fup;
                }

                public String getGroupnum() {
                    return groupnum;
                }

                public String getMembernum() {
                    return membernum;
                }

                public String getName() {
                    return name;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public void setForumcolumns(String forumcolumns) {
                    this.forumcolumns = forumcolumns;
                }

                public void setFup(String fup) {
                    this.fup = fup;
                }

                public void setGroupnum(String groupnum) {
                    this.groupnum = groupnum;
                }

                public void setMembernum(String membernum) {
                    this.membernum = membernum;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
