package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks helper: makes finished tasks for the other stand-ins.
 */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<TResult>(null, e);
    }
}
