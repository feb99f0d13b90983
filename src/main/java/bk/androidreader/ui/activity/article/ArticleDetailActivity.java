/*
 * Shows one article inside a swipeable pager. initData reads the article id from the launching
 * intent and builds the fragment list. initWidget then wraps that list in a pager adapter and
 * attaches it to the bound pager, so initData has to run first or the adapter receives an empty
 * list.
 */
package bk.androidreader.ui.activity.article;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ArticlePagerAdapter;
import bk.androidreader.ui.fragment.ArticleDetailFragment;
import bk.androidreader.ui.widget.ArticleViewPager;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BKBaseActivity {

    @BindView(R.id.view_pager)
    ArticleViewPager view_pager;

    ArticlePagerAdapter articleDetailAdapter;
    /**
     * With a count of 1, the loop in initFragment creates a single fragment, so the pager holds
     * one page.
     */
    final int FRAGMENT_COUNT = 1;
    private List<ArticleDetailFragment> fragmentList = new ArrayList<>();

    private String article_id;

    private void initFragment() {
        for (int i = 0; i < FRAGMENT_COUNT; i++) {
            // Each fragment gets its own Bundle, so the pages do not share an arguments object.
            Fragment fragment = new ArticleDetailFragment();
            Bundle bundle = new Bundle();
            // The id travels under the key "article_id". If the intent had no such extra,
            // getStringExtra returns null and the fragment receives null.
            bundle.putString("article_id", article_id);
            fragment.setArguments(bundle);
            fragmentList.add((ArticleDetailFragment) fragment);
        }
    }

    /************************************************* W0 *****************************************************/

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_article_detail);
    }

    @Override
    public void initData() {
        super.initData();
        // This key matches the one ArticleListActivity puts on its intent when an item is tapped.
        article_id = getIntent().getStringExtra("article_id");
        initFragment();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        articleDetailAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(articleDetailAdapter);
    }

    @Override
    public void widgetClick(View v) {
    }

}
