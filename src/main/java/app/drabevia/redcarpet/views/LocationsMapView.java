/*
 * Map view for locations, with two modes chosen by chooseOnMap. In choose mode it shows a marker
 * overlay and a Places autocomplete search, centres on one object, and reports the camera target
 * as the chosen point. Otherwise it fetches locations, either by explicit keys or by a filter
 * method, and draws one marker per location. locationMarkers links each marker to its entity, so
 * marker clicks can show the distance to it. The centred object is highlighted with its info
 * window and a radius circle.
 */
package app.drabevia.redcarpet.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.maps.android.SphericalUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;

public class LocationsMapView extends RCMapView<ELocationModel> {

    /**
     * Rebuilt from scratch by renderLocations; the click listeners read it to turn a marker back
     * into its entity.
     */
    private Map<Marker, ELocationModel> locationMarkers = new HashMap<>();

    /**
     * Read in onMapReady and updateMapObjects, so it must be set before the map becomes ready for
     * the search UI to match the mode.
     */
    private boolean chooseOnMap = false;

    public LocationsMapView(Context context) {
        super(context, null);
    }

    public LocationsMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChooseOnMap(boolean chooseOnMap) {
        this.chooseOnMap = chooseOnMap;
    }

    /**
     * distanceTo gives metres, so dividing by 1000 gives kilometres; a 2340 m distance shows
     * "Distance: 2.34km". Without a saved device location the text is "Distance: n/a".
     */
    protected void showDistanceTo(ELocationModel entity) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(entity.getLatitude());
        loc.setLongitude(entity.getLongitude());

        String distStr = "n/a";

        Location lastSavedLocation = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();
        if (lastSavedLocation != null) {
            float distance = loc.distanceTo(lastSavedLocation);
            distStr = String.format("%.02f", distance / 1000.0) + "km";
        }

