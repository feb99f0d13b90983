/*
 * Holds one thread-view response as nested plain beans: an int status and a message at the top,
 * and a Data object that groups paging numbers, the list entries with their comments, the thread
 * header with its type list, and activity and poll blocks. Every nested type is a non-static inner
 * class, so an instance can only be created through an instance of the class around it, for
 * example view.new Data(), and keeps a hidden reference to that enclosing object. Because Data,
 * Lists, Page and the other directly declared levels implement Serializable, Java serialization of
 * a nested object also writes the chain of enclosing objects it points to. Comments and
 * Threadtypes keep local copies of fields next to their superclass state and write both on each
 * set; the other types only store values through getters and setters.
 */
package bk.androidreader.domain.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level envelope; the three fields keep the Java defaults, 0 for status and null for message
 * and data, until their setters run.
 */
public class BKThreadView implements Serializable {

    int status;
    String message;
    /**
     * Null until setData is called, so any caller that chains getData().getLists() must handle a
     * view whose data was never set.
     */
    Data data;

    /**
     * Because Data is an inner class, each instance is tied to the BKThreadView that created it,
     * and serializing a Data also writes that view. Only lists starts non-null; commontcfg, page,
     * threadacts, threadpolls and threads stay null until their setters run, so a Data that never
     * received a poll block returns null from getThreadpolls.
     */
    public class Data implements Serializable {
        Commontcfg commontcfg;

        /**
         * Starts as an empty list so callers can iterate before anything is set; setLists can
         * still replace it with null or with a list shared elsewhere.
         */
        ArrayList<Lists> lists = new ArrayList<>();

        Page page;
        Threadacts threadacts;
        Threadpolls threadpolls;
        Threads threads;

        /**
         * Holds the fields of one list entry, almost all as strings, together with its own list of
         * Comments. Being an inner class of Data, each entry keeps a reference to the Data it was
         * created from, and through it to the enclosing BKThreadView.
         */
        public class Lists implements Serializable {
            String adminid;
            boolean allowcomment;
            String appinfo;
            String author;
            String authorid;
            String authortitle;

            String avatar;
            String commentcount;
            /**
             * Starts empty rather than null; getComments hands back this same list object, so
             * adding to the returned list changes this entry directly.
             */
            ArrayList<Comments> comments = new ArrayList<>();
            String dateline;


            String fid;
            String first;
            String groupid;
            /**
             * Defaults to the string "0" rather than null, so getIseditenable returns "0" for an
             * entry whose setter was never called, unlike the other string fields, which return
             * null.
             */
            String iseditenable = "0";
            /**
             * Stored as an int, unlike the neighbouring flag-like fields, which are strings; it
             * reads 0 until setIsfavorite is called.
             */
            int isfavorite;
            String isquote;
            String isreply;

            String message;
            String message_tag;
            String number;
            String pid;
            String requesttime;
            String signature;
            /**
             * A String field, separate from the int status of the enclosing BKThreadView; inside
             * Lists the bare name status resolves to this field, not to the outer one.
             */
            String status;

            String subject;


            String tid;
            String useip;
            String warningnumber;

            /**
             * Defaults to 0; it is not part of the string fields and is only read and written
             * through getItemType and setItemType.
             */
            int itemType = 0;

            /**
             * Starts false; its accessors are named isChangeSize and setChangeSize, without the
             * "is" prefix on the setter.
             */
            boolean isChangeSize;

            public String getAdminid() {
                return adminid;
            }

            /**
             * isAllowcomment further down returns the same field, so both accessor styles give the
             * same value.
             */
            public boolean getAllowcomment() {
                return allowcomment;
            }

