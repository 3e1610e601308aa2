package app.drabevia.redcarpet;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.redcarpet.shared.RCSuggestionConvertor;

import java.io.IOException;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.SuggestionStore;

/**
 * This is the red carpet side of the suggestion store. The store is not managed here.
 * This is just a manager for pur Red Carpet suggestions
 */
public class RCSuggestionStoreManager {
    public static final String STORE_DEFAULT_NAME = "RCDefaultStore";

    /**
     * Returns the default store with its filter and data builder set
     *
     * @return
     */
    public static SuggestionStore getDefaultStore(Context context) {
        // Each call looks the store up by name and sets a new data builder. The datasource string
        // must match the server-side method name.
        final SuggestionStore suggestionStore = SuggestionStore.getStore(STORE_DEFAULT_NAME, new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", "All suggestions", "0"), null, context);
        suggestionStore.setSuggestionDataBuild(createSuggestionDataBuilder());
        return suggestionStore;
    }

    /**
     * This is to store a single contactModel as suggestion to suggestion store
     *
     * @param contactModel
     */
    public static void storeSuggestion(Context context, EContactModel contactModel) {
        // convert it to suggestion
        ESuggestionModel suggestionModel = RCSuggestionConvertor.fromContact(contactModel);
        // The contact's suggestion is stored directly, without the copy and the "emphase" flag
        // that the other overload adds.
        getDefaultStore(context).storeSuggestion(suggestionModel);
    }

    public static void storeSuggestion(Context context, ESuggestionModel suggestionModel) {
        try {
            // a copy is stored, not the given model
            ESuggestionModel objCopy = EAndroidUtils.deepClone(suggestionModel);
            // aratam ca nu e marcat ca recomandat/emphase
            objCopy.addToCustomMap("emphase", "false");
            // The caller's model stays unchanged; only the copy carries "emphase".
            getDefaultStore(context).storeSuggestion(objCopy);
        } catch (IOException e) {
            // If cloning fails, nothing is stored; the error is only logged.
            Log.e("RCSManager", "Could store suggestion", e);
        } catch (ClassNotFoundException e) {
            Log.e("RCSManager", "Could store suggestion", e);
        }
    }

    public static RCSuggestionsDataBuilder createSuggestionDataBuilder() {
        return new RCSuggestionsDataBuilder();
    }
}
