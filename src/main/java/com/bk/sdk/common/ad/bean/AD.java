/*
 * Models an ad response as a Serializable tree: AD holds a state code and a list of Results. Each
 * Results carries zone, display type, animation and timing data, plus two banner descriptions,
 * Bannerinfo and Bannerinfo_pop, which declare the same fields. All nested types are inner,
 * non-static classes, so creating one needs an enclosing instance, for example ad.new Results().
 * Each instance keeps a reference to its parent, and that parent is serialized with it.
 */
package com.bk.sdk.common.ad.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming fields in any of these classes can make objects serialized earlier fail to
 * deserialize.
 */
public class AD implements Serializable {
    /**
     * 0 until set, which matches none of the result codes declared in AdConstants.
     */
    int statecode = 0;
    /**
     * Starts as an empty list, so a fresh AD has no results rather than a null list.
     */
    ArrayList<Results> results = new ArrayList<>();

    /**
     * Returns the stored list itself, so callers that add or remove entries change this AD.
     */
    public ArrayList<Results> getResults() {
        return results;
    }

    public int getStatecode() {
        return statecode;
    }

    /**
     * Accepts null, after which getResults returns null instead of an empty list.
     */
    public void setResults(ArrayList<Results> results) {
        this.results = results;
    }

    public void setStatecode(int statecode) {
        this.statecode = statecode;
    }

    /**
     * As an inner class, each Results holds a hidden reference to its AD, so serializing a Results
     * also serializes that AD and its whole list.
     */
    public class Results implements Serializable {
        int animation;
        String zoneid;
        String displaytype;
        /**
         * Stays 500 when not set, unlike the other int fields, which start at 0.
         */
        int action_duration = 500;
        /**
         * Either banner field stays null when not set, so readers must check for null before using
         * it.
         */
        Bannerinfo bannerinfo;
        Bannerinfo_pop bannerinfo_pop;

        public int getAction_duration() {
            return action_duration;
        }

        /**
         * Returns 0 when unset, a value that none of the AD_ANIM_ codes in AdConstants uses.
         */
        public int getAnimation() {
            return animation;
        }


        public Bannerinfo getBannerinfo() {
            return bannerinfo;
        }

        public Bannerinfo_pop getBannerinfo_pop() {
            return bannerinfo_pop;
        }

        public String getDisplaytype() {
            return displaytype;
        }

        public String getZoneid() {
            return zoneid;
        }

        public void setAction_duration(int action_duration) {
            this.action_duration = action_duration;
        }

        public void setAnimation(int animation) {
            this.animation = animation;
        }


        /**
         * Accepts null, which clears the banner; no check is made.
         */
        public void setBannerinfo(Bannerinfo bannerinfo) {
            this.bannerinfo = bannerinfo;
        }

        public void setBannerinfo_pop(Bannerinfo_pop bannerinfo_pop) {
            this.bannerinfo_pop = bannerinfo_pop;
        }

        public void setDisplaytype(String displaytype) {
            this.displaytype = displaytype;
        }

        public void setZoneid(String zoneid) {
            this.zoneid = zoneid;
        }

        /**
         * Its fields match Bannerinfo_pop one for one, but the two types share no supertype, so
         * code that handles both must treat each separately.
         */
        public class Bannerinfo implements Serializable {
            /**
             * All int fields here start at 0 and all String fields at null until set.
             */
            int bannerid;
            String type;
            int height;
            int width;
            String content;
            String landing;
            String imptracker;
            int cache;
            String hashcheck;
            int deliveryInterval;
            int cbposition;
            int cbdelay;
            /**
             * Set explicitly to 0, the same as an unset int, so 0 cannot be told apart from a
             * missing value.
             */
            int expirytime = 0;

            public int getBannerid() {
                return bannerid;
            }

            public int getCache() {
                return cache;
            }

            public int getCbdelay() {
                return cbdelay;
            }

            public int getCbposition() {
                return cbposition;
            }

            public String getContent() {
                return content;
            }

            public int getDeliveryInterval() {
                return deliveryInterval;
            }

            public int getExpirytime() {
                return expirytime;
            }

            public String getHashcheck() {
                return hashcheck;
            }

            public int getHeight() {
                return height;
            }

            public String getImptracker() {
                return imptracker;
            }

            public String getLanding() {
                return landing;
            }

            public String getType() {
                return type;
            }

            public int getWidth() {
                return width;
            }

            public void setBannerid(int bannerid) {
                this.bannerid = bannerid;
            }

            public void setCache(int cache) {
                this.cache = cache;
            }

            public void setCbdelay(int cbdelay) {
                this.cbdelay = cbdelay;
            }

            public void setCbposition(int cbposition) {
                this.cbposition = cbposition;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDeliveryInterval(int deliveryInterval) {
                this.deliveryInterval = deliveryInterval;
            }

            public void setExpirytime(int expirytime) {
                this.expirytime = expirytime;
            }

            public void setHashcheck(String hashcheck) {
                this.hashcheck = hashcheck;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setImptracker(String imptracker) {
                this.imptracker = imptracker;
            }

            public void setLanding(String landing) {
                this.landing = landing;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Declared inside Results, so creating one needs a Results instance, as in results.new
         * Bannerinfo_pop(). Serializing it carries the enclosing Results and AD along.
         */
        public class Bannerinfo_pop implements Serializable {
            int bannerid;
            String type;
            int height;
            int width;
            String content;
            String landing;
            String imptracker;
            int cache;
            String hashcheck;
            int deliveryInterval;
            int cbposition;
            int cbdelay;
            /**
             * Same default as in Bannerinfo: 0, indistinguishable from an unset value.
             */
            int expirytime = 0;

            public int getBannerid() {
                return bannerid;
            }

            public int getCache() {
                return cache;
            }

            public int getCbdelay() {
                return cbdelay;
            }

            public int getCbposition() {
                return cbposition;
            }

            public String getContent() {
                return content;
            }

            public int getDeliveryInterval() {
                return deliveryInterval;
            }

            public int getExpirytime() {
                return expirytime;
            }

            public String getHashcheck() {
                return hashcheck;
            }

            public int getHeight() {
                return height;
            }

            public String getImptracker() {
                return imptracker;
            }

            public String getLanding() {
                return landing;
            }

            public String getType() {
                return type;
            }

            public int getWidth() {
                return width;
            }

            public void setBannerid(int bannerid) {
                this.bannerid = bannerid;
            }

            public void setCache(int cache) {
                this.cache = cache;
            }

            public void setCbdelay(int cbdelay) {
                this.cbdelay = cbdelay;
            }

            public void setCbposition(int cbposition) {
                this.cbposition = cbposition;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDeliveryInterval(int deliveryInterval) {
                this.deliveryInterval = deliveryInterval;
            }

            public void setExpirytime(int expirytime) {
                this.expirytime = expirytime;
            }

            public void setHashcheck(String hashcheck) {
                this.hashcheck = hashcheck;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setImptracker(String imptracker) {
                this.imptracker = imptracker;
            }

            public void setLanding(String landing) {
                this.landing = landing;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
