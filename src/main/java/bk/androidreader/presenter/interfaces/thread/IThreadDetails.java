/*
 * Presenter contract for a thread's posts. The presenter loads one page of posts, or finds which
 * page holds a given post, and adds or removes favourites through the inherited operations. It
 * then reports back through the nested IView callbacks, whose failure methods take no argument and
 * so carry no reason.
 */
package bk.androidreader.presenter.interfaces.thread;

import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.domain.bean.BKThreadView;
import bk.androidreader.presenter.BasePresenter;
import bk.androidreader.presenter.BaseView;

public interface IThreadDetails extends BasePresenter,IThreadFavoriteOperation{

    /**得到某一楼详情
     * @param threadId 话题id
     * @param page 分页
     * @param sortType 从新到旧还是从旧到新
     * @param authorId 用户角色名
     * */
    void onTreadDetails(String threadId, String page, String sortType,String authorId);

    //获取某一楼所在页
    void onRedirect(String threadId,String postId);

    //view层
    interface IView extends BaseView{

        //某一楼详情加载成功
        void onThreadDetailsSucceed(BKThreadView bkThreadView);

        void onThreadDetailsFailed();

        //获取某一楼所在页
        void onRedirectSucceed(BKRedirect bkRedirect);

        void onFavoriteSucceed(BKFavoriteAdd bkFavoriteAdd);

        void onFavoriteFailed();

    }

}
