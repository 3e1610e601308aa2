package com.google.android.gms.auth.api.phone;

import android.content.Context;

/**
 * Stand-in for the Play services SMS Retriever entry point.
 */
public final class SmsRetriever {

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
