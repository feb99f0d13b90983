/*
 * Key names for caching ad tags and the last successful API call time.
 */
package bk.androidreader.domain;

public class AllAdTagConfig {
    //sp
    public static final String K_SP_ALL_AD_TAG = "adTag";
    //所有广告标签的缓存
    public static final String K_ALL_AD_TAG_JSON = "allAdTagJson";
    //接口调用成功时间
    public static final String K_LAST_API_SUCCESS_TIME = "apiSuccessTime_allAdTag";
}
