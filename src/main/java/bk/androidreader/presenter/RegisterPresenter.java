/*
 * Validates registration input, submits it with the user's agreement choices, and handles
 * mandatory agreements that were left unticked.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.StartAppBean;

import java.util.HashMap;

public interface RegisterPresenter {
    boolean checkInput(String username, String password, String confirmPassword, String email, String rePassword);

    void register(String username, String password, String confirmPassword, String email, String rePassword, HashMap<String, String> agreements);

    /**
     * Each agreement option is mapped to whether the user ticked it.
     */
    void notifyMandatoryAgreementIfNotAgreed(HashMap<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> agreements);

    interface View extends BaseView {
        void onRegisterSuccess(String message);

        void onRegisterFailed(String message);
    }
}
