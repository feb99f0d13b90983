/*
 * Shows a non-cancelable AlertDialogPermission dialog whose positive button runs
 * SettingService.execute() and whose negative button runs SettingService.cancel(). The constructor
 * fills in default texts and wires both buttons to one listener. The setters then override texts
 * on that shared builder and return this for chaining until show() is called.
 */
package com.bk.sdk.common.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bk.sdk.R;
import com.bk.sdk.common.permission.SettingService;

public class SettingDialog {
    private AlertDialogPermission.Builder mBuilder;
    private SettingService mSettingService;

    public SettingDialog(@NonNull Context context, @NonNull SettingService settingService) {
        // mClickListener is initialised before this body runs, so both default buttons receive it.
        // setCancelable(false) keeps the buttons as the way to close the dialog.
        this.mBuilder = (AlertDialogPermission.Builder) AlertDialogPermission.build(context).setCancelable(false).setTitle(R.string.permission_title_permission_failed).setMessage(R.string.permission_message_permission_failed).setPositiveButton(R.string.permission_setting, this.mClickListener).setNegativeButton(R.string.permission_cancel, this.mClickListener);
        this.mSettingService = settingService;
    }

    /**
     * Reads mSettingService at click time; only the positive and negative button constants lead to
     * a call.
     */
    private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    SettingDialog.this.mSettingService.cancel();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    SettingDialog.this.mSettingService.execute();
                    break;
                default:
                    break;
            }
        }
    };

    @NonNull
    public SettingDialog setMessage(@StringRes int resId) {
        this.mBuilder.setMessage(resId);
        return this;
    }

    @NonNull
    public SettingDialog setMessage(@NonNull String message) {
        this.mBuilder.setMessage(message);
        return this;
    }

    @NonNull
    public SettingDialog setNegativeButton(@StringRes int resId, @Nullable DialogInterface.OnClickListener clickListener) {
        this.mBuilder.setNegativeButton(resId, clickListener);
        return this;
    }

    @NonNull
    public SettingDialog setNegativeButton(@NonNull String text, @Nullable DialogInterface.OnClickListener clickListener) {
        this.mBuilder.setNegativeButton(text, clickListener);
        return this;
    }

    @NonNull
    public SettingDialog setPositiveButton(@StringRes int resId) {
        this.mBuilder.setPositiveButton(resId, this.mClickListener);
        return this;
    }

    @NonNull
    public SettingDialog setPositiveButton(@NonNull String text) {
        this.mBuilder.setPositiveButton(text, this.mClickListener);
        return this;
    }

    @NonNull
    public SettingDialog setTitle(@StringRes int resId) {
        this.mBuilder.setTitle(resId);
        return this;
    }

    @NonNull
    public SettingDialog setTitle(@NonNull String title) {
        this.mBuilder.setTitle(title);
        return this;
    }

    public void show() {
        this.mBuilder.show();
    }
}
