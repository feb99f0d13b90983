/*
 * Cache lookup by key and type, answered through a separate IView callback.
 */
package bk.androidreader.presenter;

public interface CachePresenter {
    void getCache(String key, int type);

    interface IView {
        void onGetCacheSucceed(int type, String cache);
    }
}
