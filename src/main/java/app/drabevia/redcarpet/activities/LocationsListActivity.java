/*
 * Shows a list of places, filtered either by a method and parameter passed in the launching intent
 * or, when neither is passed, by two local filters: sponsored places near the last saved location
 * and starred objects. onRedCarpetCreate builds the LocationsListView, picks which filter list
 * feeds it and loads it as the main view. Choosing a filter replaces the activity title with that
 * filter's label.
 */
package app.drabevia.redcarpet.activities;

import android.location.Location;
import android.os.Bundle;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.EClientLocationManager;
import app.drabevia.redcarpet.views.LocationsListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import java.util.List;

import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.i18n.Ei18n;

public class LocationsListActivity extends RedCarpetBaseActivity {
    private String filterMethod;
    private String filterParameter;
    private LocationsListView locationsListView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        setOverrideTitle(RCi18n.CONSTANTS.Places());
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras are read once, at creation, and also handed to LocationsListView, which
        // supplies its own filters when they are set.
        filterMethod = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_METHOD");
        filterParameter = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_PARAMETER");

        locationsListView = new LocationsListView(getContext(), filterMethod, filterParameter);
        // The local filters are built only when both extras are absent; if just one is present,
        // the view's own filters are used instead. The extra true argument is passed only on this
        // path.
        if (filterMethod == null && filterParameter == null) {
            initListComponent(locationsListView, createLocationsFilters(), true);
        } else
            initListComponent(locationsListView, locationsListView.getFilters());

        loadMainView(locationsListView);
        locationsListView.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int position, final FilterModel filterModel) {
                setTitle(filterModel.getFilterLabelName());
            }
        });
        loadButtomNavBar(-1);
    }

    /**
     * Set to true once a permission check reports that location permission is missing, so later
     * calls on this instance skip the check; while permission is granted, the check runs again on
     * each call.
     */
    private boolean locationPermRequested = false;

    private List<FilterModel> createLocationsFilters() {
        if (!locationPermRequested) {
            locationPermRequested = !EClientLocationManager.checkLocationsPermissions(getContext(), true);
        }
        // The all-places filter gets "lat" and "long" labels only when a last saved location
        // exists; otherwise it is sent without labels.
        FilterModel allPlaceFilter = new FilterModel(ELocationModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSponsoredPlaces", RCi18n.CONSTANTS.allPlaces(), "0");

        Location location = RedCarpetContext.getLocationManager(this).getLastSavedLocation();
        Labels labels = new Labels();
        if (location != null) {
            // Coordinates become strings by concatenation, so a latitude of 44.43 is stored as
            // "44.43".
            labels.put("lat", location.getLatitude() + "");
            labels.put("long", location.getLongitude() + "");
            allPlaceFilter.setLabels(labels);
        }

        FilterModel favLocationFilter = new FilterModel(ELocationModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getStarredObjects", Ei18n.CONSTANTS.favourite(), "2");
        // All places comes first and favourites second.
        return Utils.createList(new FilterModel[]{allPlaceFilter, favLocationFilter});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
