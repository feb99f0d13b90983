/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): its calls to the ad
 * server. That server can't be reached here, so a tracked click is only written to the log.
 */
package com.privevan.ad;

public class NetworkManager {

    private NetworkManager() {
    }

    /**
     * Tells the ad server that a banner of the campaign was clicked.
     */
    public static class TrackingBannerClicked {
        private final String campaignId;

        public TrackingBannerClicked(String campaignId) {
            this.campaignId = campaignId;
        }

        public void excute() {
            Configure.Log("banner clicked, campaign " + campaignId);
        }
    }
}
