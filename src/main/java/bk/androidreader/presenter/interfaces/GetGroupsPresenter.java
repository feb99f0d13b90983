/*
 * Contract for loading the groups of a given user id; the view receives BKMyGroup list entries or
 * an error message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetGroupsPresenter {

    void getGroups(String userId);

    interface View extends BaseView {
        void onGetGroupsSuccess(ArrayList<BKMyGroup.Data.Lists> data);

        void onGetGroupsFailed(String errorMessage);

    }
}
