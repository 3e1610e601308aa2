package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services API failure: carries the failed call's status code.
 */
public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        super(status.toString());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
