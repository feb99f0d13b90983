/*
 * Declares a hot search key contract. One call fetches keys remotely, with results going to the
 * View callbacks; one returns an ArrayList of keys directly; and one shows keys inside a ViewGroup
 * of a Fragment.
 */
package bk.androidreader.presenter.interfaces;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import bk.androidreader.domain.bean.SearchHotKeyBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface SearchHotKeyPresenter {
    void fetchSearchHotKeyFromRemote();

    ArrayList<SearchHotKeyBean.Data> getSearchHotKeys();

    void showSearchHotKey(Fragment fragment, ViewGroup container);

    interface View extends BaseView {
        void onGetSearchHotKeySucceed(ArrayList<SearchHotKeyBean.Data> data);

        void onGetSearchHotKeyFailed(String errorMsg);
    }
}
