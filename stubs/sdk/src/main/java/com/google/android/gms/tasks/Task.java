/*
 * Stand-in for the Play services Tasks Task: the real library is not served by any registry here.
 * Every task of the stand-in SDKs does its work locally before it is handed out, so a Task is born
 * complete and successful, holding its result; addOnCompleteListener calls the listener at once on
 * the calling thread.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Task<TResult> {
    @Nullable
    private final TResult result;

    private Task(@Nullable TResult result) {
        this.result = result;
    }

    @NonNull
    public static <TResult> Task<TResult> forResult(@Nullable TResult result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    @Nullable
    public TResult getResult() {
        return result;
    }

    /**
     * Always null: no stand-in task fails.
     */
    @Nullable
    public Exception getException() {
        return null;
    }

    @NonNull
    public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
