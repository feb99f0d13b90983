/*
 * Holds a forum directory response as a tree of plain data objects. At the top are a status code
 * and message. A Data node holds a list of Lists entries, each entry holds Subforums, and each
 * Subforums holds Subforum children, which can in turn hold Subforums lists. Every nested type is
 * a non-static inner class, so an instance of one can only be created through an instance of the
 * type that encloses it. Only setName on the two lowest levels does more than read or write one
 * field: it also fills sectionStr when isSection is already true.
 */
package bk.androidreader.domain.bean;

import java.util.ArrayList;

public class BKForums {
    /**
     * Null until setData is called, and getData returns it as is, so callers must handle null.
     */
    Data data;
    String message;
    /**
     * Defaults to 0 when never set, and no method here checks or interprets its value.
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

    /**
     * Non-static inner class, so creating one needs an existing BKForums (for example forums.new
     * Data()), and each instance keeps a reference to that outer object.
     */
    public class Data {
        /**
         * Starts as an empty list, so getLists on a fresh Data returns an empty list rather than
         * null. setLists replaces the reference, and passing null makes getLists return null.
         */
        ArrayList<Lists> lists=new ArrayList<>();

        public ArrayList<Lists> getLists() {
            // Returns the live list, not a copy, so adding or removing entries through it changes
            // this Data.
            return lists;
        }

        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        /**
         * Inner class of Data, so it can only be created through a Data instance, which itself
         * needs a BKForums.
         */
        public class Lists {
            String apptid;
            String fid;
            /**
             * A plain int that is 0 when unset. It is stored as given and is not computed from the
             * size of subforums.
             */
            int forumscount;
            String fup;
            String icon;
            String iconover;
            String message;
            String name;
            String skipurl;
            String title;
            String type;
            /**
             * Starts empty, so getSubforums returns a list rather than null unless setSubforums is
             * given null.
             */
            ArrayList<Subforums> subforums=new ArrayList<>();

            public String getApptid() {
                return apptid;
            }

            public String getFid() {
                return fid;
            }

            public int getForumscount() {
                return forumscount;
            }

