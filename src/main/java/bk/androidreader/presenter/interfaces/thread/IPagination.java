/*
 * Adds a single pagination hook that implementers rerun after loading.
 */
package bk.androidreader.presenter.interfaces.thread;

/**额外的分页方法*/
public interface IPagination {

    void initPage();//每次加载完页面以后重新调用初始化页面

}
