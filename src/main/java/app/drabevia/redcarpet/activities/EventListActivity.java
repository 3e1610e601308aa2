/*
 * Shows a filterable list of events in an EventsListView. When the intent carries neither filter
 * extra, the activity builds its own filters: nearby, interested, going and upcoming events, with
 * the user's own events placed first for a location account. Otherwise the list view supplies its
 * own filters, built from the extras. Selecting a filter sets the title to that filter's label.
 */
package app.drabevia.redcarpet.activities;

import android.location.Location;
import android.os.Bundle;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.EClientLocationManager;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.EventsListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import java.util.List;

import ro.alvatra.androidlib.base.FilterSelectionListener;

/**
 * This activity displays the list of locations/events
 */
public class EventListActivity extends RedCarpetBaseActivity {
  
  /**
   * Once set, createEventsFilters skips the location permission check for the rest of this
   * activity instance.
   */
  private boolean locationPermRequested = false;
  private EventsListView eventsListView;

  private String filterMethod;
  private String filterParameter;

  @Override
  protected void onRedCarpetCreate(final Bundle savedInstanceState) {
    setOverrideTitle(RCi18n.CONSTANTS.Events());
    getBaseActionBar().setDisplayHomeAsUpEnabled(true);

    filterMethod = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_METHOD");
    filterParameter = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_PARAMETER");

    eventsListView = new EventsListView(getContext(), filterMethod, filterParameter);

    // The built-in filters are used only when both extras are absent; if either one is present,
    // the view's filters are used.
    if(filterMethod == null && filterParameter == null) {
      initListComponent(eventsListView, createEventsFilters(), true);
    }
    else {
      initListComponent(eventsListView, eventsListView.getFilters());
    }

    loadMainView(eventsListView);

    eventsListView.setFilterSelectionListener(new FilterSelectionListener() {
      @Override
      public void onFilterSelected(final int filterIndex, final FilterModel filter) {
        setTitle(filter.getFilterLabelName());
      }
    });

    loadButtomNavBar(-1);
  }

  @Override
  protected  void onDestroy() {
    super.onDestroy();
  }

  private List<FilterModel> createEventsFilters() {
    if(!locationPermRequested && ! EClientLocationManager.checkLocationsPermissions(getContext(), true)) {
      locationPermRequested = true;
    }

    // Each filter holds the entity class, a server datasource method, a label and an id string.
    // The ids do not follow display order: going is "5" but is listed third.
    final FilterModel nearbyPlaces = new FilterModel(ELocationEventModel.class.getName(),
            "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityEvents",
            RCi18n.CONSTANTS.nearbyEvents(), "0");

    // Without a saved location, the nearby filter gets no lat or long labels.
    final Location crtLocation = RedCarpetContext.getLocationManager(this).getLastSavedLocation();
    Labels labels = new Labels();

    if (crtLocation != null) {
      // The coordinates are stored as strings by concatenating them with an empty string.
      labels.put("lat", "" + crtLocation.getLatitude());
      labels.put("long", "" + crtLocation.getLongitude());
      nearbyPlaces.setLabels(labels);
    }

    final FilterModel interestedFilter = new FilterModel(ELocationEventModel.class.getName(),
        "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getInterestedEvents", RCi18n.CONSTANTS.interested(), "1");

    final FilterModel nextEventsFilter = new FilterModel(ELocationEventModel.class.getName(),
            "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getNextEvents", RCi18n.CONSTANTS.nextEvents(), "2");

    final FilterModel whereIMgoing = new FilterModel(ELocationEventModel.class.getName(),
        "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getGoingEvents", RCi18n.CONSTANTS.going(), "5");

    final FilterModel myEvents = new FilterModel(ELocationEventModel.class.getName(),
            "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getMyObjects", RCi18n.CONSTANTS.myEvents(), "6");


    // This order is the display order: nearby, interested, going, next. myEvents is inserted at
    // index 0 only for a user with a non-empty client key whose contact is a location.
    List<FilterModel> filtersList = Utils.createList(nearbyPlaces, interestedFilter, whereIMgoing, nextEventsFilter);
    if(!Utils.isEmpty(getCurrentUser().clientKey) && RCUser.isLocation(getCurrentUser().contactModel)) {
      filtersList.add(0, myEvents);
    }

    return filtersList;
  }

}
