package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

/**
 * Saves the profile answers and chosen interest categories of an account registered through
 * Facebook; success carries no payload.
 */
public interface SaveFBRegisterProfilePresenter {

    void saveFBRegisterProfile(String mobile, String gender, String age, String family,
                               String pregnancy, String birthday, String child, String child1,
                               String child2, String child3, String child4, String income,
                               String category);

    interface View extends BaseView {
        void onSaveFBRegisterProfileSuccess();

        void onSaveFBRegisterProfileFailed(String message);
    }
}
