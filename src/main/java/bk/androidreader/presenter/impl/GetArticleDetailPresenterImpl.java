/*
 * Fetches one article's detail and gives the view both the raw data and a flat list of typed items
 * built by getParseData. The list is laid out in order: a head item (type 2), an optional cover
 * image (type 1), one item per content block (image type 1 or text type 0), a publisher item (type
 * 3), and, when related articles exist, a header (type 4) followed by one type 5 item per entry
 * with the last one flagged. The request runs on the io scheduler, delivers on the main thread and
 * is registered under "ArticleDetail". Any exception while building the list is printed and the
 * items built so far are returned.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.article.ArticleDetailBean;
import bk.androidreader.domain.bean.article.ArticleImageBean;
import bk.androidreader.domain.bean.article.ArticleItemBean;
import bk.androidreader.domain.bean.article.ArticleListInfoBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetArticleDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GetArticleDetailPresenterImpl extends LifecyclePresenter<GetArticleDetailPresenter.View> implements GetArticleDetailPresenter {
    public GetArticleDetailPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    @Override
    public void getArticleDetail(String articleID) {
        // The article ID is the first argument, followed by the user token and authorize code.
        NetworkingUtils.INSTANCE.getBApiService().getArticleDetail(articleID,
                BKConfig.getUserToken(getContext()),
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleDetailBean.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "ArticleDetail");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArticleDetailBean.Data data) {
                        // The raw data reaches the view before the parsed list, so the view can
                        // use article fields before the item list arrives.
                        getBaseView().onGetArticleSucceed(data);
                        getBaseView().onGetArticleDetail(getParseData(data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetArticleFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetArticleFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }

    @Override
    public ArrayList<ArticleItemBean> getParseData(ArticleDetailBean.Data data) {
        ArrayList<ArticleItemBean> list = new ArrayList<>();
        try {

            ArticleItemBean titleItem = new ArticleItemBean();
            // Each item is added before it is filled, so if a later setter throws, that item stays
            // in the returned list with only part of its fields set.
            list.add(titleItem);
            titleItem.setItemType(2);
            ArticleItemBean.Head head = titleItem.new Head();
            head.setTitle(NullUtil.getString(data.getTitle()));
            head.setView(NullUtil.getString(data.getView()));
            head.setFormat_view(NullUtil.getString(data.getFormat_view()));
            head.setFormat_date(NullUtil.getString(data.getFormat_date()));
            titleItem.setHead(head);

            // The cover needs both URLs non-empty; e.g. a large URL with an empty medium-large one
            // yields no cover item.
            if (!TextUtils.isEmpty(data.getThumbnail_url_medium_large())
                    && !TextUtils.isEmpty(data.getThumbnail_url_large())) {
                ArticleItemBean imageItem = new ArticleItemBean();
                list.add(imageItem);
                imageItem.setItemType(1);
                ArticleImageBean image = new ArticleImageBean();
                image.setImageTitle("");
                // The large URL is the full image and the medium-large URL its thumbnail.
                image.setImageUrl(data.getThumbnail_url_large());
                image.setImageUrl_thumb(data.getThumbnail_url_medium_large());
                imageItem.setImage(image);
            }

            // If getContent_list() returns null the for-each throws, and the catch below returns
            // only the head and optional cover.
            for (ArticleDetailBean.Data.Content_list m : data.getContent_list()) {
                ArticleItemBean contentItem = new ArticleItemBean();
                list.add(contentItem);
                // A block with a non-empty image URL becomes an image item using that one URL for
                // both full and thumbnail; any other block becomes a text item carrying its
                // message.
                if (!TextUtils.isEmpty(m.getImageUrl())) {
                    contentItem.setItemType(1);
                    ArticleImageBean imageBean = new ArticleImageBean();
                    imageBean.setImageTitle(m.getImageTitle());
                    imageBean.setImageUrl(m.getImageUrl());
                    imageBean.setImageUrl_thumb(m.getImageUrl());
                    contentItem.setImage(imageBean);
                } else {
                    contentItem.setItemType(0);
                    ArticleItemBean.Content c = contentItem.new Content();
                    c.setMessage(m.getMessage());
                    contentItem.setContent(c);
                }
            }

            // The publisher item is always appended after the content blocks, unless an earlier
            // step threw.
            ArticleItemBean raterItem = new ArticleItemBean();
            list.add(raterItem);
            raterItem.setItemType(3);
            ArticleItemBean.Publisher rater = raterItem.new Publisher();
            rater.setAuthorid(NullUtil.getString(data.getAuthorid()));
            rater.setAuthor(NullUtil.getString(data.getAuthor()));
            rater.setAvatar(NullUtil.getString(data.getAvatar()));
            rater.setDescription(NullUtil.getString(data.getDescription()));
            raterItem.setPublisher(rater);

            // The header is added only when related entries exist, so an empty or null list
            // produces neither header nor entries.
            if (data.getMores() != null && data.getMores().size() > 0) {
                ArticleItemBean listTitleItem = new ArticleItemBean();
                listTitleItem.setItemType(4);
                list.add(listTitleItem);

                for (int i = 0; i < data.getMores().size(); i++) {
                    // Entries are cast to ArticleListInfoBean; an element of another type throws
                    // ClassCastException, caught below, leaving the header and earlier entries in
                    // place.
                    ArticleListInfoBean articleListInfoBean = (ArticleListInfoBean) data.getMores().get(i);
                    ArticleItemBean listItem = new ArticleItemBean();
                    list.add(listItem);
                    listItem.setItemType(5);
                    listItem.setArticleList(articleListInfoBean);
                    // Only index size - 1 is flagged; e.g. with 3 entries, only the item at index
                    // 2 gets setLastPosition(true).
                    if (i == data.getMores().size() - 1) listItem.setLastPosition(true);
                }
            }

        } catch (Exception e) {
            // The failure is printed and swallowed, so callers always get a list, possibly
            // partial.
            e.printStackTrace();
        }
        return list;
    }
}
