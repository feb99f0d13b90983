/*
 * Shared view contract, extended by most presenter View interfaces in this package.
 */
package bk.androidreader.presenter;

public interface BaseView {
    void showProgress();

    void hideProgress();

    boolean isEnable();

    void showErrorMessage(int type, String message);
}
