/*
 * Holds a listing response as nested beans: BKThreads wraps a Data object together with a message
 * and an int status, and Data groups one Forum header, a list of Lists rows and one Page of paging
 * numbers. Every nested class is an inner class rather than a static one, so a Data needs an
 * enclosing BKThreads instance, and a Lists, Forum or Page needs an enclosing Data; code that
 * builds them by hand writes outer.new Inner(). No method computes anything beyond getting and
 * setting. The only logic is in defaults: they keep the collections non-null and give several
 * strings and the paging numbers starting values until a setter replaces them.
 */
package bk.androidreader.domain.bean;

import androidx.annotation.Nullable;

import bk.androidreader.gad.GAdConfigBean;

import java.util.ArrayList;

/**
 * data has no initializer, so getData() returns null until setData is called, and status reads 0
 * until set. Fields are package-private, so code in the same package can also read and write them
 * without the accessors.
 */
public class BKThreads {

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

    /**
     * Unlike forum and page, which stay null until their setters run, lists starts as an empty
     * list because of the instance initializer below.
     */
    public class Data {

        Forum forum;
        ArrayList<Lists> lists;
        Page page;

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this Data directly.
         */
        public ArrayList<Lists> getLists() {
            return lists;
        }

        public Forum getForum() {
            return forum;
        }

        public Page getPage() {
            return page;
        }

        {
            // Instance initializers run on every construction after the field initializers, so
            // lists is an empty list rather than null. Only an explicit setLists(null) makes
            // getLists() return null again.
            lists=new ArrayList<>();
        }

        /**
         * Stores the given reference as it is and drops the initial empty list, so later changes
         * to the caller's list show through getLists().
         */
        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        public void setForum(Forum forum) {
            this.forum = forum;
        }

        public void setPage(Page page) {
            this.page = page;
        }

        /**
         * One row of the listing. Most reference fields have no initializer and start null, so
         * getters such as getTid(), getAuthor() or getViews() return null until set. Only subject
         * starts as the empty string, and only itemType and background_type have explicit int
         * defaults, both 0.
         */
        public class Lists {
            /**
             * itemType and background_type default to 0, and each has a setter, so both can be
             * changed after construction independently of any other field.
             */
            int itemType = 0;
            String folder;
            int pages;
            boolean isChangeSize; // 动态高度
            @Nullable GAdConfigBean.Data.Pages.AdTags adTag; // 该贴对于的广告，如非广告贴则为空
            /**
             * favid here is an int while Forum.favid is a String, so a value copied between the
             * two needs converting, for example Integer.parseInt on the Forum side.
             */
            int favid;
            String attachment;
            String tid;
            String author;
            String authorid;
            /**
             * Starts as "" so getSubject() never returns null unless setSubject(null) is called.
             */
            String subject = "";
            String dateline;
            String lastpost;
            String lastposter;
            /**
             * views, heats and replies are held as Strings while pages, favid, isnew and
             * isfavorite are ints, so arithmetic or numeric ordering on the String ones needs
             * parsing first, and null must be handled because they have no default.
             */
            String views;
            String displayorder;
            String heats;
            String replies;
            String stamp;
            String closed;
            String color;
            String iconurl;
            boolean underline;
            String icon;
            String digest;
            String fid;
            String fname;
            String multipage;
            boolean weeknew;
            int isnew;
            /**
             * is_sponsored is a String, not a boolean, so any test on it compares text, and it
             * starts null.
             */
            String is_sponsored;
            int isfavorite;
            int background_type = 0;

