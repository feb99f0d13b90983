/*
 * Single-call contract for posting statistics.
 */
package bk.androidreader.presenter;

public interface StatisticPresenter {
    void post();
}
