/*
 * Maps failures to exception types and user-facing text. parseApiErrorResponse turns a response
 * status into one of three exceptions. getErrorMessageFrom picks text by exception type: localized
 * strings for network, timeout and unknown errors, and the server's message for the three API
 * exceptions. handledByDefaultAction uses that text to react to forbidden and network failures,
 * and tells the caller whether anything was done.
 */
package bk.androidreader.networking.api

import android.content.Intent
import bk.androidreader.BKApplication
import bk.androidreader.R
import bk.androidreader.domain.bean.NoDataResponseMode
import bk.androidreader.presenter.BaseView
import bk.androidreader.ui.activity.StartLoadActivity
import bk.androidreader.ui.widget.CustomToast
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

class ApiErrorHandler {

    companion object {
        @JvmStatic
        fun parseApiErrorResponse(responseModel: NoDataResponseMode): Exception {
            // Example: status -1 gives PasswordInvalidException and -2 gives ForbiddenException.
            // Any other value, including 0, gives ApiErrorException. Each one carries
            // responseModel.message, which may be null.
            return when (responseModel.status) {
                -1 -> PasswordInvalidException(responseModel.message)
                -2 -> ForbiddenException(responseModel.message)
                else -> ApiErrorException(responseModel.message)
            }
        }

        @JvmStatic
        fun getErrorMessageFrom(exception: Throwable): String? {
            // Branches are tested top to bottom. Anything not listed, such as
            // ResponseParsingErrorException, falls to server_error. The API exception branch
            // returns null when the exception has no message.
            return when {
                exception is NoConnectivityException -> BKApplication.getInstance().getString(R.string.network_error)
                exception is TimeoutException || exception is SocketTimeoutException -> BKApplication.getInstance().getString(R.string.timeout_error)
                exception is PasswordInvalidException || exception is ForbiddenException || exception is ApiErrorException ->
                    exception.message
                else ->
                    BKApplication.getInstance().getString(R.string.server_error)
            }
        }

        /**
         * 是否由框架处理
         */
        @JvmStatic
        fun handledByDefaultAction(exception: Throwable, baseView: BaseView): Boolean {
            // Stays false for PasswordInvalidException, ApiErrorException and any other type,
            // leaving those to the caller.
            var handled = false

            when {
                exception is ForbiddenException -> {
                    CustomToast.makeText(getErrorMessageFrom(exception))

                    val context = BKApplication.getInstance()
                    // The broadcast is sent before StartLoadActivity is launched.
                    context.sendBroadcast(Intent("com.bk2015.ReOutConstants.relogout"))
                    val intent = Intent(context, StartLoadActivity::class.java)
                    // NEW_TASK is needed to start an activity from the application context. With
                    // CLEAR_TASK, the task's existing activities are removed, so StartLoadActivity
                    // becomes its only one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                    handled = true
                }

                exception is TimeoutException || exception is SocketTimeoutException || exception is NoConnectivityException -> {
                    baseView.showErrorMessage(0, getErrorMessageFrom(exception))
                    handled = true
                }
            }

            return handled
        }
    }

}