            public String getAppinfo() {
                return appinfo;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getAuthortitle() {
                return authortitle;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCommentcount() {
                return commentcount;
            }

            /**
             * Returns the stored list itself, not a copy; after setComments(null) this returns
             * null.
             */
            public ArrayList<Comments> getComments() {
                return comments;
            }

            public String getDateline() {
                return dateline;
            }

            public String getFid() {
                return fid;
            }

            public String getFirst() {
                return first;
            }

            public String getGroupid() {
                return groupid;
            }

            public String getIseditenable() {
                return iseditenable;
            }

            public int getIsfavorite() {
                return isfavorite;
            }

            public String getIsquote() {
                return isquote;
            }

            public String getIsreply() {
                return isreply;
            }

            public int getItemType() {
                return itemType;
            }

            public String getMessage() {
                return message;
            }

            public String getMessage_tag() {
                return message_tag;
            }

            public String getNumber() {
                return number;
            }

            public String getPid() {
                return pid;
            }

            public String getRequesttime() {
                return requesttime;
            }

            public String getSignature() {
                return signature;
            }

            public String getStatus() {
                return status;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }

            public String getUseip() {
                return useip;
            }

            public String getWarningnumber() {
                return warningnumber;
            }

            /**
             * Second accessor for allowcomment; it and getAllowcomment always agree because both
             * read the one field.
             */
            public boolean isAllowcomment() {
                return allowcomment;
            }

            public void setAdminid(String adminid) {
                this.adminid = adminid;
            }

            public void setAllowcomment(boolean allowcomment) {
                this.allowcomment = allowcomment;
            }

            public void setAppinfo(String appinfo) {
                this.appinfo = appinfo;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setAuthorid(String authorid) {
                this.authorid = authorid;
            }

            public void setAuthortitle(String authortitle) {
                this.authortitle = authortitle;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public boolean isChangeSize() {
                return isChangeSize;
            }

            public void setChangeSize(boolean changeSize) {
                isChangeSize = changeSize;
            }

            public void setCommentcount(String commentcount) {
                this.commentcount = commentcount;
            }

            /**
             * Stores the given list reference as is; later changes to that list by the caller show
             * up in this entry.
             */
            public void setComments(ArrayList<Comments> comments) {
                this.comments = comments;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setFirst(String first) {
                this.first = first;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public void setIseditenable(String iseditenable) {
                this.iseditenable = iseditenable;
            }

            public void setIsfavorite(int isfavorite) {
                this.isfavorite = isfavorite;
            }

            public void setIsquote(String isquote) {
                this.isquote = isquote;
            }

            public void setIsreply(String isreply) {
                this.isreply = isreply;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setMessage_tag(String message_tag) {
                this.message_tag = message_tag;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setRequesttime(String requesttime) {
                this.requesttime = requesttime;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setUseip(String useip) {
                this.useip = useip;
            }

            public void setWarningnumber(String warningnumber) {
                this.warningnumber = warningnumber;
            }

            /**
             * Keeps its own copies of id, author, authorid, dateline, comment, score and avatar
             * next to whatever BKComments stores. Each overridden getter returns the local copy
             * and each overridden setter writes both the local copy and the superclass through
             * super, so the two agree as long as values go through these setters. A value the
             * superclass receives any other way, such as its own constructor, is not seen by these
             * getters unless copied in, which is what the Parcel constructor does.
             */
            public class Comments extends BKComments {
                /**
                 * Leaves every local copy at its empty-string default, so each getter returns ""
                 * until the matching setter runs, whatever the superclass holds.
                 */
                public Comments() {
                }

                /**
                 * Passes the Parcel to the superclass, then copies the values the superclass read
                 * into the local shadow fields so the overridden getters return them.
                 */
                public Comments(Parcel source) {
                    super(source);
                    // Uses super.getX rather than getX because the overrides would return the
                    // local fields, which at this point still hold the defaults: Java runs the
                    // field initializers below after super(source) returns and before this body,
                    // so these assignments must come last to overwrite them. For example, if the
                    // parcel gives the superclass an id of "42", id is "" right after the
                    // initializers and "42" after this line.
                    this.id = super.getId();
                    this.author = super.getAuthor();
                    this.authorid = super.getAuthorid();
                    this.dateline = super.getDateline();
                    this.comment = super.getComment();
                    this.score = super.getScore();
                    this.avatar = super.getAvatar();
                }

                /**
                 * Inside Comments these names refer to these fields, not to the same-named author,
                 * authorid, dateline or avatar of the enclosing Lists entry; they start as ""
                 * rather than null, so the getters never return null unless a setter stores null.
                 */
                String id = "";
                String author = "";
                String authorid = "";
                String dateline = "";
                String comment = "";
                String score = "";
                String avatar = "";

                /**
                 * Each overridden getter below reads only the local copy, so the superclass value
                 * is reachable only through super inside this class.
                 */
                @Override
                public String getAuthor() {
                    return author;
                }

                @Override
                public String getAuthorid() {
                    return authorid;
                }

                @Override
                public String getAvatar() {
                    return avatar;
                }

                @Override
                public String getComment() {
                    return comment;
                }

                @Override
                public String getDateline() {
                    return dateline;
                }

                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getScore() {
                    return score;
                }

                /**
                 * setAuthor and setId write the superclass first and the local copy second; the
                 * other setters here write the local copy first, but each one ends with both
                 * holding the same value.
                 */
                @Override
                public void setAuthor(String author) {
                    super.setAuthor(author);
                    this.author = author;
                }

                @Override
                public void setAuthorid(String authorid) {
                    this.authorid = authorid;
                    super.setAuthorid(authorid);
                }

                @Override
                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                    super.setAvatar(avatar);
                }

                @Override
                public void setComment(String comment) {
                    this.comment = comment;
                    super.setComment(comment);
                }

                @Override
                public void setDateline(String dateline) {
                    this.dateline = dateline;
                    super.setDateline(dateline);
                }

                @Override
                public void setId(String id) {
                    super.setId(id);
                    this.id = id;
                }

                @Override
                public void setScore(String score) {
                    this.score = score;
                    super.setScore(score);
                }
            }

        }//lists

        /**
         * Paging numbers for the list; page defaults to 1 while max_page, size and total default
         * to 0, so a Page that was never filled reports page 1 with max_page 0 and total 0.
         */
        public class Page implements Serializable {
            int max_page;
            /**
             * The only non-zero default in Page, so getPage returns 1 before setPage is called.
             */
            int page = 1;
            int size;
            int total;

            public int getMax_page() {
                return max_page;
            }

            public int getPage() {
                return page;
            }

            public int getSize() {
                return size;
            }

            public int getTotal() {
                return total;
            }

            public void setMax_page(int max_page) {
                this.max_page = max_page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * Three string values with no defaults; every getter returns null until its setter runs.
         */
        public class Commontcfg implements Serializable {
            String firstpost;
            String number;
            String postself;

            public String getFirstpost() {
                return firstpost;
            }

            public String getNumber() {
                return number;
            }

            public String getPostself() {
                return postself;
            }

            public void setFirstpost(String firstpost) {
                this.firstpost = firstpost;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPostself(String postself) {
                this.postself = postself;
            }
        }

        /**
         * Header fields for the thread itself. authorid defaults to an empty string and
         * requiredtype to "0", so those two getters return non-null values unless a setter stores
         * null; every other string field starts as null.
         */
        public class Threads implements Serializable {
            //activity
            String activityisover;
            String activitystatus;
            String author;
            String authorid = "";
            String closed;
            String favid;
            String fid;
            String fname;
            String ismoderator;
            String replies;

            String requiredtype = "0";

            String special;

            String subject;
            String threadtype;
            /**
             * Starts empty; getThreadtypes returns this same list object, and setThreadtypes
             * replaces it with the caller's list without copying.
             */
            ArrayList<Threadtypes> threadtypes = new ArrayList<>();

            String tid;
            String typeid;
            String views;

            /**
             * Keeps local icon, id and name fields beside BKThreadtypes. The getters read only
             * these local fields, which start null and are written only by the setters below, so a
             * value the superclass holds from construction is not returned until the matching
             * setter runs; each setter writes the superclass first and the local field second.
             */
            public class Threadtypes extends BKThreadtypes {
                String icon;
                String id;

                String name;

                @Override
                public String getIcon() {
                    return icon;
                }

                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getName() {
                    return name;
                }

                @Override
                public void setIcon(String icon) {
                    super.setIcon(icon);
                    this.icon = icon;
                }

                @Override
                public void setId(String id) {
                    super.setId(id);
                    this.id = id;
                }

                @Override
                public void setName(String name) {
                    super.setName(name);
                    this.name = name;
                }
            }

            public String getActivityisover() {
                return activityisover;
            }

            public String getActivitystatus() {
                return activitystatus;
            }

            public String getAuthor() {
                return author;
            }

            /**
             * Returns "" rather than null for a header whose authorid was never set, because of
             * the field default above.
             */
            public String getAuthorid() {
                return authorid;
            }

            public String getClosed() {
                return closed;
            }

            public String getFavid() {
                return favid;
            }

            public String getFid() {
                return fid;
            }

            public String getFname() {
                return fname;
            }

            public String getIsmoderator() {
                return ismoderator;
            }

            public String getReplies() {
                return replies;
            }

            /**
             * Returns "0" when setRequiredtype was never called, because of the field default.
             */
            public String getRequiredtype() {
                return requiredtype;
            }

            public String getSpecial() {
                return special;
            }

            public String getSubject() {
                return subject;
            }

            public String getThreadtype() {
                return threadtype;
            }

            /**
             * Returns the live list, so changes made through the result affect this header.
             */
            public ArrayList<Threadtypes> getThreadtypes() {
                return threadtypes;
            }

            public String getTid() {
                return tid;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getViews() {
                return views;
            }

            public void setActivityisover(String activityisover) {
                this.activityisover = activityisover;
            }

            public void setActivitystatus(String activitystatus) {
                this.activitystatus = activitystatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setAuthorid(String authorid) {
                this.authorid = authorid;
            }

            public void setClosed(String closed) {
                this.closed = closed;
            }

            public void setFavid(String favid) {
                this.favid = favid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setIsmoderator(String ismoderator) {
                this.ismoderator = ismoderator;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public void setRequiredtype(String requiredtype) {
                this.requiredtype = requiredtype;
            }

            public void setSpecial(String special) {
                this.special = special;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setThreadtype(String threadtype) {
                this.threadtype = threadtype;
            }

            /**
             * Stores the reference as given; passing null makes getThreadtypes return null
             * afterwards.
             */
            public void setThreadtypes(ArrayList<Threadtypes> threadtypes) {
                this.threadtypes = threadtypes;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public void setViews(String views) {
                this.views = views;
            }
        }

        /**
         * Flat set of sixteen string fields with plain accessors and no defaults, so a Threadacts
         * that was created but never filled returns null from every getter.
         */
        public class Threadacts implements Serializable {
            String applynumber;
            String classname;
            String cost;
            String credit;
            String expiration;
            String gender;
            String isovertime;
            String joinnumber;
            String joinurl;
            String number;
            String overnumber;
            String place;
            String starttimefrom;
            String starttimeto;
            String status;
            String thumb;

            public String getApplynumber() {
                return applynumber;
            }

            public String getClassname() {
                return classname;
            }

            public String getCost() {
                return cost;
            }

            public String getCredit() {
                return credit;
            }

            public String getExpiration() {
                return expiration;
            }

            public String getGender() {
                return gender;
            }

            public String getIsovertime() {
                return isovertime;
            }

            public String getJoinnumber() {
                return joinnumber;
            }

            public String getJoinurl() {
                return joinurl;
            }

            public String getNumber() {
                return number;
            }

            public String getOvernumber() {
                return overnumber;
            }

            public String getPlace() {
                return place;
            }

            public String getStarttimefrom() {
                return starttimefrom;
            }

            public String getStarttimeto() {
                return starttimeto;
            }

            public String getStatus() {
                return status;
            }

            public String getThumb() {
                return thumb;
            }

            public void setApplynumber(String applynumber) {
                this.applynumber = applynumber;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public void setExpiration(String expiration) {
                this.expiration = expiration;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setIsovertime(String isovertime) {
                this.isovertime = isovertime;
            }

            public void setJoinnumber(String joinnumber) {
                this.joinnumber = joinnumber;
            }

            public void setJoinurl(String joinurl) {
                this.joinurl = joinurl;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setOvernumber(String overnumber) {
                this.overnumber = overnumber;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setStarttimefrom(String starttimefrom) {
                this.starttimefrom = starttimefrom;
            }

            public void setStarttimeto(String starttimeto) {
                this.starttimeto = starttimeto;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;

            }

        }

        /**
         * Poll block: ten string fields plus an options list. Only the list has a default, so each
         * string getter returns null until set while getOptions starts with an empty list.
         */
        public class Threadpolls implements Serializable {
            String expiration;
            String maxchoices;
            String multiple;
            String myselect;
            String mystatus;
            /**
             * Starts empty; getOptions returns this same list and setOptions swaps in the caller's
             * list by reference.
             */
            ArrayList<Options> options = new ArrayList<>();
            String overdatestr;
            String overt;
            String statusmsg;
            String visible;
            String voterscount;

            /**
             * One poll option; every field is a string except selected, a boolean that starts
             * false and is read through isSelected. selected and myselect are separate fields, and
             * setting one does not change the other.
             */
            public class Options implements Serializable {

                String color;

                String displayorder;

                String myselect;
                String percent;
                String polloption;
                String polloptionid;

                /**
                 * Plain boolean, so a new option reads false from isSelected until
                 * setSelected(true) is called.
                 */
                boolean selected;

                String votes;
                String width;

                public String getColor() {
                    return color;
                }

                public String getDisplayorder() {
                    return displayorder;
                }

                public String getMyselect() {
                    return myselect;
                }

                public String getPercent() {
                    return percent;
                }

                public String getPolloption() {
                    return polloption;
                }

                public String getPolloptionid() {
                    return polloptionid;
                }

                public String getVotes() {
                    return votes;
                }

                public String getWidth() {
                    return width;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setDisplayorder(String displayorder) {
                    this.displayorder = displayorder;
                }

                public void setMyselect(String myselect) {
                    this.myselect = myselect;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                public void setPolloption(String polloption) {
                    this.polloption = polloption;
                }

                public void setPolloptionid(String polloptionid) {
                    this.polloptionid = polloptionid;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public void setVotes(String votes) {
                    this.votes = votes;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }

            public String getExpiration() {
                return expiration;
            }

            public String getMaxchoices() {
                return maxchoices;
            }

            public String getMultiple() {
                return multiple;
            }

            public String getMyselect() {
                return myselect;
            }

            public String getMystatus() {
                return mystatus;
            }

            /**
             * Returns the live list, not a copy, so adding or removing options through the result
             * changes this poll.
             */
            public ArrayList<Options> getOptions() {
                return options;
            }

            public String getOverdatestr() {
                return overdatestr;
            }

            public String getOvert() {
                return overt;
            }

            public String getStatusmsg() {
                return statusmsg;
            }

            public String getVisible() {
                return visible;
            }

            public String getVoterscount() {
                return voterscount;
            }

            public void setExpiration(String expiration) {
                this.expiration = expiration;
            }

            public void setMaxchoices(String maxchoices) {
                this.maxchoices = maxchoices;
            }

            public void setMultiple(String multiple) {
                this.multiple = multiple;
            }

            public void setMyselect(String myselect) {
                this.myselect = myselect;
            }

            public void setMystatus(String mystatus) {
                this.mystatus = mystatus;
            }

            /**
             * Stores the reference as given; passing null makes getOptions return null afterwards.
             */
            public void setOptions(ArrayList<Options> options) {
                this.options = options;
            }

            public void setOverdatestr(String overdatestr) {
                this.overdatestr = overdatestr;
            }

            public void setOvert(String overt) {
                this.overt = overt;
            }

            public void setStatusmsg(String statusmsg) {
                this.statusmsg = statusmsg;
            }

            public void setVisible(String visible) {
                this.visible = visible;
            }

            public void setVoterscount(String voterscount) {
                this.voterscount = voterscount;
            }
        }

        /**
         * These getters return the stored references directly; apart from getLists, each may
         * return null if its setter was never called.
         */
        public Commontcfg getCommontcfg() {
            return commontcfg;
        }

        /**
         * Returns the same list object that setLists stored or that the field initializer created,
         * so edits through the result change this Data.
         */
        public ArrayList<Lists> getLists() {
            return lists;
        }

        public Page getPage() {
            return page;
        }

        public Threadacts getThreadacts() {
            return threadacts;
        }

        public Threadpolls getThreadpolls() {
            return threadpolls;
        }

        public Threads getThreads() {
            return threads;
        }

        public void setCommontcfg(Commontcfg commontcfg) {
            this.commontcfg = commontcfg;
        }

        /**
         * Stores the reference without copying; passing null makes getLists return null
         * afterwards, and a list shared with other code stays shared.
         */
        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        /**
         * Replacing Page here means the old Page's values are no longer reachable from this Data;
         * passing null makes getPage return null.
         */
        public void setPage(Page page) {
            this.page = page;
        }

        public void setThreadacts(Threadacts threadacts) {
            this.threadacts = threadacts;
        }

        public void setThreadpolls(Threadpolls threadpolls) {
            this.threadpolls = threadpolls;
        }

        public void setThreads(Threads threads) {
            this.threads = threads;
        }
    }

    /**
     * Null until setData runs; callers reading nested values must check it first.
     */
    public Data getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Reads 0 until setStatus is called, since status is a primitive int with no initializer.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Stores the given Data as is; a Data created through a different BKThreadView keeps its
     * hidden reference to that other view, not to this one, and serialization follows that
     * reference.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
