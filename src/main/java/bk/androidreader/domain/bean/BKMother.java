/*
 * Holds a forum group response as a four-level tree: a Data node lists Lists entries, each entry
 * lists Groups, and each Groups holds Subforums records. Every list field starts empty, so walking
 * lists, groups and subforums on fresh objects finds empty lists rather than null. Every nested
 * type is a non-static inner class, so building the tree needs each parent instance first, as in
 * data.new Lists(). All methods simply read or write a single field.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKMother {
    /**
     * Null until setData is called, and getData returns it unchanged, so callers must check for
     * null.
     */
    Data data;
    String message;
    /**
     * Is 0 by default, and no method here checks or interprets it.
     */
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
         * Starts empty. getLists returns this live list, so changes made through it affect this
         * Data.
         */
        ArrayList<Lists> lists=new ArrayList<>();

        public ArrayList<Lists> getLists() {
            return lists;
        }

        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        public class Lists {
            String fid;
            /**
             * A stored int that is 0 when unset. It is not computed from the size of groups.
             */
            int forumscount;
            String fup;
            String name;
            String type;
            /**
             * Empty by default. setGroups swaps the whole reference and accepts null, after which
             * getGroups returns null.
             */
            ArrayList<Groups> groups=new ArrayList<>();

            public String getFid() {
                return fid;
            }

            public int getForumscount() {
                return forumscount;
            }

            public String getFup() {
                return fup;
            }

            public ArrayList<Groups> getGroups() {
                return groups;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setForumscount(int forumscount) {
                this.forumscount = forumscount;
            }

            public void setFup(String fup) {
                this.fup = fup;
            }

            public void setGroups(ArrayList<Groups> groups) {
                this.groups = groups;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Inner class of Lists, so creating one requires a Lists instance, as in entry.new
             * Groups().
             */
            public class Groups {
                 String name;
                /**
                 * Starts empty, so getSubforums returns a list rather than null until setSubforums
                 * replaces it.
                 */
                ArrayList<Subforums> subforums=new ArrayList<>();

                public String getName() {
                    return name;
                }

                public ArrayList<Subforums> getSubforums() {
                    return subforums;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSubforums(ArrayList<Subforums> subforums) {
                    this.subforums = subforums;
                }

                /**
                 * Unlike the Subforums in BKForums, none of these fields has an initializer. Text
                 * fields start as null and int fields as 0, so callers must null-check every
                 * string getter.
                 */
                public class Subforums {
                    String description;
                    String favid;
                    String fid;
                    String fup;
                    /**
                     * Exists only at this level and is stored as given. Nothing here ties it to
                     * the enclosing Groups.
                     */
                    String groupid;
                    String icon;
                    /**
                     * isfavorite, ispassword and orderid are plain ints that default to 0 and are
                     * returned unchanged.
                     */
                    int isfavorite;
                    int ispassword;
                    String lastauthor;
                    String lastsubject;
                    String name;
                    int orderid;
                    String posts;
                    String threads;
                    String todayposts;
                    String type;
                    String viewperm;

                    public String getDescription() {
                        return description;
                    }

                    public String getFavid() {
                        return favid;
                    }

                    public String getFid() {
                        return fid;
                    }

                    public String getFup() {
                        return fup;
                    }

                    public String getGroupid() {
                        return groupid;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public int getIsfavorite() {
                        return isfavorite;
                    }

                    public int getIspassword() {
                        return ispassword;
                    }

                    public String getLastauthor() {
                        return lastauthor;
                    }

                    public String getLastsubject() {
                        return lastsubject;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getOrderid() {
                        return orderid;
                    }

                    public String getPosts() {
                        return posts;
                    }

                    public String getThreads() {
                        return threads;
                    }

                    public String getTodayposts() {
                        return todayposts;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getViewperm() {
                        return viewperm;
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

                    public void setFup(String fup) {
                        this.fup = fup;
                    }

                    public void setGroupid(String groupid) {
                        this.groupid = groupid;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public void setIsfavorite(int isfavorite) {
                        this.isfavorite = isfavorite;
                    }

                    public void setIspassword(int ispassword) {
                        this.ispassword = ispassword;
                    }

                    public void setLastauthor(String lastauthor) {
                        this.lastauthor = lastauthor;
                    }

                    public void setLastsubject(String lastsubject) {
                        this.lastsubject = lastsubject;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setOrderid(int orderid) {
                        this.orderid = orderid;
                    }

                    public void setPosts(String posts) {
                        this.posts = posts;
                    }

                    public void setThreads(String threads) {
                        this.threads = threads;
                    }

                    public void setTodayposts(String todayposts) {
                        this.todayposts = todayposts;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setViewperm(String viewperm) {
                        this.viewperm = viewperm;
                    }
                }
            }
        }
    }
}
