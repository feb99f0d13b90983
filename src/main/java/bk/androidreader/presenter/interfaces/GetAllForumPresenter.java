/*
 * Contract for loading all forums, with a flag marking the first load; the view receives the forum
 * lists or an error message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKForums;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetAllForumPresenter {
    void getForums(boolean isFirstLoad);

    interface View extends BaseView {
        void onGetForumsSuccess(ArrayList<BKForums.Data.Lists> data);

        void onGetForumsFailed(String errorMessage);
    }
}
