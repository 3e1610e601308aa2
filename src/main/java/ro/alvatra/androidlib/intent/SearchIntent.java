/*
 * Intent carrying a search string under the TEXT_NAME extra key; its action is the EXTRA constant,
 * so receivers match on that string.
 */
package ro.alvatra.androidlib.intent;

import android.content.Intent;

public class SearchIntent extends Intent {
    public static final String EXTRA = "ro.alvatra.androidlib.SEARCH_EVENT_EXTRA";
    public static final String TEXT_NAME = "SearchText";

    public SearchIntent(String searchText) {
        super(EXTRA);
        setSearchData(searchText);
    }

    public void setSearchData(String searchText) {
        putExtra(TEXT_NAME, searchText);
    }

    public String getSearchText() {
        return getStringExtra(TEXT_NAME);
    }
}
