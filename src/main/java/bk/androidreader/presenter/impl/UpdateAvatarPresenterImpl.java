/*
 * Uploads a new avatar image file for the user identified by the stored token and reports the
 * server's message or an error to the view. The file is wrapped as a multipart form part named
 * "Filedata" and sent with the user token and authorize code. The request is subscribed on the io
 * scheduler and observed on the main thread, with progress shown from subscription until a result
 * or error arrives.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.UpdateAvatarPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateAvatarPresenterImpl extends LifecyclePresenter<UpdateAvatarPresenter.View>
        implements UpdateAvatarPresenter {

    public UpdateAvatarPresenterImpl(Activity activity, View view) {
        super(activity, view);
    }

    @NonNull
    private MultipartBody.Part prepareImageFilePart(File image, String partName) {
        RequestBody requestFile = RequestBody.create(image, MediaType.parse("image/*"));
        return MultipartBody.Part.createFormData(partName, image.getName(), requestFile);
    }

    @Override
    public void updateAvatar(File avatar) {
        // The multipart part is built here, on the caller's thread while the arguments are
        // evaluated, before subscribeOn moves the request to the io scheduler.
        NetworkingUtils.INSTANCE.getBApiService().uploadAvatar(
                BKConfig.getUserToken(getContext()), prepareImageFilePart(avatar, "Filedata"),
                AuthorizeUtil.getAuthorizeCode()
        ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NoDataResponseMode>() {
            @Override
            public void onSubscribe(Disposable d) {
                registerDisposable(d, "UploadAvatar");
                getBaseView().showProgress();
            }

            @Override
            public void onNext(NoDataResponseMode baseResponseMode) {
                getBaseView().hideProgress();
                // Only the response message is passed on, not the response itself.
                getBaseView().onUpdateAvatarSuccess(baseResponseMode.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                getBaseView().hideProgress();
                if (e instanceof ApiErrorException) {
                    getBaseView().onUpdateAvatarFailed(e.getMessage());
                } else {
                    // Non-API errors go through the default handler and are still reported as a
                    // failure afterwards.
                    ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                    e.printStackTrace();
                    getBaseView().onUpdateAvatarFailed(ApiErrorHandler.getErrorMessageFrom(e));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
