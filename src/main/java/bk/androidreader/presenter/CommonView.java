package bk.androidreader.presenter;

/**
 * Generic view that reports typed success data, or a failure with its exception and message.
 */
public interface CommonView<T> extends BaseView {
    void onDataSuccess(int type, T data);

    void onDataFailed(int type, Exception e, String message);
}
