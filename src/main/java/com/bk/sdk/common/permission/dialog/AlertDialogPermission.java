/*
 * Wraps an androidx AlertDialog.Builder in a narrower fluent builder: build(context) is the only
 * way to get one, each setter passes its value to the wrapped builder and returns the same
 * Builder, and show returns the dialog that the wrapped builder created and displayed.
 */
package com.bk.sdk.common.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The alert behind RationaleDialog and SettingDialog: a builder whose setters return itself and
 * whose show builds and shows the dialog.
 */
public class AlertDialogPermission {

    /**
     * Private, so the class is used only through the static build method.
     */
    private AlertDialogPermission() {
    }

    @NonNull
    public static Builder build(@NonNull Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private AlertDialog.Builder mBuilder;

        /**
         * Private, so only build can create one; the dialog is later created with this context.
         */
        private Builder(Context context) {
            this.mBuilder = new AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            mBuilder.setTitle(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            mBuilder.setMessage(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mBuilder.setMessage(message);
            return this;
        }

        /**
         * The dialog closes on any button click, whatever the listener does; the listener gets the
         * dialog and which button was pressed.
         */
        public Builder setPositiveButton(@StringRes int resId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(resId, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(@StringRes int resId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(resId, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Creates and shows the dialog in one call; calling it again on the same Builder creates a
         * second dialog from the same settings.
         */
        public AlertDialog show() {
            return mBuilder.show();
        }
    }
}
