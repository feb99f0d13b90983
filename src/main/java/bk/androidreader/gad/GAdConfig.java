/*
 * Names used to pick an ad tag by its type, as in the expandable banner lookup.
 */
package bk.androidreader.gad;

public class GAdConfig {

    public interface GAdTypeConfig {

        String SPONSOR_BANNER = "SponsorBanner";
        String SPLASH_AD = "SplashAd";
        String INLINE_BANNER_AD = "InlineBannerAd";
        String EXPANDABLE_AD = "ExpandableAd";

    }

}
