/*
 * Sends a push token update; its View adds nothing beyond BaseView.
 */
package bk.androidreader.presenter;

public interface FcmTokenPresenter {
    void updateToken(String token);

    interface View extends BaseView {
    }
}
