/*
 * Contract for the Facebook registration profile form: fetching its profile data, opening ten
 * choice pickers, checking a birthday string, and a listener for the chosen values.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.UserRegisterProfileBean;
import bk.androidreader.presenter.BaseView;

public interface GetFBRegisterProfilePresenter {

    void getFBRegisterProfile();

    void showGenderChoose();

    void showAgeChoose();

    void showChildChoose();

    void showBirthdayChooose();

    void showChildBirthdayChooose();

    void showPregnancyChoose();

    void showFamilyChoose();

    void showChildSexChoose();

    void showChildSchoolChoose();

    void showIncomeChoose();

    /**
     * Written fully qualified because the bare name View inside this interface means the nested
     * callback interface below.
     */
    void setChooseParentView(android.view.View parent);

    boolean isValidBirthday(String birthday);

    interface View extends BaseView {
        void onGetFBRegisterProfileSuccess(UserRegisterProfileBean.Data data);

        void onGetFBRegisterProfileFailed(String message);
    }


    /**
     * Has one callback for each show method above, each passed a value and a text for the chosen
     * option.
     */
    public interface OnRegisterChooseListener {
        void onGenderChoose(String value, String text);

        void onAgeChoose(String value, String text);

        void onChildChoose(String value, String text);

        void onBirthdayChoose(String value, String text);

        void onChildBirthdayChoose(String value, String text);

        void onPregnancyChoose(String value, String text);

        void onFamilyChoose(String value, String text);

        void onChildSexChoose(String value, String text);

        void onChildSchoolChoose(String value, String text);

        void onIncomeChoose(String value, String text);
    }
}