        TextView distanceText = (TextView) findViewById(R.id.mapDistanceText);
        distanceText.setText("Distance: " + distStr);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Returning false from onMarkerClick keeps the map's default handling, which centres the
        // marker and opens its info window, after the distance is shown.
        getGoogleMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ELocationModel entity = locationMarkers.get(marker);
                showDistanceTo(entity);
                return false;
            }
        });

        getGoogleMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                ELocationModel entity = locationMarkers.get(marker);
                showDistanceTo(entity);
            }
        });

        // Choose mode shows the marker overlay and sets up place search; the other mode hides the
        // search layout.
        if (chooseOnMap) {
            findViewById(R.id.marker).setVisibility(VISIBLE);

            // The Places SDK is initialised at most once per process, with a key read from
            // application settings.
            if (!Places.isInitialized()) {
                String placesApiKey = ApplicationContext.getSettingValue("placesApiKey", "");
                Places.initialize(getContext(), placesApiKey);
            }
            findViewById(R.id.searchPlacesLayout).setVisibility(View.VISIBLE);
            // The autocomplete fragment is looked up in the hosting activity, so this mode needs
            // the context to be a FragmentActivity whose layout has R.id.autocomplete_fragment.
            final AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) ((FragmentActivity) getContext())
                    .getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

            autocompleteFragment.setHint(RCi18n.CONSTANTS.searchPlaces());
            Location lastSavedLocation = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();

            if (lastSavedLocation != null) {

                // Bias results to a square around the last saved location. Headings 225 and 45
                // offset by the radius (default 10000 m) give the south-west and north-east
                // corners that RectangularBounds expects.
                double radius = ApplicationContext.getSettingValue("placesAutocompleteRadius", 10000.0);
                autocompleteFragment.setLocationBias(RectangularBounds.newInstance(
                        SphericalUtil.computeOffset(new LatLng(lastSavedLocation.getLatitude(),
                                lastSavedLocation.getLongitude()), radius, 225),
                        SphericalUtil.computeOffset(new LatLng(lastSavedLocation.getLatitude(),
                                lastSavedLocation.getLongitude()), radius, 45)));
            }
            // Only establishments are suggested, and each result returns just its ID, name and
            // coordinates.
            autocompleteFragment.setTypeFilter(TypeFilter.ESTABLISHMENT);
            // Specify the types of place data to return.
            autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));

            // Set up a PlaceSelectionListener to handle the response.
            autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(Place place) {
                    Log.i(TAG_LOG, "Place: " + place.getName() + ", " + place.getId());
                    // Selecting a place only moves the camera to it at zoom 16. The chosen point
                    // is then whatever getChosenPosition reads.
                    LatLng smooth = place.getLatLng();
                    getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(smooth, 16f));
                }

                @Override
                public void onError(Status status) {
                    Log.i(TAG_LOG, "An error occurred: " + status);
                }

            });
        } else {
            findViewById(R.id.searchPlacesLayout).setVisibility(View.GONE);
        }

    }


    /**
     * Choose mode only centres the view. Otherwise a non-null key list means specific locations
     * were asked for; without it, locations come from the request filter method.
     */
    @Override
    public void updateMapObjects(ELocationModel object) {
        if (chooseOnMap) {
            centerAndShow();
        } else {

            if (getKeys() != null) {    //a list of locations was requested
                updateListLocations();
            } else {                    //locations matching the request filter
                updateExistingLocations();
            }
        }
    }

    private void centerAndShow() {

        // getCenteredObject must be non-null here, since its coordinates are read directly.
        ELocationModel elm = getCenteredObject();
        LatLng ll = new LatLng(elm.getLatitude(), elm.getLongitude());
        getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 14f));

        CameraPosition camPos = getGoogleMap().getCameraPosition();
        LatLng camPoz = camPos.target;
    }


    /**
     * Returns the point at the centre of the current camera view, which in choose mode is where
     * the overlay marker sits.
     */
    public LatLng getChosenPosition() {
        return getGoogleMap().getCameraPosition().target;
    }


    /**
     * Animates the marker from 0 to 100 over 100 ms. Each frame moves it by the share of the total
     * delta matching how far the value advanced; from 40 to 50 with a latitude delta of 0.002, it
     * moves 0.0002. The last frame snaps to finalPosition so summed steps cannot leave it short or
     * past.
     */
    private void changePositionSmoothly(final Marker m, final LatLng finalPosition) {
        if (m == null) return;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100f);
        final float[] previousTime = {0f};
        final double deltaLat = finalPosition.latitude - m.getPosition().latitude;
        final double deltaLng = finalPosition.longitude - m.getPosition().longitude;
        valueAnimator.setDuration(100L);
        // previousTime is a one-element array because the lambda cannot reassign a captured local.
        valueAnimator.addUpdateListener(animation -> {
            float deltaTime = (float) animation.getAnimatedValue() - previousTime[0];
            previousTime[0] = (Float) animation.getAnimatedValue();
            m.setPosition(new LatLng(m.getPosition().latitude + deltaLat * deltaTime * 1.0 / 100f, m.getPosition().longitude + deltaLng * deltaTime * 1.0 / 100f));

            if (animation.getAnimatedFraction() >= 1f) {
                m.setPosition(finalPosition);
            }
        });
        valueAnimator.start();
    }


    private void updateListLocations() {

        // Fetches exactly the entities whose keys were requested, then draws them.
        EBaseAppContext.getDSEndpoint(getContext()).getEntities(getKeys(), ELocationModel.class.getName(), new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList results, String message) {
                List<ELocationModel> locations = new Utils.ObjectListExtractor<ELocationModel>().extract(results);
                renderLocations(locations);
            }
        });
    }

    private void updateExistingLocations() {
        // Without a request filter method, the datasource method for all objects is used.
        String listLocationsMethod = getRequestFilterMethod() == null ? "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllObjects" : getRequestFilterMethod();
        FilterModel fm = new FilterModel(ELocationModel.class.getName(), listLocationsMethod, "Get locations", "0");

        EBaseAppContext.getDSEndpoint(getContext()).getEntities(fm, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList results, String message) {
                List<ELocationModel> events = new Utils.ObjectListExtractor<ELocationModel>().extract(results);
                renderLocations(events);
            }
        });
    }

    /**
     * Clearing both the map and locationMarkers first keeps the map free of stale markers and the
     * lookup free of entries for removed markers.
     */
    private void renderLocations(List<ELocationModel> locationList) {
        getGoogleMap().clear();
        locationMarkers.clear();
        boolean centeredObjectFound = false;
        for (ELocationModel entity : locationList) {
            Marker m = addLocationMarker(entity);
            // Matching is by key, so the centred object is found even if the fetched copy is a
            // different instance.
            if (getCenteredObject() != null && getCenteredObject().getKey().equals(entity.getKey())) {
                centeredObjectFound = true;
                m.showInfoWindow();
                getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(entity.getLatitude(), entity.getLongitude()), 14f));
                showDistanceTo(getCenteredObject());
                // The circle radius comes from the entity, in metres as CircleOptions takes it.
                getGoogleMap().addCircle(new CircleOptions()
                        .center(new LatLng(entity.getLatitude(), entity.getLongitude()))
                        .radius(entity.getRadius())
                        .strokeColor(0x990044AA)
                        .strokeWidth(1)
                        .fillColor(0x330044AA));
            }
        }

        // If the centred object was not among the fetched locations, it is still added and
        // highlighted the same way, so it is always on the map.
        if (getCenteredObject() != null && !centeredObjectFound) {
            ELocationModel entity = getCenteredObject();
            Marker m = addLocationMarker(getCenteredObject());
            m.showInfoWindow();
            getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(entity.getLatitude(), entity.getLongitude()), 14f));
            showDistanceTo(getCenteredObject());
            getGoogleMap().addCircle(new CircleOptions()
                    .center(new LatLng(entity.getLatitude(), entity.getLongitude()))
                    .radius(entity.getRadius())
                    .strokeColor(0x990044AA)
                    .strokeWidth(1)
                    .fillColor(0x330044AA));
        }
    }

    private Marker addLocationMarker(ELocationModel entity) {
        // The marker's snippet is the description cut by Utils.sliceAtMaxChars with a 44-character
        // limit.
        Marker m = getGoogleMap().addMarker(
                new MarkerOptions().title(entity.getName())
                        .position(new LatLng(entity.getLatitude(), entity.getLongitude()))
                        .snippet(Utils.sliceAtMaxChars(entity.getDescription(), 44))
        );
        // Registering every marker here is what lets the click listeners find its entity.
        locationMarkers.put(m, entity);
        return m;
    }

}
