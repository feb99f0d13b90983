package bk.androidreader.gad;

import java.util.ArrayList;

/**
 * Ad configuration: the ad pages of the app and the ad slots (AdTags) on each page.
 * AllAdTagRepo keeps the Data part only when status is "1", and stores it as JSON.
 */
public class GAdConfigBean {
    Data data;
    String message;
    String status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public class Data {
        /**
         * Replaces the "{tagPrefix}" placeholder in every tag.
         */
        String tagPrefix;
        ArrayList<Pages> pages;

        public String getTagPrefix() {
            return tagPrefix;
        }

        public ArrayList<Pages> getPages() {
            return pages;
        }

        /**
         * One ad page: pageId is the name screens ask for, termId the channel it belongs to.
         */
        public class Pages {
            String pageId;
            String termId;
            ArrayList<AdTags> adTags;

            public String getPageId() {
                return pageId;
            }

            public String getTermId() {
                return termId;
            }

            public ArrayList<AdTags> getAdTags() {
                return adTags;
            }

            /**
             * One ad slot. name is its kind ("SplashAd", "SponsorBanner", names starting with
             * "InlineBannerAd", "ExpandableAd"); tag is the ad unit id; size a comma list of
             * sizes. position (inline banners), cooldown and autoClose (seconds, splash ads) are
             * digit strings. name, cooldown and autoClose are read directly by the ad managers.
             */
            public class AdTags {
                String name;
                String tag;
                String size;
                String position;
                String cooldown;
                String autoClose;

                public String getName() {
                    return name;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getSize() {
                    return size;
                }

                public String getPosition() {
                    return position;
                }
            }
        }
    }
}
