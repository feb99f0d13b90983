/*
 * Declares a contract that sends a new thread to a fid with a subject, password, comment and Uri
 * list. Its View does not extend BaseView.
 */
package bk.androidreader.presenter.interfaces;

import android.net.Uri;

import bk.androidreader.domain.bean.NoDataResponseMode;

import java.util.List;

public interface ThreadSendPresenter {

    void onThreadSend(String fid, String subject, String password, String comment, List<Uri> uris);

    interface View {
        void onThreadSendSucceed(NoDataResponseMode noDataResponseMode);
        void onThreadSendFailed(String msg);
    }

}
