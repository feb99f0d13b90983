/*
 * Stand-in for the Play services Tasks OnCompleteListener: the real library is not served by any
 * registry here. Called back by Task once the task is complete.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
