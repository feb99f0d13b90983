/*
 * Contract for loading every group with no arguments; the view receives BKAllGroup list entries or
 * an error message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetAllGroupsPresenter {
    void getAllGroups();
    interface View extends BaseView{
        void onGetAllGroupSuccess(ArrayList<BKAllGroup.Data.Lists> data);
        void onGetAllGroupFailed(String errorMessage);
    }
}
