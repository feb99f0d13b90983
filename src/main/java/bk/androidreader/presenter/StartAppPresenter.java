/*
 * Builds a mall entry point inside a given LinearLayout and hands the created ImageView, with its
 * url and image, back to the View.
 */
package bk.androidreader.presenter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public interface StartAppPresenter {
    void createBKMallEntryPoint(LinearLayout creator);

    void onDestroy();

    interface View extends BaseView {
        void onBKMallEntryPointCreated(@NonNull ImageView entryPoint, String url, String img);
    }
}
