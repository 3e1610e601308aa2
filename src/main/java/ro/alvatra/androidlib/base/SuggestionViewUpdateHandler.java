package ro.alvatra.androidlib.base;

import android.view.View;

import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

/**
 * SuggestionRecyclerAdapter calls this last in updateHolder, so it can override the default title,
 * subtitle and icon.
 */
public interface SuggestionViewUpdateHandler {

    /**
     * Called to set specific view components of the custom_suggestion_view as needed
     * @param layout The custom_suggestion_view reference
     * @param item The current suggestion item
     */
    void updateAdditionalData(View layout, ESuggestionModel item);
}