            public String getAttachment() {
                return attachment;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getClosed() {
                return closed;
            }

            public String getColor() {
                return color;
            }

            public String getDateline() {
                return dateline;
            }

            public String getDigest() {
                return digest;
            }

            public String getDisplayorder() {
                return displayorder;
            }

            public int getFavid() {
                return favid;
            }

            public String getFid() {
                return fid;
            }

            public String getFname() {
                return fname;
            }

            public String getFolder() {
                return folder;
            }

            public String getHeats() {
                return heats;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconurl() {
                return iconurl;
            }

            public int getIsfavorite() {
                return isfavorite;
            }

            public int getIsnew() {
                return isnew;
            }

            public String getLastpost() {
                return lastpost;
            }

            public String getLastposter() {
                return lastposter;
            }

            public String getMultipage() {
                return multipage;
            }

            public String getReplies() {
                return replies;
            }

            public String getStamp() {
                return stamp;
            }

            public String getSubject() {
                return subject;
            }

            public String getTid() {
                return tid;
            }

            public boolean isUnderline() {
                return underline;
            }

            public boolean isWeeknew() {
                return weeknew;
            }

            public String getViews() {
                return views;
            }

            /**
             * Returns 0 unless setItemType has stored another value.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Returns null until setIs_sponsored is called, since the field has no default.
             */
            public String getIs_sponsored() {
                return is_sponsored;
            }

            public void setIs_sponsored(String is_sponsored) {
                this.is_sponsored = is_sponsored;
            }

            public int getPages() {
                return pages;
            }

            public int getBackground_type() {
                return background_type;
            }

            public void setBackground_type(int background_type) {
                this.background_type = background_type;
            }

            /**
             * The getter keeps the field name isChangeSize while the setter below is named
             * setChangeSize; both touch only that one boolean, which starts false.
             */
            public boolean isChangeSize() {
                return isChangeSize;
            }

            public void setChangeSize(boolean changeSize) {
                isChangeSize = changeSize;
            }

            /**
             * Stores pages as given; nothing here ties it to the Page object of the enclosing
             * Data.
             */
            public void setPages(int pages) {
                this.pages = pages;
            }

            public GAdConfigBean.Data.Pages.AdTags getAdTag() {
                return adTag;
            }

            @Deprecated
            public Lists setAdTag(@Nullable GAdConfigBean.Data.Pages.AdTags adTag) {
                this.adTag = adTag;
                return this;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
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

            public void setColor(String color) {
                this.color = color;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setDigest(String digest) {
                this.digest = digest;
            }

            public void setDisplayorder(String displayorder) {
                this.displayorder = displayorder;
            }

            public void setFavid(int favid) {
                this.favid = favid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public void setFolder(String folder) {
                this.folder = folder;
            }

            public void setHeats(String heats) {
                this.heats = heats;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconurl(String iconurl) {
                this.iconurl = iconurl;
            }

            public void setIsfavorite(int isfavorite) {
                this.isfavorite = isfavorite;
            }

            public void setIsnew(int isnew) {
                this.isnew = isnew;
            }

            public void setLastpost(String lastpost) {
                this.lastpost = lastpost;
            }

            public void setLastposter(String lastposter) {
                this.lastposter = lastposter;
            }

            public void setMultipage(String multipage) {
                this.multipage = multipage;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public void setStamp(String stamp) {
                this.stamp = stamp;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setUnderline(boolean underline) {
                this.underline = underline;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public void setWeeknew(boolean weeknew) {
                this.weeknew = weeknew;
            }
        }

        /**
         * Forum header for the listing. fid, name, threads, posts, todayposts and favid start as
         * "", requiredtype and ismoderator start as "0", and favorite starts false, while
         * membernum and icon have no initializer and start null, so getMembernum() and getIcon()
         * are the only String getters here that can return null on a fresh object.
         */
        public class Forum {
            String fid="";
            String name="";
            String threads="";
            String posts="";
            String todayposts="";
            String membernum;
            String icon;
            String favid="";
            boolean favorite=false;
            /**
             * threadtypes and modlist are given empty lists by the instance initializer below, so
             * both getters start out non-null.
             */
            ArrayList<Threadtypes> threadtypes;
            String requiredtype="0";
            String ismoderator="0";
            ArrayList<Modlist> modlist;

            {
                // Runs on every construction after the field initializers, so both lists begin
                // empty rather than null.
                threadtypes=new ArrayList<>();
                modlist=new ArrayList<>();
            }

            public String getFavid() {
                return favid;
            }

            public String getFid() {
                return fid;
            }

            public String getIcon() {
                return icon;
            }

            public String getIsmoderator() {
                return ismoderator;
            }

            public String getMembernum() {
                return membernum;
            }

            /**
             * Returns the live list held by this Forum; changes through it are visible to every
             * other holder of the reference.
             */
            public ArrayList<Modlist> getModlist() {
                return modlist;
            }

            public String getName() {
                return name;
            }

            public String getPosts() {
                return posts;
            }

            public String getRequiredtype() {
                return requiredtype;
            }

            public String getThreads() {
                return threads;
            }

            /**
             * Returns the live list, like getModlist, and null only if setThreadtypes(null) was
             * called.
             */
            public ArrayList<Threadtypes> getThreadtypes() {
                return threadtypes;
            }

            public String getTodayposts() {
                return todayposts;
            }

            public boolean isFavorite() {
                return favorite;
            }

            public void setFavid(String favid) {
                this.favid = favid;
            }

            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIsmoderator(String ismoderator) {
                this.ismoderator = ismoderator;
            }

            public void setMembernum(String membernum) {
                this.membernum = membernum;
            }

            /**
             * Stores the given reference without copying; passing null replaces the initial empty
             * list, and getModlist() then returns null.
             */
            public void setModlist(ArrayList<Modlist> modlist) {
                this.modlist = modlist;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            public void setRequiredtype(String requiredtype) {
                this.requiredtype = requiredtype;
            }

            public void setThreads(String threads) {
                this.threads = threads;
            }

            public void setThreadtypes(ArrayList<Threadtypes> threadtypes) {
                this.threadtypes = threadtypes;
            }

            public void setTodayposts(String todayposts) {
                this.todayposts = todayposts;
            }

            /**
             * Modlist is an inner class of Forum, so each instance needs an enclosing Forum. Its
             * three String fields have no defaults and read null until set.
             */
            public class Modlist {
                String avatar;
                String uid;
                String username;

                public String getAvatar() {
                    return avatar;
                }

                public String getUid() {
                    return uid;
                }

                public String getUsername() {
                    return username;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            /**
             * Adds no members of its own, so all its state and behaviour come from BKThreadtypes;
             * being an inner class it also needs an enclosing Forum instance to be created.
             */
            public class Threadtypes extends BKThreadtypes{

            }
        }

        /**
         * Defaults describe one empty page: total 0, size 0, page 1 and max_page 1, so on a fresh
         * Page getPage() equals getMax_page(). Setters store values as given and nothing here
         * relates page to max_page or total to size.
         */
        public class Page {
            int total=0;
            int page=1;
            int size=0;
            int max_page=1;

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

            /**
             * Replaces the default of 1 with whatever value is passed, including 0 or a negative
             * number.
             */
            public void setMax_page(int max_page) {
                this.max_page = max_page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setSize(int size) {
                this.size = size;
            }

            /**
             * Stores total as given; size and max_page are not recalculated from it.
             */
            public void setTotal(int total) {
                this.total = total;
            }

        }
    }
}
