/*
 * Holds one parsed thread-view response as plain mutable beans: an envelope with an int status, a
 * message and a Data payload, and under Data one object each for the thread header, activity,
 * poll, comment settings and paging, plus the list of posts. Every nested class is a non-static
 * inner class, so each instance belongs to an enclosing instance and must be created from one (for
 * example data.new Page()), and Java serialization writes that enclosing object along with it.
 * Nothing here validates or converts values: setters store what they receive and getters hand back
 * the same references, including the live lists, so that state is shared with whoever holds them.
 */
package bk.androidreader.domain.bean;

import androidx.annotation.Nullable;

import bk.androidreader.gad.GAdConfigBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Envelope of the response; data stays null until setData runs, so callers must check it before
 * reaching into the payload.
 */
public class BKViewThread implements Serializable
{
    Data data;
    String message;
    /**
     * An int, so an unset status reads as 0; the String status fields in Threadacts and Lists are
     * separate and never copied from or compared with this one.
     */
    int status;

    public Data getData()
    {
        return this.data;
    }

    public String getMessage()
    {
        return this.message;
    }

    public int getStatus()
    {
        return this.status;
    }

    /**
     * Replaces the whole payload; nested objects fetched earlier from the old Data stay tied to
     * that old instance and do not follow the new one.
     */
    public void setData(Data paramData)
    {
        this.data = paramData;
    }

    public void setMessage(String paramString)
    {
        this.message = paramString;
    }

    public void setStatus(int paramInt)
    {
        this.status = paramInt;
    }

