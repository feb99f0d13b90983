/*
 * Contract between a view and a presenter that adds a favorite by id, with the view receiving
 * either the server response or an error message.
 */
package bk.androidreader.presenter.interfaces;

import androidx.annotation.StringDef;

import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.presenter.BaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface AddFavoritePresenter {
    /**
     * Source-only annotation that lets lint limit annotated strings to THREAD or FORUM; nothing of
     * it stays in the compiled class.
     */
    @StringDef({THREAD, FORUM})
    @Retention(RetentionPolicy.SOURCE)
    @interface FavoriteType {

    }
    String THREAD = "thread";
    String FORUM = "forum";

    void addFavorite(String favoriteId);

    interface View extends BaseView {
        void onAddFavoriteSuccess(BaseResponseMode<BKFavoriteAdd.Data> result);

        void onAddFavoriteFailed(String message);
    }
}
