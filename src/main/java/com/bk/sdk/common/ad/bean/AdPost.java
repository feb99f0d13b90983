/*
 * Describes the body of an ad request as a set of parts (account, app, device, user, content and
 * attributes). Each part is an inner class of AdPost with its own getters and setters. Inner
 * classes need an enclosing instance, as in post.new Device(), and Content.SkipAd needs a Content.
 * Unlike AD, none of these types is Serializable.
 */
package com.bk.sdk.common.ad.bean;

import java.util.ArrayList;

/**
 * Every part field is null until its setter is called; only getAttr replaces a null with a value.
 */
public class AdPost {
    Account account;
    App app;
    Device device;
    User user;
    Content content;
    Attr attr;


    public Account getAccount() {
        return account;
    }

    public App getApp() {
        return app;
    }

    public Attr getAttr() {
        // When attr is null, a new empty Attr is returned but not stored. Each call then gives a
        // different object, and changes made to it are lost unless it is passed to setAttr.
        if (attr == null) {
            return new Attr();
        }
        return attr;
    }

    public Content getContent() {
        return content;
    }

    public Device getDevice() {
        return device;
    }

    public User getUser() {
        return user;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setAttr(Attr attr) {
        this.attr = attr;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * All three fields are public Strings, so they can be set directly as well as through the
     * setters; each is null until set.
     */
    public class Attr {
        public String latitude;
        public String longitude;
        public String country;


        public String getCountry() {
            return country;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    public class User {
        /**
         * These defaults match AdConfig.Builder: username "none" and userid 0.
         */
        public String username = "none";
        public int userid = 0;

        public int getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }


    public class Content {
        String pageid;
        /**
         * Defaults to "portrait"; no value is checked here, so any string is accepted.
         */
        String orientation = "portrait";
        int res_width;
        int res_height;
        /**
         * Starts as an empty list so callers can add skipped banners without a null check;
         * setSkipAd can still replace it with null.
         */
        ArrayList<SkipAd> skipAd = new ArrayList<>();

        public String getOrientation() {
            return orientation;
        }

        public String getPageid() {
            return pageid;
        }

        public int getRes_height() {
            return res_height;
        }

        public int getRes_width() {
            return res_width;
        }

        /**
         * Returns the live list, so adding to it changes this Content.
         */
        public ArrayList<SkipAd> getSkipAd() {
            return skipAd;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setPageid(String pageid) {
            this.pageid = pageid;
        }

        public void setRes_height(int res_height) {
            this.res_height = res_height;
        }

        public void setRes_width(int res_width) {
            this.res_width = res_width;
        }

        public void setSkipAd(ArrayList<SkipAd> skipAd) {
            this.skipAd = skipAd;
        }

        /**
         * Holds one banner id; bannerid is 0 until set.
         */
        public class SkipAd {
            int bannerid;

            public int getBannerid() {
                return bannerid;
            }

            public void setBannerid(int bannerid) {
                this.bannerid = bannerid;
            }
        }
    }

    public class Account {
        public String accountid;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }
    }


    public class App {
        public String appid;
        public String appversion;

        public String getAppid() {
            return appid;
        }

        public String getAppversion() {
            return appversion;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

    }

    public class Device {
        /**
         * The field is named IP in capitals while the setter parameter is ip, so reflection-based
         * mapping sees the name IP.
         */
        public String IP;
        public String identifier;
        public String model;
        public String osversion;

        public String getIP() {
            return IP;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getModel() {
            return model;
        }

        public String getOsversion() {
            return osversion;
        }

        public void setIP(String ip) {
            this.IP = ip;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOsversion(String osversion) {
            this.osversion = osversion;
        }

    }

}
