/*
 * Maps a content type string to one of four abstract render hooks supplied by subclasses; it
 * renders and never loads.
 */
package com.bk.sdk.common.ad.bridge.base;

import com.bk.sdk.common.debug.Log;

/**
 * 只管页面显示, 不管加载
 */
public abstract class AdTypeShow{
    private String TAG = "AdTypeShow";
    protected abstract void showImage();
    protected abstract void showHtml();
    protected abstract void showText();
    protected abstract void showVideo();


    /**
     * Matching is exact and case-sensitive, so "Image" only logs an error, and a null type throws
     * NullPointerException.
     */
    public void showType(String type){
        if (type.equals("image")){
            showImage();
        }else if (type.equals("html")){
            showHtml();
        }else if (type.equals("text")){
            showText();
        }else if (type.equals("video")){
            showVideo();
        }else {
            Log.e(TAG + "-->show 类型不存在: " + type);
        }
    }

}
