/*
 * Holds a home-page hot-content response: a status, a message, and a Data node whose lists field
 * carries the feed entries as Lists objects. Entries are plain field holders with a few
 * exceptions. getCategory_id substitutes a fixed value for a missing category, setLayout_type
 * returns the entry for chaining, and the two @Nullable accessors mark fields that callers must
 * null-check. Data and Lists are non-static inner classes, so each needs an enclosing instance to
 * be created.
 */
package bk.androidreader.domain.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class BKHomeHot {
    Data data;
    String message;
    /**
     * Starts at 1 rather than 0, so an object whose status is never set reports 1 from getStatus.
     */
    int status=1;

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
         * Empty by default, so getLists returns an empty list rather than null unless
         * setLists(null) was called. The getter hands back the live list.
         */
        ArrayList<Lists> lists=new ArrayList<>();

        public ArrayList<Lists> getLists() {
            return lists;
        }

        public void setLists(ArrayList<Lists> lists) {
            this.lists = lists;
        }

        public class Lists {
            String adUnitId;
            String add_time;
            String addtime;
            String attachment;
            String category_id;
            String class_name;
            String content;
            String content_tid;
            String content_url;
            String date;
            String digest;
            String displayorder;
            /**
             * Primitive, so it is false when unset. Nothing here ties it to youtube_video_id,
             * which may be null even when this is true.
             */
            boolean has_youtube_video;
            String heats;
            /**
             * May be null, so callers should check the value from getLayout_type before using it.
             */
            @Nullable
            String layout_type;
            String source;
            String thumb;
            String title;
            String view;
            @Nullable
            String youtube_video_id;
            /**
             * Is 0 when never set. It is returned exactly as stored, with no mapping or range
             * check.
             */
            int background_type = 0;

            public String getAdUnitId() {
                return adUnitId;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getAttachment() {
                return attachment;
            }

            public int getBackground_type() {
                return background_type;
            }

            /**
             * TextUtils.isEmpty is true for both null and the empty string, so either case yields
             * the fixed "1774". Example: a category_id of null or "" gives "1774", while "23"
             * gives "23". setCategory_id still stores the raw value, so the field itself can stay
             * empty.
             */
            public String getCategory_id() {
                return TextUtils.isEmpty(category_id)?"1774":category_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getContent() {
                return content;
            }

            public String getContent_tid() {
                return content_tid;
            }

            public String getContent_url() {
                return content_url;
            }

            public String getDate() {
                return date;
            }

            public String getDigest() {
                return digest;
            }

            public String getDisplayorder() {
                return displayorder;
            }

            public String getHeats() {
                return heats;
            }

            public int getItemType() {
                return itemType;
            }

            /**
             * Declared after its getter, which Java allows. It defaults to 0 and changes only
             * through setItemType.
             */
            int itemType=0;

            @Nullable public String getLayout_type() { return layout_type; }

            public String getSource() {
                return source;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getView() {
                return view;
            }

            @Nullable public String getYoutube_video_id() { return youtube_video_id; }
            public boolean isHas_youtube_video() { return has_youtube_video; }

            public void setAdUnitId(String adUnitId) {
                this.adUnitId = adUnitId;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }

            public void setBackground_type(int background_type) {
                this.background_type = background_type;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContent_tid(String content_tid) {
                this.content_tid = content_tid;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDigest(String digest) {
                this.digest = digest;
            }

            public void setDisplayorder(String displayorder) {
                this.displayorder = displayorder;
            }

            public void setHas_youtube_video(boolean has_youtube_video) {
                this.has_youtube_video = has_youtube_video;
            }

            public void setHeats(String heats) {
                this.heats = heats;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Unlike the other setters, this one returns the entry itself, so calls can be
             * chained, as in item.setLayout_type("x").getTitle().
             */
            public Lists setLayout_type(@Nullable String layout_type) {
                this.layout_type = layout_type;
                return this;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setView(String view) {
                this.view = view;
            }

            public void setYoutube_video_id(@Nullable String youtube_video_id) { this.youtube_video_id = youtube_video_id; }
        }
    }
}
