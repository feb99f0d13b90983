/*
 * Declares a thread edit contract taking text fields, an imgUrl and a list of content Uris. Its
 * View does not extend BaseView; ThreadRequestPresenter.View adds that.
 */
package bk.androidreader.presenter.interfaces;

import android.net.Uri;

import bk.androidreader.domain.bean.NoDataResponseMode;

import java.util.List;

public interface ThreadEditPresenter {

    void onThreadEdit(String fid, String tid, String subject, String comment, String password,
                      String imgUrl, List<Uri> uris);

    interface View {
        void onThreadEditSucceed(NoDataResponseMode noDataResponseMode);
        void onThreadEditFailed(String msg);
    }
}
