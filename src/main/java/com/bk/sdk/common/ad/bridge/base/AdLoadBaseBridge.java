/*
 * Keeps a current loader and a list of every loader ever set, for each of three kinds: plain,
 * full-screen and popup. It also keeps a current AdState. Each loader setter replaces the current
 * instance and appends it to its list, so the lists grow with every call and may hold duplicates.
 * AdLoadBridge reads the current instances to load them and walks the lists to destroy them.
 */
package com.bk.sdk.common.ad.bridge.base;

import com.bk.sdk.common.ad.view.AdState;

import java.util.ArrayList;

/**
 * 抽象类,提供给bean用的接口
 */
public abstract class AdLoadBaseBridge {
    private AdLoad adLoad; //当前使用的广告
    private AdLoad adLoadFull; //当前使用的全屏广告
    private AdLoad adLoadPopup; //当前使用的插页广告

    /**
     * Every loader passed to setAdLoad, in call order; nothing here removes entries.
     */
    private ArrayList<AdLoad> adLoads = new ArrayList<>(); //所有广告控窜(存调用)

    public ArrayList<AdLoad> getAdLoadFullList() {
        return adLoadFullList;
    }


    public ArrayList<AdLoad> getAdLoadPopupList() {
        return adLoadPopupList;
    }

    private ArrayList<AdLoad> adLoadPopupList = new ArrayList<>(); //插页广告
    private ArrayList<AdLoad> adLoadFullList = new ArrayList<>(); //全屏广告

    /**
     * Starts null; setAdState only creates an empty list, and setAdStates replaces the whole list.
     */
    private ArrayList<AdState> adStates; //所有广告状态控制(存接口)

    //当前广告控制对象
    private AdState adState;

    /**
     * 全部设置和get方法
     */

    //当前广告加载
    public void setAdLoad(AdLoad adLoad) {
        this.adLoad = adLoad;
        if (adLoads == null) {
            adLoads = new ArrayList<>();
        }
        adLoads.add(adLoad);
    }

    public AdLoad getAdLoadPopup() {
        return adLoadPopup;
    }

    //插页广告加载
    public void setAdLoadPopup(AdLoad adLoadPopup) {
        this.adLoadPopup = adLoadPopup;
        if (this.adLoadPopupList == null) {
            this.adLoadPopupList = new ArrayList<>();
        }
        this.adLoadPopupList.add(adLoadPopup);
    }

    public AdLoad getAdLoad() {
        return adLoad;
    }

    public ArrayList<AdLoad> getAdLoads() {
        return adLoads;
    }

    public AdState getAdState() {
        return adState;
    }

    /**
     * The state is not added to adStates; this only makes sure that list exists.
     */
    public void setAdState(AdState adState) {
        this.adState = adState;
        if (adStates == null) {
            adStates = new ArrayList<>();
        }
    }

    public ArrayList<AdState> getAdStates() {
        return adStates;
    }

    public void setAdStates(ArrayList<AdState> adStates) {
        this.adStates = adStates;
    }

    public void setAdLoadFull(AdLoad adLoadFull) {
        this.adLoadFull = adLoadFull;
        if (this.adLoadFullList == null) {
            this.adLoadFullList = new ArrayList<>();
        }
        this.adLoadFullList.add(adLoadFull);
    }

    public AdLoad getAdLoadFull() {
        return adLoadFull;
    }


}
