package app.drabevia.redcarpet;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.redcarpet.shared.RCSuggestionConvertor;
import biz.talrenor.redcarpet.shared.RedCarpetBaseConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.SuggestionStore;

/**
 * To be set directly to suggestion store.
 * Appends category suggestions and product suggestions built from brand suggestions to the given list
 */
public class RCSuggestionsDataBuilder implements SuggestionStore.SuggestionDataBuild {


    /**
     * Package-private; other code obtains instances through
     * RCSuggestionStoreManager.createSuggestionDataBuilder.
     */
    RCSuggestionsDataBuilder() {
    }

    /**
     * Returns the given suggestions followed by category and brand product suggestions
     */
    @Override
    public List<ESuggestionModel> buildSuggestionsData(List<ESuggestionModel> suggestions) {
        // A null input gives an empty list, with no category suggestions either.
        if (suggestions == null) {
            return new LinkedList<>();
        }
        List<ESuggestionModel> brandSuggestions = new ArrayList<>();

        String brandClass = RCSuggestionConvertor.getReferenceType(EBrandModel.class.getName());
        for (ESuggestionModel suggestion : suggestions) {
            if (brandClass.equals(suggestion.getReferenceType()) && ESuggestionModel.TYPE_OBJECT.equals(suggestion.getSuggestionType())) {
                // only interested in brands and in direct suggestions
                ESuggestionModel copy = null;
                try {
                    copy = EAndroidUtils.deepClone(suggestion);
                    copy.setKey(suggestion.getKey() + "-productsg"); // aratam la key ca e produs deghizat
                    copy.setReferenceType("Product");
                    // The copy drops its link to the brand object and becomes a text suggestion
                    // titled with the brand.
                    copy.setReferenceKey(null);
                    copy.setSuggestionType(ESuggestionModel.TYPE_TEXT);
                    copy.setSubtitle("");
                    brandSuggestions.add(copy);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // taggedItemMainCategories - set in settings json
        List<String> mainCategories = ApplicationContext.getSettingList("taggedItemMainCategories");
        List<String> fallbackCategories = Arrays.asList(RedCarpetBaseConstants.CATEGORY_NAMES);
        for (String fallback : fallbackCategories) {
            if (mainCategories.contains(fallback)) {
                continue;
            }
            // append missing fallback category
            mainCategories.add(fallback);
        }
        List<ESuggestionModel> canvaSuggestions = new ArrayList<>();
        for (String category : mainCategories) {
            ESuggestionModel modelCanva = new ESuggestionModel();
            // A category "X" gets the key "X-productsg", the same suffix the brand copies use.
            modelCanva.setKey(category + "-productsg");
            modelCanva.setReferenceType("Product");
            modelCanva.setTitle(category);
            modelCanva.setImageLink(RCUtils.getClosetTagImageString(category));
            modelCanva.setSuggestionType(ESuggestionModel.TYPE_TEXT);
            canvaSuggestions.add(modelCanva);
        }

        // A new list is built, so the caller's list is never modified.
        List<ESuggestionModel> all = new ArrayList<>(suggestions); // direct suggestions first
        all.addAll(canvaSuggestions); // append suggestions from categories
        all.addAll(brandSuggestions); // append dummy suggestions
        return all;
    }
}
