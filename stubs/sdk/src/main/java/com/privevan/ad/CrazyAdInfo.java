/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): a full-screen ad
 * campaign. adType 2 has no action button; bannerDuration and timeout are in seconds;
 * executionType above 0 makes the poster open tapThroughLink; addictiveLink is the page of an
 * addictive ad.
 */
package com.privevan.ad;

public class CrazyAdInfo {
    public String campaignId;
    public int adType;
    public int executionType;
    public String tapThroughLink = "";
    public String addictiveLink;
    public int bannerDuration;
    public int timeout;
    public boolean isRepeat;
}
