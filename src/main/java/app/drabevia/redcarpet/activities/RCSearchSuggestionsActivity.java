/*
 * Runs the search-suggestions screen. It builds the filter tabs from an intent-supplied list of
 * keys, narrows loaded suggestions to the selected tab's reference type, and sends a tapped
 * suggestion to a closet, gallery folder or entity detail screen. onCreate sets the logout target
 * and hashtag mode, checks the session, then installs the suggestion data builder and bottom bar
 * before createSearchSuggestionActivity starts the inherited flow. The selected filter, read back
 * from the suggestion list view, is shared state: isShopSelected and isProfilesSelected consult it
 * to set hashtag behaviour, hashtag image data and whether data requests run. Every hashtag check
 * in the shown code also requires that the screen is not in selector mode.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCSuggestionStoreManager;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.RCBottomNavBar;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;
import biz.talrenor.redcarpet.shared.RCSuggestionConvertor;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.activities.ESearchSuggestionsActivity;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.SuggestionViewUpdateHandler;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ESuggestionListView;

public class RCSearchSuggestionsActivity extends ESearchSuggestionsActivity {
	/**
	 * Created in onCreate only when the session check passes; otherwise it stays null, which is
	 * why onDestroy checks it before unregistering receivers.
	 */
	private RCBottomNavBar rcBottomNavBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logoutActivity = MainActivity.class;
		// Hashtag search starts off in selector mode; updateFilterSelectionUI recomputes the flag
		// on each tab change.
		setEnableHashtagSearch(!isUseAsSelector());

		// All setup below, including super.onCreate, runs only when the session check returns
		// true.
		if (SessionManager.checkAppSessionAndInit(this, MainActivity.class)) {
			super.onCreate(savedInstanceState);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			// Any tab tap leaves this screen for the wall at that position, passing the tab's item
			// name; returning true accepts the selection.
			AHBottomNavigation.OnTabSelectedListener bottomBarOnTabSelectedListener = new AHBottomNavigation.OnTabSelectedListener() {
				@Override
				public boolean onTabSelected(int position, boolean wasSelected) {
					RedCarpetBaseActivity.returnToWallByPosition(RCSearchSuggestionsActivity.this.getContext(), position, rcBottomNavBar.getItemName(position));
					return true;
				}
			};
			
			// The data builder and bottom bar are in place before createSearchSuggestionActivity
			// runs at the end of this block.
			setSuggestionDataBuild(RCSuggestionStoreManager.createSuggestionDataBuilder());
			rcBottomNavBar = new RCBottomNavBar(this, null, bottomBarOnTabSelectedListener);
			loadBottomView(rcBottomNavBar);
			// Highlights tab index 1 as this screen's tab.
			rcBottomNavBar.setCurrentItem(1, false);
			
			createSearchSuggestionActivity(savedInstanceState);
		}
	}
	
	@Override
	public void createSearchSuggestionActivity(Bundle savedInstanceState) {
	    super.createSearchSuggestionActivity(savedInstanceState);
	}

	@Override
	protected void onSuggestionSelected(ESuggestionModel selectedSuggestion, int suggestionIndex) {
		// A null type is reported to tracking as text, but the branch tests below compare the raw
		// type, so a null-type suggestion opens the closet only if its reference type is Product
		// and otherwise falls to startDetailViewActivity.
		String suggestionType = selectedSuggestion.getSuggestionType() == null ? ESuggestionModel.TYPE_TEXT : selectedSuggestion.getSuggestionType();
		EUIEventsTrackManager.getInstance().track("searchSuggestionEntryClick", new String[]{"key","type","referenceType"}, new String[]{selectedSuggestion.getKey(),suggestionType,selectedSuggestion.getReferenceType()});
		// Product suggestions, and free-text suggestions while the Shop tab is selected, open the
		// closet activity for the current user, passing the title in two argument positions.
		if ("Product".equals(selectedSuggestion.getReferenceType()) || (ESuggestionModel.TYPE_TEXT.equals(selectedSuggestion.getSuggestionType()) && isShopSelected())) {
		    RCUtils.startClosetActivity(getContext(), RedCarpetContext.getCurrentUser(), selectedSuggestion.getTitle(), null, selectedSuggestion.getTitle());
        } else if (ESuggestionModel.TYPE_TEXT.equals(selectedSuggestion.getSuggestionType())) {
			// Other text suggestions open a gallery folder of public posted photos for the title,
			// named by a datasource method reference string.
			RCUtils.startGalleryFolderActivity(getContext(), 
                    "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getPublicPostedPhoto", selectedSuggestion.getTitle(), selectedSuggestion.getTitle());
		    // The #recent entry built in prefilterSuggestions is only tracked, never stored; any
		    // other text is stored and the results are refreshed for the current search text.
		    if (!"#recent".equals(selectedSuggestion.getTitle())) {
		        RCSuggestionStoreManager.storeSuggestion(getContext(), selectedSuggestion);
	            refreshResults(getSearchText());
		    } else {
		    	EUIEventsTrackManager.getInstance().track("recentHashtagClick");
		    }
        } else {
			startDetailViewActivity(selectedSuggestion);
        }
	}
	
	@Override
	protected List<FilterModel> createFilters() {
		// The cast assumes the FILTERS_ITEMS_LIST extra, when present, is an ArrayList of tab
		// keys.
		ArrayList<String> initialFiltersList = (ArrayList<String>) getIntent().getSerializableExtra("FILTERS_ITEMS_LIST");

		// Every tab queries the same getAllSuggestions datasource method; tabs differ by label,
		// icon, module id, the fourth constructor argument and the filter parameter, whose entity
		// class name prefilterSuggestions maps to a reference type. This All tab sets no filter
		// parameter.
		FilterModel allSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", Ei18n.CONSTANTS.All(), "0"); 
		allSuggestionsFilter.setIcon("ic_globe_public");
		allSuggestionsFilter.setModuleId("All");
		
		FilterModel modulesSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.Profiles(), "1"); 
		modulesSuggestionsFilter.setFilterParameter(EContactModel.class.getName());
		modulesSuggestionsFilter.setIcon("ic_people");
		modulesSuggestionsFilter.setModuleId("Profiles");
		
		FilterModel sponsoredSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.Sponsors(), "3"); 
		sponsoredSuggestionsFilter.setFilterParameter(EBrandModel.class.getName());
		sponsoredSuggestionsFilter.setIcon("ic_sponsored_white");
		sponsoredSuggestionsFilter.setModuleId("Sponsors");
		
		// Uses the same brand filter parameter as the sponsors tab, so both tabs keep the same
		// reference type in prefilterSuggestions and both have data requests disabled by
		// enabledDataRequests.
		FilterModel suggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.stores(), "4"); 
		suggestionsFilter.setFilterParameter(EBrandModel.class.getName());
		suggestionsFilter.setIcon("ic_shopping_brands");
		suggestionsFilter.setModuleId("Brands");
		
		FilterModel placesSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.Places(), "5"); 
		placesSuggestionsFilter.setFilterParameter(ELocationModel.class.getName());
		placesSuggestionsFilter.setIcon("ic_places_locations");
		placesSuggestionsFilter.setModuleId("Places");
		
		FilterModel eventsSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.Events(), "6"); 
		eventsSuggestionsFilter.setFilterParameter(ELocationEventModel.class.getName());
		eventsSuggestionsFilter.setIcon("ic_events");
		eventsSuggestionsFilter.setModuleId("Events");
		
		FilterModel coversSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.Covers(), "7"); 
		coversSuggestionsFilter.setFilterParameter(ECoverTemplateModel.class.getName());
		coversSuggestionsFilter.setIcon("ic_covers_white");
		coversSuggestionsFilter.setModuleId("Covers");
		
		FilterModel manifestsSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.Manifests(), "8"); 
		manifestsSuggestionsFilter.setFilterParameter(RCManifestModel.class.getName());
		manifestsSuggestionsFilter.setIcon("ic_manifests_white");
		manifestsSuggestionsFilter.setModuleId("Manifests");
		
		// Labelled with the promotions text but given module id Shop; its photo-item parameter is
		// what isShopSelected tests for.
		FilterModel productsSuggestionsFilter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", RCi18n.CONSTANTS.promotions(), "9");
		productsSuggestionsFilter.setFilterParameter(EPhotoItemModel.class.getName());
		productsSuggestionsFilter.setIcon("ic_shopping_cart_white");
		productsSuggestionsFilter.setModuleId("Shop");

		// Maps intent keys to tabs. Two keys differ from the module ids, Spot for the All tab and
		// People for the Profiles tab, so callers must pass these keys.
		Map<String, FilterModel> availableFilters = new HashMap<String, FilterModel>();
		availableFilters.put("Places", placesSuggestionsFilter);		
		availableFilters.put("Brands", suggestionsFilter);		
		availableFilters.put("Events", eventsSuggestionsFilter);		
		availableFilters.put("Sponsors", sponsoredSuggestionsFilter);		
		availableFilters.put("Spot", allSuggestionsFilter);		
		availableFilters.put("People", modulesSuggestionsFilter);		
		availableFilters.put("Covers", coversSuggestionsFilter);		
		availableFilters.put("Manifests", manifestsSuggestionsFilter);
		availableFilters.put("Shop", productsSuggestionsFilter);

		// With no keys, selector mode shows only the Profiles tab and normal mode only the All
		// tab. Otherwise both modes build tabs in key order, skipping unknown keys and keeping
		// duplicates; for example Shop, Foo, Places yields the Shop and Places tabs.
		if (isUseAsSelector()) {
			if (Utils.isListEmpty(initialFiltersList)) {
				return Utils.createList(new FilterModel[]{modulesSuggestionsFilter});
			}
			List<FilterModel> filtersList = new LinkedList<FilterModel>();
			for (String initialFilter : initialFiltersList) {
				FilterModel filter = availableFilters.get(initialFilter);
				if (filter != null) {
					filtersList.add(filter);
				} 
			}
			return filtersList;
		} else {
			if (Utils.isListEmpty(initialFiltersList)) {
				return Utils.createList(new FilterModel[]{allSuggestionsFilter});
			}
			List<FilterModel> filtersList = new LinkedList<FilterModel>();
			for (String initialFilter : initialFiltersList) {
				FilterModel filter = availableFilters.get(initialFilter);
				if (filter != null) {
					filtersList.add(filter);
				} 
			}
			return filtersList;
		}
	}

	@Override
	protected void updateFilterSelectionUI(int selectedFilterIndex, FilterModel filter) {
		super.updateFilterSelectionUI(selectedFilterIndex, filter);
		// Runs after the inherited update; outside selector mode hashtag search is off only when
		// index 0 is selected and that tab is Profiles. Example: Profiles at index 0 gives false,
		// Profiles at index 2 gives true.
		setEnableHashtagSearch(((selectedFilterIndex != 0 || !isProfilesSelected()) || isShopSelected()) && !isUseAsSelector());
		// On the Shop tab the hashtag entry gets the Product reference type, so tapping it takes
		// the closet branch in onSuggestionSelected; other tabs clear the reference type.
		if (isShopSelected()) {
			getHashtagSuggestion().setImageData("2131231020");
            getHashtagSuggestion().setReferenceType("Product");
		} else {
            getHashtagSuggestion().setImageData("2131230979");
            getHashtagSuggestion().setReferenceType(null);
		}
		
		// Tracks the fixed module id rather than the translated label, so the tracked name is the
		// same in every language.
		String selectedTabTitle = filter.getModuleId();
		EUIEventsTrackManager.getInstance().track("searchFilterTabItemClick", "itemName", selectedTabTitle);
	}
	
	@Override
	protected void initSuggestionsList(ESuggestionListView suggestionsListView) {
		// Each row's custom icon starts hidden and tinted gray and is shown only when
		// getSuggestionIconResId returns a positive id, so rows without a matching type show no
		// icon.
		suggestionsListView.setSuggestionViewUpdateHandler(new SuggestionViewUpdateHandler() {

			@Override
			public void updateAdditionalData(View customView,
					ESuggestionModel suggestion) {
	            ImageView suggestionIcon = (ImageView) customView.findViewById(R.id.customIcon);
	            suggestionIcon.setVisibility(View.GONE);
	            suggestionIcon.setColorFilter(Color.GRAY);
	            int resId = getSuggestionIconResId(suggestion);
	            if (resId > 0) {
	            	suggestionIcon.setVisibility(View.VISIBLE);
	            	suggestionIcon.setImageResource(resId);
	            }
			}
		});
	}
	
	@Override
	protected List<ESuggestionModel> prefilterSuggestions(FilterModel filter,
			List<ESuggestionModel> allSuggestionsList) {
        // Converts the tab's entity class name into the reference type string that suggestions
        // carry.
        String referenceType = RCSuggestionConvertor.getReferenceType(filter.getFilterParameter());

        List<ESuggestionModel> filteredSuggestionsList; 
        // With no filter parameter, as on the All tab, the input list itself is used as the
        // result; otherwise a new list collects only suggestions whose reference type equals the
        // mapped type.
        if (filter.getFilterParameter() == null) {
            filteredSuggestionsList = allSuggestionsList;
        } else {
            filteredSuggestionsList = new LinkedList<ESuggestionModel>();
        }
        
        for (ESuggestionModel suggestion : allSuggestionsList) {
            if (suggestion.getReferenceType() != null && suggestion.getReferenceType().equals(referenceType)) {
                filteredSuggestionsList.add(suggestion);
            }
        }
        
        // A #recent entry is put first only when hashtag search is on, outside selector mode, and
        // on tabs other than Shop and Profiles. It reuses the shared hashtag suggestion object,
        // overwriting its title, key and image fields.
        if (isEnableHashtagSearch() && !isUseAsSelector() && !isShopSelected() && !isProfilesSelected()) {
        	ESuggestionModel hashtagSuggestion = getHashtagSuggestion();
        	hashtagSuggestion.setTitle("#recent");
        	hashtagSuggestion.setKey("#recent");
        	hashtagSuggestion.setImageData("2131230979");
        	hashtagSuggestion.setImageLink(null);
        	
    		filteredSuggestionsList.add(0, hashtagSuggestion);
        }
		return filteredSuggestionsList;
	}
	
	/**
	 * Picks a detail screen by reference type and passes the suggestion's reference key as
	 * REQUEST_ENTITY_KEY_EXTRA; an unmatched or null type starts nothing.
	 */
	private void startDetailViewActivity(ESuggestionModel suggestionModel) {
		Intent detailsActivityIntent = new Intent();
        Class<?> tmpClass = null;
        final String type = suggestionModel.getReferenceType();
        if ("Contact".equals(type)) {
            tmpClass = ProfileViewActivity.class;
        } else if ("Place".equals(type)) {
            tmpClass = LocationViewActivity.class;
        } else if ("Brand".equals(type)) {
            tmpClass = BrandViewActivity.class;
        } else if ("Event".equals(type)) {
            tmpClass = EventViewActivity.class;
        } else if ("Cover".equals(type)) {
            tmpClass = CoverItemViewActivity.class;
        } else if ("Manifest".equals(type)) {
            tmpClass = ManifestItemViewActivity.class;
        } else if ("Group".equals(type)) {
            tmpClass = ContactsActivity.class;
            // Group suggestions open the contacts screen with the GROUPS_ONLY_EXTRA flag set.
            detailsActivityIntent.putExtra("GROUPS_ONLY_EXTRA", true);
        }  else if ("Product".equals(type)) {
            tmpClass = ClosetItemViewActivity.class;
        }
        
        if (tmpClass != null) {
            detailsActivityIntent.setClass(getContext(), tmpClass);
    		detailsActivityIntent.putExtra("REQUEST_ENTITY_KEY_EXTRA", suggestionModel.getReferenceKey());
    
            startActivity(detailsActivityIntent);
        }
	}
	
	/**
	 * Chooses a row icon by reference type first, then by a title that starts with # after
	 * trimming; for example a null type with title "  #summer" gets the hashtag icon. The -1
	 * fallback fails the positive-id check in the row handler, so the icon stays hidden.
	 */
	private int getSuggestionIconResId(ESuggestionModel suggestionModel) {
		final String type = suggestionModel.getReferenceType();
        if ("Contact".equals(type)) { 
            return R.mipmap.ic_view_profile;
        } else if ("Place".equals(type)) {
            return R.mipmap.ic_places_locations;
        }  else if ("Brand".equals(type)) {
            return R.mipmap.ic_shopping_brands;
        }  else if ("Event".equals(type)) {
            return R.mipmap.ic_events;
        }  else if ("Cover".equals(type)) {
            return R.mipmap.ic_covers_white;
        }   else if ("Manifest".equals(type)) {
            return R.mipmap.ic_manifests;
        }  else if ("Group".equals(type)) {
            return R.mipmap.ic_group;
        }  else if ("Product".equals(type)) {
            return R.mipmap.ic_shopping_cart_white;
        } else if (suggestionModel.getTitle() != null && suggestionModel.getTitle().trim().startsWith("#")) {
            return R.drawable.ic_hashtag;
        } else {
            return -1;
        }
	}
	
	@Override
	protected boolean enabledDataRequests(FilterModel selectedFilter) {
		// False on the Shop tab and on both brand-parameter tabs, Brands and Sponsors; true on
		// every other tab.
		return !isShopSelected() && !EBrandModel.class.getName().equals(selectedFilter.getFilterParameter());
	}
	
	private boolean isShopSelected() {
		// Before any tab is selected, falls back to the first tab of a freshly built createFilters
		// list.
		FilterModel selectedFilter = getSuggestionListView().getSelectedFilter();
	    if (selectedFilter == null) {
	        selectedFilter = createFilters().get(0);
	    }
	    return EPhotoItemModel.class.getName().equals(selectedFilter.getFilterParameter());
	}
	
	/**
	 * Same fallback as isShopSelected, but tests for the contact parameter used by the Profiles
	 * tab.
	 */
	private boolean isProfilesSelected() {
		FilterModel selectedFilter = getSuggestionListView().getSelectedFilter();
	    if (selectedFilter == null) {
	        selectedFilter = createFilters().get(0);
	    }
	    return EContactModel.class.getName().equals(selectedFilter.getFilterParameter());
	}
	
	@Override
	protected String normalizeHashTag(String newHashTag) {
		if (isShopSelected()) {
			// On the Shop tab every # is removed from the inherited result; for example #shoes
			// becomes shoes.
			return super.normalizeHashTag(newHashTag).replace("#", "");
		}
		return super.normalizeHashTag(newHashTag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the session check in onCreate failed.
		if (rcBottomNavBar != null) {
			rcBottomNavBar.unregisterReceivers();
		}
	}
	
	@Override
	public void onBackPressed() {
	    // Back does not call the inherited handler: it returns RESULT_OK with the selected tab
	    // index under INITIAL_FILTER_INDEX, then finishes.
	    Intent initialIntent = new Intent();
	    initialIntent.putExtra("INITIAL_FILTER_INDEX", getSuggestionListView().getSelectedFilterIndex());
	    setResult(Activity.RESULT_OK, initialIntent);
	    finish();
	}

	@Override
	protected String createCacheKey(FilterModel selectedFilter) {
		// The selected filter is ignored, so every tab and both modes share one cache key.
		return "RCDefaultStore";
	}

}
