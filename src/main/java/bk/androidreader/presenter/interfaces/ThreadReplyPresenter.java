/*
 * Declares a thread reply contract taking a subject, password, comment, replyTo and a Uri list. On
 * success its View gets the full BaseResponseMode wrapping redirect data, not just the data.
 */
package bk.androidreader.presenter.interfaces;

import android.net.Uri;

import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.domain.bean.BaseResponseMode;

import java.util.List;

public interface ThreadReplyPresenter {

    void onThreadReply(String tid, String fid, String subject, String password, String comment,
                       String replyTo,  List<Uri> uris);

    interface View {
        void onThreadReplySucceed(BaseResponseMode<BKRedirect.Data> data);
        void onThreadReplyFailed(String msg);
    }
}
