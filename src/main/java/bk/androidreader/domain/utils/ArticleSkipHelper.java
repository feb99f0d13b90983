/*
 * Decides whether a URL points at a known channel article and routes a tapped list item to either
 * a thread or the in-app browser. isArticle matches the first two URL path segments against a
 * channel tree that is parsed once from BKConfig's stored JSON and cached statically. skipArticle
 * unwraps the adapter item, prefers its thread id, and otherwise opens its url in
 * BKAgentBrowserActivity.
 */
package bk.androidreader.domain.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKHomeHot;
import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.domain.bean.home.ChannelListBean;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.adapter.base.BaseListViewItem;
import bk.androidreader.util.IntentFactory;

import com.bk.sdk.common.view.BaseActivity;
import com.bk.sdk.hkbk.JsonServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class ArticleSkipHelper {


    /**
     * The parsed channel tree, filled lazily by isArticle and then kept; later changes to the
     * stored JSON are not picked up.
     */
    private static ChannelBean channelBean;

    /**
     * 解析url地址，解析能对应上 频道和频道子类的文章
     *
     * @param url url
     * @return true 表示是文章
     */
    public static boolean isArticle(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // When the stored JSON is empty, nothing is cached, so the next call tries to parse it
            // again.
            if (channelBean == null) {
                String json = BKConfig.getChannelJson();
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                channelBean = JsonServer.getJsonInstance().parse(json, ChannelBean.class, new ChannelBean());
            }

            // The single-argument URLDecoder.decode uses the platform default charset. A malformed
            // escape throws, and the catch below turns that into false.
            String decodeUrl = URLDecoder.decode(url);
            LogUtil.e(decodeUrl);
            // Only one scheme is stripped, and replace removes every occurrence of it.
            if (decodeUrl.contains("http://")) {
                decodeUrl = decodeUrl.replace("http://", "");
            } else if (decodeUrl.contains("https://")) {
                decodeUrl = decodeUrl.replace("https://", "");
            }
            List<String> list = Arrays.asList(decodeUrl.split("/"));
            if (list.size() > 0) {
                LogUtil.e(Arrays.toString(list.toArray()));

                int startIndex = 1;
                String category = list.get(startIndex); // 频道
                String subCategory = list.get(startIndex + 1);  // 子频道
                for (ChannelBean.Data data : channelBean.getData()) {
                    if (category.equals(data.getName())) {
                        for (ChannelBean.Data.Subs subs : data.getSubs()) {
                            if (subCategory.equals(subs.getName())) {
                                return true;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 文章跳转帖子
     *
     * @param activity activity
     * @param adapter  adapter
     * @param position position
     */
    public static void skipArticle(Activity activity, BaseQuickAdapter adapter, int position) {
        if (adapter == null || activity == null) {
            return;
        }
        // Items of neither wrapped type leave every field empty, which leads to the browser branch
        // with an empty url.
        Object obj = adapter.getData().get(position);
        String tid = "", title = "", url = "", type = "";
        if (obj instanceof BaseListViewItem) {
            Object obj1 = ((BaseListViewItem) obj).getData();
            if (obj1 instanceof ChannelListBean.Data) {
                ChannelListBean.Data data = (ChannelListBean.Data) obj1;
                tid = data.getContent_tid();
                // The title is the first channel's name. Only channel items set web_type, so
                // hot-list urls are never changed.
                title = data.getChannels().get(0).getName();
                url = data.getUrl();
                type = data.getWeb_type();
            } else if (obj1 instanceof BKHomeHot.Data.Lists) {
                BKHomeHot.Data.Lists jsonData = (BKHomeHot.Data.Lists) obj1;
                tid = jsonData.getContent_tid();
                title = jsonData.getClass_name();
                url = jsonData.getContent_url();
            }
        }

        // A thread id takes priority over any url; the thread opens with an empty pid.
        if (!TextUtils.isEmpty(tid)) {
            // 帖子
            activity.startActivity(IntentFactory.startThreadShowActivity(activity, tid, ""));
        } else {
            // 使用内置浏览器打开
            Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
            intent.putExtra("title", title);
            // web_type 不为 in 时追加 &opento=out
            if (TextUtils.isEmpty(type) || type.equals("in")) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", url + "&opento=out");
            }
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showActivity(activity, intent);
            } else {
                activity.startActivity(intent);
            }
        }
    }

}
