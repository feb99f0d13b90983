/*
 * Lifecycle hooks that every implementing presenter must provide.
 */
package bk.androidreader.presenter;

public interface BasePresenter {
    void resume();

    void pause();
    
    void restart();

    void destroy();
}