    /**
     * Payload of the response. As an inner class of BKViewThread it needs an enclosing
     * BKViewThread to be created, and each bean nested under it in turn needs a Data.
     */
    public class Data
            implements Serializable
    {
        /**
         * Unlike lists, these object fields start null and stay null until their setters run, so
         * each matching getter below can return null.
         */
        Commontcfg commontcfg;
        /**
         * Starts as an empty list rather than null, so getLists() on a fresh Data returns a list
         * of size 0; setLists can still put null or any other list in its place.
         */
        ArrayList<Lists> lists = new ArrayList();
        Page page;
        Threadacts threadacts;
        Threadpolls threadpolls;
        Threads threads;

        public Data()
        {
        }

        public Commontcfg getCommontcfg()
        {
            return this.commontcfg;
        }

        /**
         * Returns the stored list itself, not a copy: adding or removing entries through the
         * result changes this Data directly.
         */
        public ArrayList<Lists> getLists()
        {
            return this.lists;
        }

        public Page getPage()
        {
            return this.page;
        }

        public Threadacts getThreadacts()
        {
            return this.threadacts;
        }

        public Threadpolls getThreadpolls()
        {
            return this.threadpolls;
        }

        public Threads getThreads()
        {
            return this.threads;
        }

        public void setCommontcfg(Commontcfg paramCommontcfg)
        {
            this.commontcfg = paramCommontcfg;
        }

        /**
         * Keeps the caller's list as is, so later changes to it on either side are seen by both;
         * passing null replaces the empty default with null.
         */
        public void setLists(ArrayList<Lists> paramArrayList)
        {
            this.lists = paramArrayList;
        }

        public void setPage(Page paramPage)
        {
            this.page = paramPage;
        }

        public void setThreadacts(Threadacts paramThreadacts)
        {
            this.threadacts = paramThreadacts;
        }

        public void setThreadpolls(Threadpolls paramThreadpolls)
        {
            this.threadpolls = paramThreadpolls;
        }

        public void setThreads(Threads paramThreads)
        {
            this.threads = paramThreads;
        }

        /**
         * Activity block of the thread. Every field, counts and times included, is a String kept
         * exactly as supplied, so arithmetic or date handling needs parsing by the caller, and any
         * field never set returns null.
         */
        public class Threadacts
                implements Serializable
        {
            /**
             * Count-like values such as applynumber, joinnumber, number and overnumber are
             * Strings, so comparing them as text puts "10" before "9"; parse them to numbers
             * before ordering or adding.
             */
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
            /**
             * starttimefrom and starttimeto are independent Strings; nothing here checks that one
             * comes before the other or that either is present.
             */
            String starttimefrom;
            String starttimeto;
            /**
             * A String, unlike the int status on the envelope; the two are never linked.
             */
            String status;
            String thumb;

            public Threadacts()
            {
            }

            public String getApplynumber()
            {
                return this.applynumber;
            }

            public String getClassname()
            {
                return this.classname;
            }

            public String getCost()
            {
                return this.cost;
            }

            public String getCredit()
            {
                return this.credit;
            }

            public String getExpiration()
            {
                return this.expiration;
            }

            public String getGender()
            {
                return this.gender;
            }

            public String getIsovertime()
            {
                return this.isovertime;
            }

            public String getJoinnumber()
            {
                return this.joinnumber;
            }

            public String getJoinurl()
            {
                return this.joinurl;
            }

            public String getNumber()
            {
                return this.number;
            }

            public String getOvernumber()
            {
                return this.overnumber;
            }

            public String getPlace()
            {
                return this.place;
            }

            public String getStarttimefrom()
            {
                return this.starttimefrom;
            }

            public String getStarttimeto()
            {
                return this.starttimeto;
            }

            public String getStatus()
            {
                return this.status;
            }

            public String getThumb()
            {
                return this.thumb;
            }

            public void setApplynumber(String paramString)
            {
                this.applynumber = paramString;
            }

            public void setClassname(String paramString)
            {
                this.classname = paramString;
            }

            public void setCost(String paramString)
            {
                this.cost = paramString;
            }

            public void setCredit(String paramString)
            {
                this.credit = paramString;
            }

            public void setExpiration(String paramString)
            {
                this.expiration = paramString;
            }

            public void setGender(String paramString)
            {
                this.gender = paramString;
            }

            public void setIsovertime(String paramString)
            {
                this.isovertime = paramString;
            }

            public void setJoinnumber(String paramString)
            {
                this.joinnumber = paramString;
            }

            public void setJoinurl(String paramString)
            {
                this.joinurl = paramString;
            }

            public void setNumber(String paramString)
            {
                this.number = paramString;
            }

            public void setOvernumber(String paramString)
            {
                this.overnumber = paramString;
            }

            public void setPlace(String paramString)
            {
                this.place = paramString;
            }

            public void setStarttimefrom(String paramString)
            {
                this.starttimefrom = paramString;
            }

            public void setStarttimeto(String paramString)
            {
                this.starttimeto = paramString;
            }

            public void setStatus(String paramString)
            {
                this.status = paramString;
            }

            public void setThumb(String paramString)
            {
                this.thumb = paramString;
            }
        }

        /**
         * Adds no fields or methods of its own beyond BKThreadDetailVoteBean; it and its inner
         * Options only place those base types under Data.
         */
        public class Threadpolls
                extends BKThreadDetailVoteBean
        {
            public Threadpolls()
            {
            }

            /**
             * As an inner class of Threadpolls, an Options can only be created from an existing
             * Threadpolls, as threadpolls.new Options().
             */
            public class Options
                    extends BKThreadDetailVoteOptionBean
            {
                public Options()
                {
                }
            }
        }

        /**
         * Header of the viewed thread. authorid and requiredtype start with non-null text and
         * threadtypes starts as an empty list; every other field is null until its setter runs.
         */
        public class Threads
                implements Serializable
        {
            /**
             * activityisover and activitystatus are String flags on this header; Threadacts keeps
             * its own isovertime and status, and nothing here keeps the two sets in step.
             */
            String activityisover;
            String activitystatus;
            String author;
            /**
             * Defaults to the empty string, so getAuthorid().equals(other) on a fresh object
             * returns false instead of throwing.
             */
            String authorid = "";
            String closed;
            String favid;
            String fid;
            String fname;
            String ismoderator;
            /**
             * replies and views are Strings, so bumping a count means parsing, e.g.
             * Integer.parseInt("41") + 1 and storing "42"; a null or non-numeric value makes
             * parseInt throw NumberFormatException.
             */
            String replies;
            /**
             * Defaults to the text "0" rather than null, so an object whose setter is never called
             * reports "0".
             */
            String requiredtype = "0";
            String special;
            String subject;
            /**
             * Starts empty; getThreadtypes returns this same list and setThreadtypes replaces it,
             * possibly with null.
             */
            ArrayList<Threadtypes> threadtypes = new ArrayList();
            /**
             * threadtype (one String) and threadtypes (a list) are separate fields with separate
             * accessors; setting one leaves the other unchanged.
             */
            String threadtype;
            String tid;
            String typeid;
            String views;

            public Threads()
            {
            }

            public String getActivityisover()
            {
                return this.activityisover;
            }

            public String getActivitystatus()
            {
                return this.activitystatus;
            }

            public String getAuthor()
            {
                return this.author;
            }

            public String getAuthorid()
            {
                return this.authorid;
            }

            public String getClosed()
            {
                return this.closed;
            }

            public String getFavid()
            {
                return this.favid;
            }

            public String getFid()
            {
                return this.fid;
            }

            public String getFname()
            {
                return this.fname;
            }

            public String getIsmoderator()
            {
                return this.ismoderator;
            }

            public String getReplies()
            {
                return this.replies;
            }

            public String getRequiredtype()
            {
                return this.requiredtype;
            }

            public String getSpecial()
            {
                return this.special;
            }

            public String getSubject()
            {
                return this.subject;
            }

            public String getThreadtype()
            {
                return this.threadtype;
            }

            public ArrayList<Threadtypes> getThreadtypes()
            {
                return this.threadtypes;
            }

            public String getTid()
            {
                return this.tid;
            }

            public String getTypeid()
            {
                return this.typeid;
            }

            public String getViews()
            {
                return this.views;
            }

            public void setActivityisover(String paramString)
            {
                this.activityisover = paramString;
            }

            public void setActivitystatus(String paramString)
            {
                this.activitystatus = paramString;
            }

            public void setAuthor(String paramString)
            {
                this.author = paramString;
            }

            public void setAuthorid(String paramString)
            {
                this.authorid = paramString;
            }

            public void setClosed(String paramString)
            {
                this.closed = paramString;
            }

            public void setFavid(String paramString)
            {
                this.favid = paramString;
            }

            public void setFid(String paramString)
            {
                this.fid = paramString;
            }

            public void setFname(String paramString)
            {
                this.fname = paramString;
            }

            public void setIsmoderator(String paramString)
            {
                this.ismoderator = paramString;
            }

            public void setReplies(String paramString)
            {
                this.replies = paramString;
            }

            public void setRequiredtype(String paramString)
            {
                this.requiredtype = paramString;
            }

            public void setSpecial(String paramString)
            {
                this.special = paramString;
            }

            public void setSubject(String paramString)
            {
                this.subject = paramString;
            }

            public void setThreadtype(String paramString)
            {
                this.threadtype = paramString;
            }

            public void setThreadtypes(ArrayList<Threadtypes> paramArrayList)
            {
                this.threadtypes = paramArrayList;
            }

            public void setTid(String paramString)
            {
                this.tid = paramString;
            }

            public void setTypeid(String paramString)
            {
                this.typeid = paramString;
            }

            public void setViews(String paramString)
            {
                this.views = paramString;
            }

            /**
             * Adds nothing to BKThreadtypes; as an inner class of Threads, each instance needs a
             * Threads to be created from.
             */
            public class Threadtypes
                    extends BKThreadtypes
            {
                public Threadtypes()
                {
                }
            }
        }

        /**
         * Three String settings with no defaults, so each getter returns null until the matching
         * setter runs.
         */
        public class Commontcfg
                implements Serializable
        {
            String firstpost;
            String number;
            String postself;

            public Commontcfg()
            {
            }

            public String getFirstpost()
            {
                return this.firstpost;
            }

            public String getNumber()
            {
                return this.number;
            }

            public String getPostself()
            {
                return this.postself;
            }

            public void setFirstpost(String paramString)
            {
                this.firstpost = paramString;
            }

            public void setNumber(String paramString)
            {
                this.number = paramString;
            }

            public void setPostself(String paramString)
            {
                this.postself = paramString;
            }
        }

        /**
         * One entry of Data.lists. It mixes plain String fields with a few typed ones: two
         * booleans, two ints besides itemType, a list of Comments, a Style and a nullable adTag of
         * type GAdConfigBean.Data.Pages.AdTags.
         */
        public class Lists
                implements Serializable
        {
            /**
             * May be null: setAdTag accepts null and getAdTag passes it on, so callers must check
             * before use.
             */
            @Nullable
            GAdConfigBean.Data.Pages.AdTags adTag;
            String adUnitId;
            int adUnitIndex;
            String adminid;
            /**
             * Read through both getAllowcomment() and isAllowcomment(), which return this same
             * field; defaults to false.
             */
            boolean allowcomment;
            String appinfo;
            String author;
            String authorid;
            String authortitle;
            String avatar;
            /**
             * Initialised in the constructor rather than here; getComments returns this live list.
             */
            ArrayList<Comments> comments;
            String commentcount;
            String dateline;
            String editnote;
            String fid;
            String first;
            String groupid;
            /**
             * Read via isChangeSize() and written via setChangeSize(); defaults to false.
             */
            boolean isChangeSize;
            /**
             * An int, unlike the String flags such as isquote and isreply, so it defaults to 0
             * rather than null.
             */
            int isfavorite;
            String iseditenable;
            String isquote;
            String isreply;
            int itemType;
            String message_login;
            String message_tag;
            String number;
            String pid;
            String requesttime;
            String signature;
            String status;
            Style style;
            String subject;
            String tid;
            String useip;
            String warningnumber;

            /**
             * Sets the only non-default starting values: an empty comments list and iseditenable
             * as "0"; itemType is set to 0, the same as its int default. All other fields keep
             * Java defaults (null, false or 0).
             */
            public Lists()
            {
                this.comments = new ArrayList();
                this.iseditenable = "0";
                this.itemType = 0;
            }

            public GAdConfigBean.Data.Pages.AdTags getAdTag()
            {
                return this.adTag;
            }

            public String getAdUnitId()
            {
                return this.adUnitId;
            }

            public String getAdminid()
            {
                return this.adminid;
            }

            public boolean getAllowcomment()
            {
                return this.allowcomment;
            }

            public String getAppinfo()
            {
                return this.appinfo;
            }

            public String getAuthor()
            {
                return this.author;
            }

            public String getAuthorid()
            {
                return this.authorid;
            }

            public String getAuthortitle()
            {
                return this.authortitle;
            }

            public String getAvatar()
            {
                return this.avatar;
            }

            public String getCommentcount()
            {
                return this.commentcount;
            }

            /**
             * Returns the live list; appending a comment through it changes this entry directly.
             */
            public ArrayList<Comments> getComments()
            {
                return this.comments;
            }

            public String getDateline()
            {
                return this.dateline;
            }

            public String getEditnote()
            {
                return this.editnote;
            }

            public String getFid()
            {
                return this.fid;
            }

            public String getFirst()
            {
                return this.first;
            }

            public String getGroupid()
            {
                return this.groupid;
            }

            public String getIseditenable()
            {
                return this.iseditenable;
            }

            public int getIsfavorite()
            {
                return this.isfavorite;
            }

            public String getIsquote()
            {
                return this.isquote;
            }

            public String getIsreply()
            {
                return this.isreply;
            }

            public int getItemType()
            {
                return this.itemType;
            }

            public String getMessage_login()
            {
                return this.message_login;
            }

            public String getMessage_tag()
            {
                return this.message_tag;
            }

            public String getNumber()
            {
                return this.number;
            }

            public String getPid()
            {
                return this.pid;
            }

            public String getRequesttime()
            {
                return this.requesttime;
            }

            public String getSignature()
            {
                return this.signature;
            }

            public String getStatus()
            {
                return this.status;
            }

            public Style getStyle()
            {
                return this.style;
            }

            public String getSubject()
            {
                return this.subject;
            }

            public String getTid()
            {
                return this.tid;
            }

            public String getUseip()
            {
                return this.useip;
            }

            public String getWarningnumber()
            {
                return this.warningnumber;
            }

            public boolean isAllowcomment()
            {
                return this.allowcomment;
            }

            public boolean isChangeSize()
            {
                return this.isChangeSize;
            }

            /**
             * Returns this so calls can be chained, e.g. entry.setAdTag(tag).setAdUnitId(id); it
             * is the only setter in this class that returns the object, the rest return void.
             */
            public Lists setAdTag(@Nullable GAdConfigBean.Data.Pages.AdTags paramAdTags)
            {
                this.adTag = paramAdTags;
                return this;
            }

            public void setAdUnitId(String paramString)
            {
                this.adUnitId = paramString;
            }

            public void setAdUnitIndex(int paramInt)
            {
                this.adUnitIndex = paramInt;
            }

            public void setAdminid(String paramString)
            {
                this.adminid = paramString;
            }

            public void setAllowcomment(boolean paramBoolean)
            {
                this.allowcomment = paramBoolean;
            }

            public void setAppinfo(String paramString)
            {
                this.appinfo = paramString;
            }

            public void setAuthor(String paramString)
            {
                this.author = paramString;
            }

            public void setAuthorid(String paramString)
            {
                this.authorid = paramString;
            }

            public void setAuthortitle(String paramString)
            {
                this.authortitle = paramString;
            }

            public void setAvatar(String paramString)
            {
                this.avatar = paramString;
            }

            public void setChangeSize(boolean paramBoolean)
            {
                this.isChangeSize = paramBoolean;
            }

            public void setCommentcount(String paramString)
            {
                this.commentcount = paramString;
            }

            /**
             * Replaces the list built by the constructor; passing null makes getComments return
             * null.
             */
            public void setComments(ArrayList<Comments> paramArrayList)
            {
                this.comments = paramArrayList;
            }

            public void setDateline(String paramString)
            {
                this.dateline = paramString;
            }

            public void setEditnote(String paramString)
            {
                this.editnote = paramString;
            }

            public void setFid(String paramString)
            {
                this.fid = paramString;
            }

            public void setFirst(String paramString)
            {
                this.first = paramString;
            }

            public void setGroupid(String paramString)
            {
                this.groupid = paramString;
            }

            public void setIseditenable(String paramString)
            {
                this.iseditenable = paramString;
            }

            public void setIsfavorite(int paramInt)
            {
                this.isfavorite = paramInt;
            }

            public void setIsquote(String paramString)
            {
                this.isquote = paramString;
            }

            public void setIsreply(String paramString)
            {
                this.isreply = paramString;
            }

            public void setItemType(int paramInt)
            {
                this.itemType = paramInt;
            }

            public void setMessage_login(String paramString)
            {
                this.message_login = paramString;
            }

            public void setMessage_tag(String paramString)
            {
                this.message_tag = paramString;
            }

            public void setNumber(String paramString)
            {
                this.number = paramString;
            }

            public void setPid(String paramString)
            {
                this.pid = paramString;
            }

            public void setRequesttime(String paramString)
            {
                this.requesttime = paramString;
            }

            public void setSignature(String paramString)
            {
                this.signature = paramString;
            }

            public void setStatus(String paramString)
            {
                this.status = paramString;
            }

            public void setStyle(Style paramStyle)
            {
                this.style = paramStyle;
            }

            public void setSubject(String paramString)
            {
                this.subject = paramString;
            }

            public void setTid(String paramString)
            {
                this.tid = paramString;
            }

            public void setUseip(String paramString)
            {
                this.useip = paramString;
            }

            public void setWarningnumber(String paramString)
            {
                this.warningnumber = paramString;
            }

            /**
             * Adds nothing to BKComments; as an inner class of Lists, each Comments needs a Lists
             * instance to be created from.
             */
            public class Comments
                    extends BKComments
            {
                public Comments()
                {
                }
            }

            /**
             * Colour values held as Strings with no parsing or defaults, so each getter returns
             * null until set. As an inner class of Lists, a Style is created through an existing
             * Lists.
             */
            public class Style
                    implements Serializable
            {
                String nameColor;
                String postColor;
                String quoteColor;

                public Style()
                {
                }

                public String getNameColor()
                {
                    return this.nameColor;
                }

                public String getPostColor()
                {
                    return this.postColor;
                }

                public String getQuoteColor()
                {
                    return this.quoteColor;
                }

                public void setNameColor(String paramString)
                {
                    this.nameColor = paramString;
                }

                public void setPostColor(String paramString)
                {
                    this.postColor = paramString;
                }

                public void setQuoteColor(String paramString)
                {
                    this.quoteColor = paramString;
                }
            }
        }

        /**
         * Paging counters as ints. Setters accept any int, including 0 or negatives, and nothing
         * here checks that page stays within 1..max_page.
         */
        public class Page
                implements Serializable
        {
            /**
             * max_page and total are independent; for example total 45 with size 20 gives ceil(45
             * / 20) = 3 pages, but no code here computes max_page from them or checks that they
             * agree.
             */
            int max_page;
            /**
             * Defaults to 1 while max_page, size and total default to 0, so an unfilled Page reads
             * as page 1 of max_page 0.
             */
            int page = 1;
            int size;
            int total;

            public Page()
            {
            }

            public int getMax_page()
            {
                return this.max_page;
            }

            public int getPage()
            {
                return this.page;
            }

            public int getSize()
            {
                return this.size;
            }

            public int getTotal()
            {
                return this.total;
            }

            public void setMax_page(int paramInt)
            {
                this.max_page = paramInt;
            }

            /**
             * Stores the value without clamping; setPage(0) leaves getPage() at 0, not at the
             * default 1.
             */
            public void setPage(int paramInt)
            {
                this.page = paramInt;
            }

            public void setSize(int paramInt)
            {
                this.size = paramInt;
            }

            public void setTotal(int paramInt)
            {
                this.total = paramInt;
            }
        }
    }
}
