/*
 * Lists one author's articles under a collapsing profile header. initData creates and registers
 * the presenter, reads the author's details from the intent and picks header text sizes.
 * initWidget fills the header, sets up the paged RecyclerView and requests page 1. Results come
 * back through onGetArticleListSucceed and onGetArticleListFailed, where currentPage decides
 * whether the data replaces or extends the list. Pull-to-refresh and load-more both call back into
 * getArticles, and text-size events recompute and reapply the sizes to the header and the adapter.
 */
package bk.androidreader.ui.activity.article;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.article.ArticleListInfoBean;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetArticleListPresenterImpl;
import bk.androidreader.presenter.interfaces.GetArticleListPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ArticleListAdapter;
import bk.androidreader.ui.widget.CustomSwipeRefreshLayout;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ArticleListActivity extends BKBaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, GetArticleListPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.refreshLayout)
    CustomSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArticleListAdapter mArticleListAdapter;

    private GetArticleListPresenter articleListPresenter;
    /**
     * The next page to request. Refresh resets it to 1, and each successful load increments it.
     */
    private int currentPage = 1;
    private String author_id;
    private String author_name;
    private String author_description;
    private String author_avatar;
    //是否打开简介
    private boolean isOpenIntroduce;

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.ll_main_content)
    LinearLayout ll_main_content;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.txt_introduce)
    TextView txt_introduce;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    @BindView(R.id.rl_toolbar_content)
    RelativeLayout rl_toolbar_content;
    @BindView(R.id.iv_tool_avatar)
    ImageView iv_tool_avatar;
    @BindView(R.id.txt_tool_name)
    TextView txt_tool_name;

    /**
     * Pixel heights read in initData. Their difference is the scroll distance over which the
     * header fades out and the toolbar fades in.
     */
    private float toolbarHeight;
    private float appBarHeight;
    /**
     * These stay 0 until initTextSize runs, and onTextSizeChange skips any size that is still 0.
     */
    private float authorNameSize;
    private float authorSummarySize;

    /**
     * Returns false when no presenter exists yet, so initWidget shows the refresh spinner only if
     * a request was actually sent.
     */
    private boolean getArticles(int pageNumber) {
        if (articleListPresenter != null) {
            articleListPresenter.getArticleList(author_id, pageNumber);
            return true;
        } else {
            return false;
        }
    }

    private void initAppBar() {
        try {
            // The toolbar starts transparent, so only the full header shows while the bar is
            // expanded.
            rl_toolbar_content.setAlpha(0.0f);
            app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                    // The offset is 0 when fully expanded and grows negative while collapsing, so
                    // negating it gives the distance scrolled.
                    float fAbs = -(float) offset; // 取绝对值
                    try {
                        // f falls from 1 at offset 0 to 0 once the scroll reaches appBarHeight
                        // minus toolbarHeight. For example, with a 170 px difference and 85 px
                        // scrolled, f is 0.5, so the header and toolbar are both half opaque.
                        float f =
                                1 - (float) fAbs / ((float) (appBarHeight - toolbarHeight));

                        rl_toolbar_content.setAlpha(1 - f); // appbar最顶部才为0
                        ll_main_content.setAlpha(f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            txt_user_name.setText(author_name);
            txt_tool_name.setText(author_name);
            txt_introduce.setText(author_description);

            // This applies the sizes picked in initData. mArticleListAdapter is still null at this
            // point, so only the header and toolbar texts change.
            onTextSizeChange();

            // The same avatar URL is loaded twice with a circle crop, once for the expanded header
            // and once for the collapsed toolbar.
            Glide.with(ArticleListActivity.this)
                    .load(author_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(iv_avatar);

            Glide.with(ArticleListActivity.this)
                    .load(author_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(iv_tool_avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置字体大小
    private void initTextSize(float size) {
        // Each branch compares the setting against one of the helper's named steps using exact
        // float equality. Any value that matches none of them falls through to the x42 and x34
        // pair.
        if (size == TextSizeHelper.getLast()) {
            authorNameSize = TextSizeHelper.getSize(R.dimen.x34);
            authorSummarySize = TextSizeHelper.getSize(R.dimen.x26);
        } else if (size == TextSizeHelper.getLittle()) {
            authorNameSize = TextSizeHelper.getSize(R.dimen.x38);
            authorSummarySize = TextSizeHelper.getSize(R.dimen.x30);
        } else if (size == TextSizeHelper.getBig()) {
            authorNameSize = TextSizeHelper.getSize(R.dimen.x46);
            authorSummarySize = TextSizeHelper.getSize(R.dimen.x38);
        } else if (size == TextSizeHelper.getMax()) {
            authorNameSize = TextSizeHelper.getSize(R.dimen.x50);
            authorSummarySize = TextSizeHelper.getSize(R.dimen.x42);
        } else {
            authorNameSize = TextSizeHelper.getSize(R.dimen.x42);
            authorSummarySize = TextSizeHelper.getSize(R.dimen.x34);
        }
    }

    private void onTextSizeChange() {
        if (authorNameSize > 0) {
            // The sizes are already pixel values from TextSizeHelper, so they are applied with
            // COMPLEX_UNIT_PX to avoid being scaled a second time.
            txt_user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorNameSize);
            txt_tool_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorNameSize);
        }
        if (authorSummarySize > 0) {
            txt_introduce.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorSummarySize);
        }

        // When called from initAppBar the adapter does not exist yet. On later events, it is told
        // to resize its rows too.
        if (mArticleListAdapter != null) {
            mArticleListAdapter.onTextSizeChange();
        }
    }

    /************************************************* W0 *****************************************************/

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_article_list);
    }

    @Override
    public void initData() {
        super.initData();
        articleListPresenter = new GetArticleListPresenterImpl(activity, this);
        // The presenter calls back into this activity through the GetArticleListPresenter.View
        // methods below.
        registerPresenter((LifecyclePresenter) articleListPresenter);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing extras default to empty strings. If the intent has no extras at all, these
            // fields stay null.
            author_id = getIntent().getExtras().getString("author_id", "");
            author_name = getIntent().getExtras().getString("author_name", "");
            author_description = getIntent().getExtras().getString("author_description", "");
            author_avatar = getIntent().getExtras().getString("author_avatar", "");
        }

        // These are read here so they are set before initAppBar attaches the offset listener that
        // divides by their difference.
        toolbarHeight = getResources().getDimension(R.dimen.y180);
        appBarHeight = getResources().getDimension(R.dimen.y350);

        // This has to run before initWidget, because initAppBar applies the sizes it computes.
        initTextSize(BKConfig.getThreadViewSizeByTxt());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initAppBar();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mArticleListAdapter = new ArticleListAdapter();
        recyclerView.setAdapter(mArticleListAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        mArticleListAdapter.setOnLoadMoreListener(this, recyclerView);
        mArticleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mArticleListAdapter != null) {
                    // position indexes the adapter's own data list, so it matches the row the user
                    // tapped.
                    ArticleListInfoBean articleListInfoBean = mArticleListAdapter.getData().get(position);
                    if (articleListInfoBean != null) {
                        Intent intent = new Intent(activity, ArticleDetailActivity.class);
                        // The id is passed under "article_id", the key ArticleDetailActivity reads
                        // in initData.
                        intent.putExtra("article_id", NullUtil.getString(articleListInfoBean.getId()));
                        showActivity(activity, intent);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // currentPage is set to 1 before the first request, so the first result replaces the list
        // rather than appending to it.
        currentPage = 1;
        if (getArticles(1)) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @OnClick({R.id.top_back_btn, R.id.iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_btn:
                finish();
                break;
            case R.id.iv_arrow:
                // The expanded state shows every line of the introduction; the collapsed state
                // caps it at three lines and swaps the arrow icon to match.
                if (isOpenIntroduce) {//打开状态
                    isOpenIntroduce = false;
                    iv_arrow.setImageResource(R.drawable.author_expand);
                    txt_introduce.setMaxLines(3);
                } else {
                    isOpenIntroduce = true;
                    iv_arrow.setImageResource(R.drawable.author_shrink);
                    txt_introduce.setMaxLines(Integer.MAX_VALUE);
                }
                break;
        }
    }

    /************************************************* W1 *****************************************************/

    @Override
    public void onGetArticleListFailed(String error) {
        // A failure stops the refresh spinner and marks the load-more footer as failed.
        // currentPage is not advanced, so the next attempt asks for the same page.
        CustomToast.makeText(error);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (mArticleListAdapter != null) {
            mArticleListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetArticleListSucceed(ArrayList<ArticleListInfoBean> articleListInfoBeans) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (mArticleListAdapter != null) {
            mArticleListAdapter.loadMoreComplete();
        }

        // currentPage still holds the page just requested. Page 1 replaces the list, and later
        // pages append. For example, after a refresh currentPage is 1, so the result replaces the
        // list and currentPage becomes 2; the next load-more asks for page 2, appends it, and
        // currentPage becomes 3.
        if (currentPage > 1) {
            if (mArticleListAdapter != null) {
                mArticleListAdapter.addData(articleListInfoBeans);
            }
        } else {
            if (mArticleListAdapter != null) {
                mArticleListAdapter.setNewData(articleListInfoBeans);
            }
        }

        // This is incremented on every success, including a page that came back empty.
        currentPage++;

        if (mArticleListAdapter != null && recyclerView != null) {
            // Turns load-more off when the loaded rows do not fill the screen, so a short list
            // does not keep requesting pages.
            mArticleListAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        }
    }

    /************************************************* L *****************************************************/

    @Override
    public void onLoadMoreRequested() {
        // Stops the pull-to-refresh spinner so it and the load-more footer are not both showing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        getArticles(currentPage);
    }

    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        // Recomputes the header sizes from the current setting, then reapplies them.
        if (event != null) {
            initTextSize(BKConfig.getThreadViewSizeByTxt());
            // Besides the header texts, onTextSizeChange also forwards the change to the list
            // adapter.
            onTextSizeChange();
        }
    }

    @Override
    public void onRefresh() {
        // Any pending load-more is ended first, so its footer does not stay in a loading state
        // while page 1 is fetched again.
        if (mArticleListAdapter != null) {
            mArticleListAdapter.loadMoreComplete();
        }
        currentPage = 1;
        getArticles(1);
    }
}
