package ro.alvatra.androidlib;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that the search box suggests (see EBaseActionActivity.search).
 */
public class CustomSuggestionsProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "ro.alvatra.androidlib.CustomSuggestionsProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public CustomSuggestionsProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
