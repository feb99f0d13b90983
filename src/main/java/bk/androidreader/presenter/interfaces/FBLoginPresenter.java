/*
 * Contract for logging in with an access token, uid and email; besides success and failure, the
 * view can be sent to Facebook registration or account bundling.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.presenter.BaseView;

public interface FBLoginPresenter {
    void login(String accessToken, String uid, String email);

    interface View extends BaseView {
        void onFBLoginSuccess(String userId, BKUser.Data data);

        void onFBLoginFailed(String message);

        void onRequireFacebookRegister();

        void onRequireBundleAccount();
    }
}
