package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places entry point: remembers that the app set it up. No Places server is
 * asked; the autocomplete stand-in looks places up with the platform Geocoder.
 */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