            public String getFup() {
                return fup;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconover() {
                return iconover;
            }

            public String getMessage() {
                return message;
            }

            public String getName() {
                return name;
            }

            public String getSkipurl() {
                return skipurl;
            }

            /**
             * Returns the live list, so adding Subforums through it changes this entry directly.
             */
            public ArrayList<Subforums> getSubforums() {
                return subforums;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setApptid(String apptid) {
                this.apptid = apptid;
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

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconover(String iconover) {
                this.iconover = iconover;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSkipurl(String skipurl) {
                this.skipurl = skipurl;
            }

            /**
             * Replaces the whole list reference and accepts null, after which getSubforums returns
             * null.
             */
            public void setSubforums(ArrayList<Subforums> subforums) {
                this.subforums = subforums;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Text fields are either preset or left null. fid through lastsubject start as empty
             * strings, while apptid, iconover, message, skipurl, title and sectionStr start as
             * null, so readers of the latter must guard against null.
             */
            public class Subforums {
                  String fid="";
                  String fup="";
                  String type="";
                  String name="";
                  String threads="";
                  String posts="";
                  String todayposts="";
                  String viewperm="";
                  String description="";
                  String favid="";
                  String icon="";
                  /**
                   * orderid, isfavorite and ispassword are ints that default to 0, and their
                   * getters return them unchanged with no range check.
                   */
                  int orderid;
                  String lastauthor="";
                  String lastsubject="";
                  /**
                   * apptid, message and skipurl are public as well as reachable through their
                   * getters and setters, so they can be changed directly without going through a
                   * setter.
                   */
                  public String apptid;
                  int isfavorite;
                  int ispassword;
                  String iconover;
                  public String message;
                  public String skipurl;
                  String title;
              /**
               * Written only by setName, and only when isSection is true at that moment. Otherwise
               * it stays null or keeps an earlier value.
               */
              public String  sectionStr;
              /**
               * Must be set to true before setName is called for sectionStr to be filled. Setting
               * it afterwards does not copy the name that is already stored.
               */
              public boolean isSection=false;
              /**
               * Public flag that defaults to false. No method in this class reads or writes it.
               */
              public boolean isAD=false;

                /**
                 * Unlike the lists above, this one has no initializer, so getSubforum returns null
                 * until setSubforum is called.
                 */
                ArrayList<Subforum> subforum;

                public String getApptid() {
                    return apptid;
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

                public String getFup() {
                    return fup;
                }

                public String getIcon() {
                    return icon;
                }

                public String getIconover() {
                    return iconover;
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

                public String getMessage() {
                    return message;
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

                public String getSkipurl() {
                    return skipurl;
                }

                public ArrayList<Subforum> getSubforum() {
                    return subforum;
                }

                public String getThreads() {
                    return threads;
                }

                public String getTitle() {
                    return title;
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

                public void setApptid(String apptid) {
                    this.apptid = apptid;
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

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setIconover(String iconover) {
                    this.iconover = iconover;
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

                public void setMessage(String message) {
                    this.message = message;
                }

                /**
                 * Always stores name, and when isSection is already true it also copies the same
                 * value into sectionStr. Example: with isSection true, setName("A") leaves both
                 * name and sectionStr as "A". With isSection false, sectionStr keeps whatever it
                 * held before.
                 */
                public void setName(String name) {
                    if (isSection){
                        this.sectionStr=name;
                    }
                    this.name = name;
                }

                public void setOrderid(int orderid) {
                    this.orderid = orderid;
                }

                public void setPosts(String posts) {
                    this.posts = posts;
                }

                public void setSkipurl(String skipurl) {
                    this.skipurl = skipurl;
                }

                public void setSubforum(ArrayList<Subforum> subforum) {
                    this.subforum = subforum;
                }

                public void setThreads(String threads) {
                    this.threads = threads;
                }

                public void setTitle(String title) {
                    this.title = title;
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

                /**
                 * Inner class of Subforums, reached only through the chain BKForums, Data, Lists,
                 * Subforums. Its own subforums field holds Subforums again, so the tree can nest
                 * as deep as the links that are set.
                 */
                public class Subforum {
                    /**
                     * Public and false by default. As in Subforums, it only affects setName, which
                     * copies the name into sectionStr while this is true.
                     */
                    public  boolean isSection=false;
                    public  String sectionStr;
                    /**
                     * Text fields here start as empty strings, while sectionStr and subforums
                     * start as null.
                     */
                    String fid="";
                    String fup="";
                    String type="";
                    String name="";
                    String threads="";
                    String posts="";
                    String todayposts="";
                    String viewperm="";
                    String description="";
                    String favid="";
                    String icon="";
                    int orderid;
                    String lastauthor="";
                    String lastsubject="";

                    /**
                     * Has no initializer, so getSubforums returns null until setSubforums runs.
                     * Its elements are Subforums objects, each of which needs its own enclosing
                     * Lists instance to be created.
                     */
                    ArrayList<Subforums> subforums;
                    int isfavorite;
                    int ispassword;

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

                    public ArrayList<Subforums> getSubforums() {
                        return subforums;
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

                    /**
                     * Follows the same rule as Subforums.setName: name is always replaced, but
                     * sectionStr only when isSection is true at call time, so set isSection first.
                     */
                    public void setName(String name) {
                        if (isSection){
                            this.sectionStr=name;
                        }
                        this.name = name;
                    }

                    public void setOrderid(int orderid) {
                        this.orderid = orderid;
                    }

                    public void setPosts(String posts) {
                        this.posts = posts;
                    }

                    public void setSubforums(ArrayList<Subforums> subforums) {
                        this.subforums = subforums;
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
