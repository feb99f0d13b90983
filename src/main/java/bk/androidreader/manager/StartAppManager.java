/*
 * Lazily created singleton over StartAppRepo that exposes the start-app data and two fields mapped
 * from it.
 */
package bk.androidreader.manager;

import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.networking.utils.StartAppRepo;

import io.reactivex.Observable;

import java.util.List;

public class StartAppManager {
    private static StartAppManager sInstant;

    public static StartAppManager getInstance() {
        if (sInstant == null) {
            sInstant = new StartAppManager();
        }
        return sInstant;
    }

    public Observable<StartAppBean.Data> getStartApp() {
        return StartAppRepo.getInstance().getStartApp();
    }

    /**
     * Errors from the fetch or the mapping turn into an empty completion, so subscribers get no
     * item instead of onError. A null list is also an error in RxJava 2 and ends the same way.
     */
    public Observable<List<StartAppBean.Data.HomeTopItem>> getHomeTopItems() {
        return getStartApp()
                .map(StartAppBean.Data::getHomeTopItems)
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Same error handling as getHomeTopItems: a failure or a null agreement completes with no
     * item.
     */
    public Observable<StartAppBean.Data.AgreementModel> getLatestAgreement() {
        return getStartApp()
                .map(StartAppBean.Data::getAgreement)
                .onErrorResumeNext(Observable.empty());
    }
}
