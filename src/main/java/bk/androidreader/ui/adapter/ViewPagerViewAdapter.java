package bk.androidreader.ui.adapter;

import android.text.TextUtils;

import bk.androidreader.domain.bean.article.ArticleImageBean;
import bk.androidreader.domain.utils.NullUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over an article's images, shown like the photo gallery. Each image keeps its
 * page, so page positions match the list the screen reads titles from.
 */
public class ViewPagerViewAdapter extends PhotoGalleryAdapter {

    public ViewPagerViewAdapter(List<ArticleImageBean> images) {
        super(toUrls(images));
    }

    /**
     * Takes the full image URL, or the thumbnail's when the full one is empty; a null list gives
     * no pages.
     */
    private static ArrayList<String> toUrls(List<ArticleImageBean> images) {
        ArrayList<String> urls = new ArrayList<>();
        if (images != null) {
            for (ArticleImageBean image : images) {
                String url = NullUtil.getString(image.getImageUrl());
                if (TextUtils.isEmpty(url)) {
                    url = NullUtil.getString(image.getImageUrl_thumb());
                }
                urls.add(url);
            }
        }
        return urls;
    }
}
