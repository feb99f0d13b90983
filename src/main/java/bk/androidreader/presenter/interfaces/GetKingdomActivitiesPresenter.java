/*
 * Contract for loading a kingdom's activities by id and page number; the view receives
 * BKKingdomActivitiesBean.Data items or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKKingdomActivitiesBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetKingdomActivitiesPresenter {
    void getKingdomActivities(String kingdomId, int page);

    interface View extends BaseView{
        void onGetKingdomActivitiesSuccess(ArrayList<BKKingdomActivitiesBean.Data> data);
        void onGetKingdomActivitiesFailed(String message);
    }
}
