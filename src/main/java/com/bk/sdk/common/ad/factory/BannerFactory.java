/*
 * Keeps one shared factory and one shared integer-keyed map of banner items, both created when the
 * nested holder is first touched; callers fill the map through getBannerItems.
 */
package com.bk.sdk.common.ad.factory;

import java.util.HashMap;

/**
 * 聚合广告各渠道视图 缓存工厂
 *
 */
public class BannerFactory {

    private static class Banner {
        private static BannerFactory bannerFactory = new BannerFactory();
        private static final HashMap<Integer, BannerItem> bannerItems = new HashMap<>();
    }

    public static BannerFactory getInstance() {
        return Banner.bannerFactory;
    }

    public static HashMap<Integer, BannerItem> getBannerItems() {
        return Banner.bannerItems;
    }

    /**
     * Returns null when the map is empty or has no entry for index, e.g. index 2 with only keys 0
     * and 1.
     */
    public BannerItem getBanner(int index) {
        if (getBannerItems().size() > 0) {
            return getBannerItems().get(index);
        }
        return null;
    }

}
