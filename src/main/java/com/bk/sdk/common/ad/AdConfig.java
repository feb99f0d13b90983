/*
 * Holds ad request settings (account, user, page and URL), built through the nested Builder. The
 * Builder fills in any value not given: username "none", userid 0 and url empty, while accountid
 * and pageid stay null. The built object can still be changed through its setters.
 */
package com.bk.sdk.common.ad;

public class AdConfig {
    /**
     * The "none" initializer is always overwritten by the constructor, so the effective default
     * comes from Builder.
     */
    String username = "none";
    String accountid;
    int userid;
    String pageid;
    String url;

    /**
     * Copies each Builder field as it is, so a null passed to a Builder method reaches the config
     * unchanged.
     */
    public AdConfig(Builder builder) {
        this.accountid = builder.accountid;
        this.username = builder.username;
        this.userid = builder.userid;
        this.pageid = builder.pageid;
        this.url = builder.url;
    }

    public String getAccountid() {
        return accountid;
    }

    public String getPageid() {
        return pageid;
    }

    public String getUrl() {
        return url;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class Builder {
        String username = "none";
        String accountid;
        int userid = 0;
        String pageid;
        String url = "";

        public Builder() {
        }

        public Builder accountid(String accountid) {
            this.accountid = accountid;
            return this;
        }

        /**
         * Each call makes a new AdConfig from the builder's current values, so one Builder can
         * produce several configs.
         */
        public AdConfig builder() {
            return new AdConfig(this);
        }

        public Builder pageid(String pageid) {
            this.pageid = pageid;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder userid(int userid) {
            this.userid = userid;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }
    }
}
