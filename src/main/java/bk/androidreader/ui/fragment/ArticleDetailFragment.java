/*
 * Shows one article as a list of typed items. initData reads article_id from the arguments and
 * creates and registers the presenter. initWidget sets up the adapter and pull-to-refresh and
 * starts an auto refresh, whose listener asks the presenter for the article. The presenter reports
 * back in three ways: the item list; success, which stores the detail used by share, text size and
 * analytics; and failure, which shows the error panel. Item clicks open an image preview, a
 * related article or the author's article list, and ads are not shown on resume.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.article.ArticleDetailBean;
import bk.androidreader.domain.bean.article.ArticleItemBean;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.presenter.impl.GetArticleDetailPresenterImpl;
import bk.androidreader.presenter.interfaces.GetArticleDetailPresenter;
import bk.androidreader.ui.activity.article.ArticleDetailActivity;
import bk.androidreader.ui.activity.article.ArticleImagePreviewActivity;
import bk.androidreader.ui.activity.article.ArticleListActivity;
import bk.androidreader.ui.adapter.ArticleDetailAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.recyclerview.PullableRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ArticleDetailFragment extends AdBannerBaseFragment implements GetArticleDetailPresenter.View {

    @BindView(R.id.txt_top_title)
    TextView txtTopTitle;
    @BindView(R.id.recyclerView)
    PullableRecyclerView recyclerView;
    @BindView(R.id.swipe_all)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private ArticleDetailAdapter detailItemAdapter;

    private GetArticleDetailPresenter articleDetailPresenter;

    private String article_id;

    private ArticleDetailBean.Data articleDetail;

    /**
     * Builds "class_title" from the loaded detail; for example, class "News" and title "Hello"
     * give "News_Hello". It returns null until a successful load has stored the detail.
     */
    public String analytics() {
        if (articleDetail != null) {
            return articleDetail.getClass_name() + "_" + articleDetail.getTitle();
        }
        return null;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_detail, container, false);
    }

    @Override
    public void initData() {
        super.initData();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key yields "", which later makes getArticleDetail send no request.
            article_id = bundle.getString("article_id", "");
            LogUtil.d("article_id = " + article_id);
        }

        GetArticleDetailPresenterImpl presenter = new GetArticleDetailPresenterImpl(activity, this);
        articleDetailPresenter = presenter;

        registerPresenter(presenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initRecycle();
    }


    @OnClick({R.id.txt_top_left, R.id.iv_top_share, R.id.iv_top_text_size, R.id.txt_error_refresh})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.txt_top_left:
                getActivity().onBackPressed();
                break;
            case R.id.iv_top_share:

                // Sharing works only after a success callback has stored a detail with a non-empty
                // content URL. The shared text is the title, a newline, then the URL.
                if (articleDetail != null && !TextUtils.isEmpty(articleDetail.getContent_url())) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, NullUtil.getString(articleDetail.getTitle()));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, NullUtil.getString(articleDetail.getTitle()) + "\n" + NullUtil
                            .getString(articleDetail.getContent_url()));
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(sendIntent, ""));
                }

                break;
            case R.id.iv_top_text_size:
                // The text size popup opens only once the article has loaded. A size change comes
                // back through the TextSizeEvent handler.
                if(articleDetail != null){
                    TextSizeHelper.TextSizePopupHelper.getInstance().show(activity, txtTopTitle, "Article");
                }

                break;
            case R.id.txt_error_refresh:
                // autoRefresh fires the refresh listener, which calls getArticleDetail, so this
                // retries the same article id.
                llError.setVisibility(View.GONE);
                refresh_view.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    private void getArticleDetail() {
        // The request is skipped when the id is empty or the presenter has not been created yet.
        if (!TextUtils.isEmpty(article_id) && articleDetailPresenter != null) {
            articleDetailPresenter.getArticleDetail(article_id);
        }
    }

    private void initRecycle() {

        detailItemAdapter = new ArticleDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setCanPullUp(false);//不在这里上拉加载更多，文章内容一次请求返回
        recyclerView.setAdapter(detailItemAdapter);

        detailItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Any exception, such as a cast or index failure on the item list, is printed, and
                // the click does nothing.
                try {
                    if (detailItemAdapter != null) {
                        ArticleItemBean itemBean = (ArticleItemBean) detailItemAdapter.getData().get(position);

                        switch (itemBean.getItemType()) {
                            // 图片
                            case 1:

                                // Collects every image item in adapter order and records the
                                // tapped item's index within that list. For example, items [text,
                                // A, text, B, A] with position 4 tapped give imageList [A, B, A]
                                // and tempPosition 2. The i == position test picks the right copy
                                // when the same URL appears more than once.
                                ArrayList imageList = new ArrayList<>();
                                int tempPosition = 0;
                                for (int i = 0; i < detailItemAdapter.getData().size(); i++) {
                                    ArticleItemBean item = (ArticleItemBean) detailItemAdapter.getData().get(i);

                                    if (1 == item.getItemType() && item.getImage() !=
                                            null) {
                                        imageList.add(item.getImage());

                                        if (itemBean.getImage().getImageUrl().equals(item.getImage().getImageUrl())) {
                                            if (i == position) {
                                                tempPosition = imageList.size() - 1;
                                            }
                                        }
                                    }
                                }

                                Intent intent = new Intent(activity, ArticleImagePreviewActivity.class);
                                intent.putExtra("position", tempPosition);
                                intent.putExtra("imageModels", imageList);
                                showActivity(activity, intent);

                                break;
                            // 相关文章
                            case 5:

                                // A related-article item opens a new detail screen for that
                                // article's id.
                                if (itemBean.getArticleList() != null) {
                                    Intent intentArticle = new Intent(getActivity(), ArticleDetailActivity.class);
                                    intentArticle.putExtra("article_id", itemBean.getArticleList().getId());
                                    showActivity(getActivity(), intentArticle);
                                }
                                break;
                            // 作者
                            case 3:

                                // An author item passes four publisher fields, each passed through
                                // NullUtil.getString, to the author's article list.
                                if (itemBean.getPublisher() != null) {
                                    Intent intentPublisher = new Intent(getActivity(), ArticleListActivity.class);
                                    intentPublisher.putExtra("author_id", NullUtil.getString(itemBean.getPublisher()
                                            .getAuthorid()));
                                    intentPublisher.putExtra("author_name", NullUtil.getString(itemBean.getPublisher()
                                            .getAuthor()));
                                    intentPublisher.putExtra("author_description", NullUtil.getString(itemBean
                                            .getPublisher().getDescription()));
                                    intentPublisher.putExtra("author_avatar", NullUtil.getString(itemBean
                                            .getPublisher().getAvatar()));

                                    showActivity(getActivity(), intentPublisher);
                                }
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getArticleDetail();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        refresh_view.autoRefresh();

    }

    @Override
    public void onGetArticleDetail(ArrayList<ArticleItemBean> pices) {
        if (detailItemAdapter != null) {
            // setNewData replaces the whole item list rather than appending to it.
            detailItemAdapter.setNewData(pices);
        }
    }

    @Override
    public void onGetArticleFailed(String msg) {
        // The refresh is finished first, so the indicator stops even when the error panel cannot
        // be shown.
        refresh_view.refreshFinish(1);

        if (llError != null) {
            llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetArticleSucceed(ArticleDetailBean.Data data) {
        // A null data still finishes the refresh but keeps the previous detail and title.
        refresh_view.refreshFinish(0);

        if (data != null) {
            articleDetail = data;

            if (txtTopTitle != null) {
                txtTopTitle.setText(NullUtil.getString(data.getClass_name()));
            }
        }
    }

    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        // The adapter re-applies the current text size to its items.
        if (event != null && detailItemAdapter != null) {
            detailItemAdapter.setTextSize();
        }
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        // Returning false stops AdBannerBaseFragment.onResume from calling showAd on article
        // screens.
        return false;
    }
}
