/*
 * Contract for loading a channel's article list by page number; the view receives
 * ArticleListInfoBean items or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.article.ArticleListInfoBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetArticleListPresenter {
    void getArticleList(String channelId, int page);

    interface View extends BaseView{
        void onGetArticleListSucceed(ArrayList<ArticleListInfoBean> data);
        void onGetArticleListFailed(String message);
    }
}
