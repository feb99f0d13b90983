/*
 * Wraps an AlertDialogPermission builder in a dialog whose positive button calls
 * Rationale.resume() and whose negative button calls Rationale.cancel(). The constructor sets a
 * default title, message and both buttons. The chainable setters then change texts on the same
 * builder before show() displays it. The shared listener reads mRationale only when a button is
 * clicked, so it always sees the value the constructor stored.
 */
package com.bk.sdk.common.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bk.sdk.R;
import com.bk.sdk.common.permission.Rationale;

public class RationaleDialog {

    private AlertDialogPermission.Builder mBuilder;

    private Rationale mRationale;

    public RationaleDialog(@NonNull Context context, @NonNull Rationale rationale) {
        // The builder is made non-cancelable, so the dialog is closed through its buttons.
        // mClickListener is already set here because field initializers run before the constructor
        // body, even though it is declared below.
        this.mBuilder = (AlertDialogPermission.Builder) AlertDialogPermission.build(context).setCancelable(false).setTitle(R.string.permission_title_permission_rationale).setMessage(R.string.permission_message_permission_rationale).setPositiveButton(R.string.permission_resume, mClickListener).setNegativeButton(R.string.permission_cancel, mClickListener);
        this.mRationale = rationale;
    }

    /**
     * Maps the clicked button's constant to a rationale callback; any other value, such as a
     * neutral button, falls through without a call.
     */
    private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    RationaleDialog.this.mRationale.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    RationaleDialog.this.mRationale.resume();
                    break;
                default:
                    break;
            }
        }
    };

    @NonNull
    public RationaleDialog setMessage(@StringRes int resId) {
        this.mBuilder.setMessage(resId);
        return this;
    }

    @NonNull
    public RationaleDialog setMessage(@NonNull String message) {
        this.mBuilder.setMessage(message);
        return this;
    }

    @NonNull
    public RationaleDialog setNegativeButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener clickListener) {
        this.mBuilder.setNegativeButton(resId, clickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setNegativeButton(@NonNull String text, @Nullable DialogInterface.OnClickListener clickListener) {
        this.mBuilder.setNegativeButton(text, clickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setPositiveButton(@StringRes int resId) {
        this.mBuilder.setPositiveButton(resId, this.mClickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setPositiveButton(@NonNull String text) {
        this.mBuilder.setPositiveButton(text, this.mClickListener);
        return this;
    }

    @NonNull
    public RationaleDialog setTitle(@StringRes int resId) {
        this.mBuilder.setTitle(resId);
        return this;
    }

    @NonNull
    public RationaleDialog setTitle(@NonNull String title) {
        this.mBuilder.setTitle(title);
        return this;
    }

    public void show() {
        this.mBuilder.show();
    }
}
