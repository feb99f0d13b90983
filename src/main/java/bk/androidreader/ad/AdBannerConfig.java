/*
 * Holds fixed banner ad app IDs; appId equals the release value.
 */
package bk.androidreader.ad;

public interface AdBannerConfig {
    String releaseAppId = "108";
    String testAppId = "118";
    String appId = "108";
}
