/*
 * Sends the three post-writing requests to the forum API (edit, reply and new thread), each as an
 * RxJava chain. Every chain first turns the given image Uris into multipart parts through
 * ImageUploadHelper. It then flatMaps them into the API call, together with the forum password
 * looked up by fid, the user token and an authorize code. Work is subscribed on the io scheduler
 * and results are observed on the main thread. There the view is shown progress, told of success,
 * or given the error after it is routed in a fixed order: API error, password error, then the
 * shared default handler.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.net.Uri;

import bk.androidreader.ImageUploadHelper;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.api.PasswordInvalidException;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.ThreadRequestPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ThreadRequestPresenterImpl extends LifecyclePresenter<ThreadRequestPresenter.View>
        implements ThreadRequestPresenter {

    public ThreadRequestPresenterImpl(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void onThreadEdit(String fid, String tid, String reppost, String repquote, String subject, String message, List<Uri> images) {
        // The edit chain passes 100 to prepareImagePart, where reply and send pass 80. The token,
        // forum password and authorize code are read inside the lambda, so they are fetched only
        // once the image parts have been emitted. An error from image preparation skips the
        // request entirely and goes straight to onError.
        ImageUploadHelper.prepareImagePart(getContext(), images, 100).flatMap(imageList -> NetworkingUtils.INSTANCE.getBApiService().editThread(
                fid, tid, reppost, repquote, subject, message, BKConfig.getForumPW(getContext(), fid),
                imageList, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode()
        ))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    // Called synchronously from subscribe() on the caller's thread, before any
                    // upload starts, so progress is shown before the request runs. The disposable
                    // is registered under "CreateThread", the same tag the reply and send chains
                    // use.
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "CreateThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode baseResponse) {
                        // Because of observeOn, this and the later callbacks run on the main
                        // thread, which lets them touch the view directly. Progress is hidden
                        // before the success callback, so the view already sees the request as
                        // finished.
                        getBaseView().hideProgress();
                        getBaseView().onThreadEditSucceed(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden first for every error kind. The checks go from
                        // specific to general. An ApiErrorException carries a message shown as is.
                        // A PasswordInvalidException asks the view for the forum password, passing
                        // 35 (reply passes 34, send 33) with the message. Anything else goes to
                        // the default handler, and only if that declines is the stack trace
                        // printed and a derived message reported.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onThreadEditFailed(e.getMessage());
                        } else if (e instanceof PasswordInvalidException){
                            getBaseView().onPasswordRequired(
                                    35, e.getMessage()
                            );
                        } else if (!ApiErrorHandler.handledByDefaultAction(e, getBaseView())) {
                            e.printStackTrace();
                            getBaseView().onThreadEditFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    // Progress is already hidden in onNext and onError, so completion does
                    // nothing.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onThreadReply(String fid, String tid, String reppost, String repquote, String subject, String message, List<Uri> images) {
        // Same flow as the edit chain but calls replyThread, whose response carries a
        // BKRedirect.Data payload instead of no data.
        ImageUploadHelper.prepareImagePart(getContext(), images, 80).flatMap(new Function<List<MultipartBody.Part>, Observable<BaseResponseMode<BKRedirect.Data>>>() {
            @Override
            public Observable<BaseResponseMode<BKRedirect.Data>> apply(List<MultipartBody.Part> imageList) {
                return NetworkingUtils.INSTANCE.getBApiService().replyThread(
                        fid, tid, reppost, repquote, subject, message, BKConfig.getForumPW(getContext(), fid),
                        imageList, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode()
                );
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseMode<BKRedirect.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "CreateThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseMode<BKRedirect.Data> apiResponse) {
                        getBaseView().hideProgress();
                        // The whole response, including its BKRedirect.Data payload, is handed to
                        // the view unchanged.
                        getBaseView().onThreadReplySucceed(apiResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onThreadReplyFailed(e.getMessage());
                        } else if (e instanceof PasswordInvalidException){
                            getBaseView().onPasswordRequired(
                                    34, e.getMessage()
                            );
                        } else if (!ApiErrorHandler.handledByDefaultAction(e, getBaseView())) {
                            e.printStackTrace();
                            getBaseView().onThreadReplyFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onThreadSend(String fid, String typeid, String subject, String message, List<Uri> images) {
        // Creating a thread takes a typeid instead of tid, reppost and repquote; otherwise the
        // chain matches the edit and reply ones.
        ImageUploadHelper.prepareImagePart(getContext(), images, 80).flatMap(new Function<List<MultipartBody.Part>, Observable<NoDataResponseMode>>() {
            @Override
            public Observable<NoDataResponseMode> apply(List<MultipartBody.Part> imageList) {
                return NetworkingUtils.INSTANCE.getBApiService().createThread(
                        fid, typeid, subject, message, BKConfig.getForumPW(getContext(), fid),
                        imageList, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode()
                );
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "CreateThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        getBaseView().hideProgress();
                        getBaseView().onThreadSendSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error routing is the same as for edit and reply; only the failure
                        // callback and the 33 passed with a password error differ.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onThreadSendFailed(e.getMessage());
                        } else if (e instanceof PasswordInvalidException){
                            getBaseView().onPasswordRequired(
                                    33, e.getMessage()
                            );
                        } else if (!ApiErrorHandler.handledByDefaultAction(e, getBaseView())) {
                            e.printStackTrace();
                            getBaseView().onThreadSendFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
