/*
 * Two distinct integer request codes for telling returned results apart.
 */
package bk.androidreader.presenter.interfaces.thread;

public interface IRequstCode {

    int REQUEST_CODE_UN_LOGIN = 1347;//未登录

    int REQUEST_CODE_REPLY_THREAD = 97;

}
