/*
 * Stores a per-banner record (banner id, delivery interval, hash check value and show time) as a
 * BasicEntity, and exposes its long id through the overridden getId.
 */
package com.bk.sdk.common.ad.bean;

import com.bk.sdk.common.http.db.BasicEntity;

public class AdEntity implements BasicEntity {

    private int deliveryInterval;
    private String hashcheck;
    private long id;
    /**
     * Kept as a String, so any time arithmetic needs parsing first.
     */
    private String showtime;
    /**
     * Explicitly 0 until set; id likewise starts at 0.
     */
    private int banner_id = 0;

    public int getBanner_id() {
        return banner_id;
    }

    public int getDeliveryInterval() {
        return deliveryInterval;
    }

    public String getHashcheck() {
        return hashcheck;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public void setDeliveryInterval(int deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }

    public void setHashcheck(String hashcheck) {
        this.hashcheck = hashcheck;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }
}
