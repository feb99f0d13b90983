/*
 * Contract for submitting a Facebook registration from profile choices and selected agreements,
 * with the view told of success or failure.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.presenter.BaseView;

import java.util.HashMap;

public interface FBRegisterPresenter {

    void register(String genderKey, String childBirthday, String pregnancyKey, String provinceId,
                  String cityId, HashMap<String, String> selectedAgreementModelHashMap);

    /**
     * Takes each agreement option mapped to whether it was agreed.
     */
    void notifyMandatoryAgreementIfNotAgreed(HashMap<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> agreed);

    interface View extends BaseView {
        void onRegisterSuccess();

        void onRegisterFailed(String message);
    }
}
