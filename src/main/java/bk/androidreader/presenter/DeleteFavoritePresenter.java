/*
 * Contract for deleting a favourite by id, with success or failure reported to its View.
 */
package bk.androidreader.presenter;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DeleteFavoritePresenter {

    /**
     * Limits annotated Strings to THREAD or FORUM at compile time; source retention leaves nothing
     * of it at runtime.
     */
    @StringDef({THREAD, FORUM})
    @Retention(RetentionPolicy.SOURCE)
    @interface FavoriteType {
    }

    String THREAD = "thread";
    String FORUM = "forum";

    void deleteFavorite(String favoriteId);

    interface View extends BaseView {

        void onDeleteFavoriteSuccess(String favoriteId, String message);

        void onDeleteFavoriteFailed(String message);

    }
}
