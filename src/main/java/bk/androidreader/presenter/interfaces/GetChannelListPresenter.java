/*
 * Contract for paged channel content, with layout-type constants, a hook for banners inside a
 * RecyclerView, and success, failure and cancelled callbacks.
 */
package bk.androidreader.presenter.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.domain.bean.home.ChannelListBean;
import bk.androidreader.presenter.BaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface GetChannelListPresenter {

    /**
     * Source-only annotation limiting annotated strings to the two layout constants below, whose
     * values are the strings "0" and "1".
     */
    @StringDef({LARGE_IMAGE_WITH_TITLE, LEFT_THUMBNAIL_RIGHT_TITLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface LayoutType{}

    String LARGE_IMAGE_WITH_TITLE = "0";
    String LEFT_THUMBNAIL_RIGHT_TITLE = "1";

    void onGetChannelList(String channelId, int page);

    void destroyInBanners(@NonNull RecyclerView channelContentList);

    interface View extends BaseView{
        void onGetChannelListSucceed(List<ChannelListBean.Data> data);
        void onGetChannelListFailed(String message);
        /**
         * A third outcome besides success and failure, for a request that was cancelled.
         */
        void onGetChannelListCancelled();
    }
}
