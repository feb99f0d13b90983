/*
 * Contract for loading groups with no arguments, unlike GetGroupsPresenter, which takes a user id;
 * the view gets list entries or a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetMyGroupPresenter {
    void getMyGroups();

    interface View extends BaseView {
        void onGetMyGroupsSuccess(ArrayList<BKMyGroup.Data.Lists> data);

        void onGetMyGroupsFailed(String msg);
    }
}
