package com.bk.sdk.common.ad.mraid;

/**
 * MRAID Native Features
 * MRAID本地功能
 */
public final class MRAIDNativeFeature {
    /**
     * 日历权限
     */
    public static final String CALENDAR = "calendar";

    /**
     * 内置视频权限
     */
    public static final String INLINE_VIDEO = "inlineVideo";

    /**
     * SMS权限
     */
    public static final String SMS = "sms";

    /**
     * 存储图片权限
     */
    public static final String STORE_PICTURE = "storePicture";

    /**
     * tel权限
     */
    public static final String TEL = "tel";
}
