/*
 * Contract for loading an article by id and turning its data into a list of display items.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.article.ArticleDetailBean;
import bk.androidreader.domain.bean.article.ArticleItemBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetArticleDetailPresenter {
    void getArticleDetail(String articleId);

    /**
     * Converts a loaded article into ArticleItemBean items, the same list type the view's
     * onGetArticleDetail callback receives.
     */
    ArrayList<ArticleItemBean> getParseData(ArticleDetailBean.Data article);

    interface View extends BaseView{
        void onGetArticleSucceed(ArticleDetailBean.Data data);
        void onGetArticleFailed(String message);
        void onGetArticleDetail(ArrayList<ArticleItemBean> data);
    }
}
