package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services task listener called when a task finishes, either way.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
