package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services task listener called with the result of a successful task.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
