/*
 * Shows a full-screen map under an overlay action bar. It picks an events map when the intent's
 * entity is an event and a locations map otherwise. The map is given the entity keys, the filter
 * method and the centered object from the intent extras. With CHOOSE_ON_MAP_EXTRA set the screen
 * acts as a picker: the locations map is told to allow choosing, and an OK button returns the
 * chosen position with RESULT_OK.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.EventsMapView;
import app.drabevia.redcarpet.views.LocationsMapView;
import app.drabevia.redcarpet.views.RCMapView;

import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class LocationMapActivity extends RedCarpetBaseActivity {
    public static final String CHOOSE_ON_MAP_EXTRA = "CHOOSE_ON_MAP_EXTRA";
    public static final int ITEM_PLACES_LIST = 42;
    private boolean chooseOnMap = false;
    private RCMapView mapView;
    private List<String> keys;
    private String requestFilterMethod;
    private ObjectModel object;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so both requests and the
        // chooseOnMap read happen before super.onCreate.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        this.supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        chooseOnMap = getIntent().getBooleanExtra(CHOOSE_ON_MAP_EXTRA, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        object = (ObjectModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
        // Unchecked cast of the serialized extra; if the extra is absent, keys is null and is
        // passed to the map as is.
        keys = (List<String>) getIntent().getSerializableExtra("REQUEST_ENTITY_KEY_LIST_EXTRA");
        requestFilterMethod = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_METHOD");
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        getBaseActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        getBaseActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#55000000")));

        if (chooseOnMap) {
            setTitle(RCi18n.CONSTANTS.chooseLocation());
            getBaseActionBar().setSubtitle(RCi18n.CONSTANTS.dragMapOnChooseLocation());

        }
        // The event test runs first, so an object matching both types gets the events map; the
        // chooseOnMap flag is forwarded only when the object is a location.
        if (getEvent() != null) {
            mapView = new EventsMapView(this);
        } else {
            if (getLocation() != null) {
                mapView = new LocationsMapView(this);
                ((LocationsMapView) mapView).setChooseOnMap(chooseOnMap);
            } else {
                mapView = new LocationsMapView(this);
            }
        }
        mapView.setKeys(keys);
        mapView.setRequestFilterMethod(requestFilterMethod);
        mapView.setCenteredObject(object);
        loadMainView(mapView);
        RCUtils.checkLocationEnabled(this);
    }

    /**
     * Returns null when the object is null or of another type; getLocation works the same way.
     */
    public ELocationEventModel getEvent() {
        if (object instanceof ELocationEventModel) {
            return (ELocationEventModel) object;
        }
        return null;
    }

    public ELocationModel getLocation() {
        if (object instanceof ELocationModel) {
            return (ELocationModel) object;
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // In picker mode only the OK button is added; otherwise the places button appears unless
        // the map shows an event.
        if (chooseOnMap) {
            addMenuOptionButton(25, "OK", menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent resIntent = new Intent();
                    LatLng location = ((LocationsMapView) mapView).getChosenPosition();
                    resIntent.putExtra("lat", location.latitude);
                    resIntent.putExtra("lng", location.longitude);
                    setResult(RESULT_OK, resIntent);
                    // Finishing right after setResult delivers the latitude and longitude extras
                    // to the starting activity's onActivityResult.
                    finish();
                }
            });
        } else if (getEvent() == null) {
            // The places of the map as a list: the sponsored ones and the user's starred ones.
            addMenuOptionButton(ITEM_PLACES_LIST, RCi18n.CONSTANTS.Places(), menu,
                    v -> RCUtils.startLocationsListActivity(this, null, null, RCi18n.CONSTANTS.Places(), null));
        }
        // Returning true keeps the menu shown even when no button was added.
        return true;
    }
}
