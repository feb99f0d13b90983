/*
 * Favourite add and remove actions, each keyed by a thread id string.
 */
package bk.androidreader.presenter.interfaces.thread;

public interface IThreadFavoriteOperation {

    void onAddFavorite(String threadId);//添加收藏

    void onDelFavorite(String threadId);//删除收藏

}
