/*
 * Backs a pager with a caller-supplied list of article detail fragments, one page per list entry.
 */
package bk.androidreader.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bk.androidreader.ui.fragment.ArticleDetailFragment;

import java.util.List;

/**
 * 文章
 */
public class ArticlePagerAdapter extends LifecycleFragmentPagerAdapter {

    /**
     * Holds the caller's list reference, not a copy, so later changes to that list affect the
     * pages.
     */
    private List<ArticleDetailFragment> allData;

    public ArticlePagerAdapter(FragmentManager fm, List<ArticleDetailFragment> list) {
        super(fm);
        allData = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is not asked for a position.
        return allData != null ? allData.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return allData.get(position);
    }

}
