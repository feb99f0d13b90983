/*
 * Plain data holder for one channel's article listing. The top level carries a status, a message,
 * a Meta block and a list of Data entries. Meta carries the channel's term_id and name plus a
 * count. Each Data entry is one article with its author, tags, channels and categories. Every
 * nested type is a non-static inner class, so an instance can only be created through an enclosing
 * one (for example outer.new Meta()). Code outside this package reaches the nested fields only
 * through the getters and setters.
 */
package bk.androidreader.domain.bean.home;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ChannelListBean {
    private Meta meta;
    private String status;
    private String message;
    /**
     * Starts as an empty list, so getData() gives an empty list rather than null when nothing has
     * set it; after setData(null), callers get null instead.
     */
    private ArrayList<Data> data = new ArrayList<>();

    /**
     * Returns the held list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so each Meta keeps a reference to the ChannelListBean it was
     * created from.
     */
    public class Meta {
        private Channel channel;
        /**
         * Defaults to 0 and is set on its own; nothing in this class keeps it equal to
         * data.size(), so a count of 5 beside three Data entries is possible.
         */
        private int count;

        public Channel getChannel() {
            return channel;
        }

        public int getCount() {
            return count;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Has the same two fields as Data.Channels but is a separate type, so a value of one
         * cannot be assigned to the other.
         */
        public class Channel {
            int term_id;
            String name;

            public String getName() {
                return name;
            }

            public int getTerm_id() {
                return term_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTerm_id(int term_id) {
                this.term_id = term_id;
            }
        }
    }

    /**
     * One article entry in the data list. Its three lists start empty like the top-level list, and
     * creating one needs an existing ChannelListBean.
     */
    public class Data {
        /**
         * Fields here have no access modifier, so classes in this package can read and write them
         * directly without the setters.
         */
        String title;
        int ID;
        String url;
        /**
         * Kept as text rather than a number, so summing or sorting by views needs a parse step
         * outside this class.
         */
        String pageviews;
        /**
         * All the date fields here (created_at, updated_at and the post_* fields) are plain
         * strings; this class neither checks nor parses their format.
         */
        String created_at;
        String updated_at;
        Author author;
        /**
         * tags, channels and categories all start empty, so a loop over them is fine until a
         * setter replaces one with null.
         */
        ArrayList<Tags> tags = new ArrayList<>();
        ArrayList<Channels> channels = new ArrayList<>();
        String thumbnail;
        /**
         * Defaults to false and is stored apart from youtube_video_id; nothing here makes the two
         * agree, so the id should still be checked for null when this flag is true.
         */
        boolean has_youtube_video;
        @Nullable String youtube_video_id;
        String web_type;
        String content_tid;
        String post_date_gmt;
        String post_modified_gmt;
        String post_date_simple;
        ArrayList<Categories> categories = new ArrayList<>();
        @Nullable String layout_type;
        String adUnitId;

        public String getAdUnitId() {
            return adUnitId;
        }

        public Author getAuthor() {
            return author;
        }

        public ArrayList<Categories> getCategories() {
            return categories;
        }

        public ArrayList<Channels> getChannels() {
            return channels;
        }

        public String getContent_tid() {
            return content_tid;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getID() {
            return ID;
        }

        @Nullable
        public String getLayout_type() {
            return layout_type;
        }

        public String getPageviews() {
            return pageviews;
        }

        public String getPost_date_gmt() {
            return post_date_gmt;
        }

        public String getPost_date_simple() {
            return post_date_simple;
        }

        public String getPost_modified_gmt() {
            return post_modified_gmt;
        }

        public ArrayList<Tags> getTags() {
            return tags;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUrl() {
            return url;
        }

        public String getWeb_type() {
            return web_type;
        }

        @Nullable
        public String getYoutube_video_id() {
            return youtube_video_id;
        }

        public boolean isHas_youtube_video() {
            return has_youtube_video;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public void setCategories(ArrayList<Categories> categories) {
            this.categories = categories;
        }

        public void setChannels(ArrayList<Channels> channels) {
            this.channels = channels;
        }

        public void setContent_tid(String content_tid) {
            this.content_tid = content_tid;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setHas_youtube_video(boolean has_youtube_video) {
            this.has_youtube_video = has_youtube_video;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        /**
         * The only setter in this file that returns the object, so calls can be chained, e.g.
         * data.setLayout_type(null).getTitle().
         */
        public Data setLayout_type(@Nullable String layout_type) {
            this.layout_type = layout_type;
            return this;
        }

        public void setPageviews(String pageviews) {
            this.pageviews = pageviews;
        }

        public void setPost_date_gmt(String post_date_gmt) {
            this.post_date_gmt = post_date_gmt;
        }

        public void setPost_date_simple(String post_date_simple) {
            this.post_date_simple = post_date_simple;
        }

        public void setPost_modified_gmt(String post_modified_gmt) {
            this.post_modified_gmt = post_modified_gmt;
        }

        public void setTags(ArrayList<Tags> tags) {
            this.tags = tags;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeb_type(String web_type) {
            this.web_type = web_type;
        }

        public void setYoutube_video_id(@Nullable String youtube_video_id) {
            this.youtube_video_id = youtube_video_id;
        }

        /**
         * An inner class of Data, so an Author can only be created from a Data instance and keeps
         * a reference to it.
         */
        public class Author {
            /**
             * Shares the name ID with Data's own field, but the two are separate and are not tied
             * to each other.
             */
            int ID;
            String display_name;
            String avatar;
            Social social;

            public String getAvatar() {
                return avatar;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public int getID() {
                return ID;
            }

            public Social getSocial() {
                return social;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setSocial(Social social) {
                this.social = social;
            }

            /**
             * Each field holds one network's value as a plain string; any field never set stays
             * null.
             */
            public class Social {
                String twitter;
                String facebook;
                String weibo;
                String linkedin;
                String instagram;
                String googleplus;
                String youtube;

                public String getFacebook() {
                    return facebook;
                }

                public String getGoogleplus() {
                    return googleplus;
                }

                public String getInstagram() {
                    return instagram;
                }

                public String getLinkedin() {
                    return linkedin;
                }

                public String getTwitter() {
                    return twitter;
                }

                public String getWeibo() {
                    return weibo;
                }

                public String getYoutube() {
                    return youtube;
                }

                public void setFacebook(String facebook) {
                    this.facebook = facebook;
                }

                public void setGoogleplus(String googleplus) {
                    this.googleplus = googleplus;
                }

                public void setInstagram(String instagram) {
                    this.instagram = instagram;
                }

                public void setLinkedin(String linkedin) {
                    this.linkedin = linkedin;
                }

                public void setTwitter(String twitter) {
                    this.twitter = twitter;
                }

                public void setWeibo(String weibo) {
                    this.weibo = weibo;
                }

                public void setYoutube(String youtube) {
                    this.youtube = youtube;
                }
            }
        }

        /**
         * Has the same three fields as Tags but is a distinct type, so lists of one cannot be
         * passed where the other is expected.
         */
        public class Categories {
            int term_id;
            String name;
            String url;

            public String getName() {
                return name;
            }

            public int getTerm_id() {
                return term_id;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTerm_id(int term_id) {
                this.term_id = term_id;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Only term_id and name, without the url that Categories and Tags carry.
         */
        public class Channels {
            int term_id;
            String name;

            public String getName() {
                return name;
            }

            public int getTerm_id() {
                return term_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTerm_id(int term_id) {
                this.term_id = term_id;
            }
        }

        public class Tags {
            int term_id;
            String name;
            String url;

            public String getName() {
                return name;
            }

            public int getTerm_id() {
                return term_id;
            }

            public String getUrl() {
                return url;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTerm_id(int term_id) {
                this.term_id = term_id;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
