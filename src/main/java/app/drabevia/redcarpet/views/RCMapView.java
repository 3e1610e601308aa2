/*
 * Hosts a Google map fragment inside a custom relative layout and hands subclasses a ready map to
 * draw their objects on. The constructor looks up the map fragment in the hosting activity and
 * asks for the map asynchronously. onMapReady then stores the map, applies the location-button and
 * pan/zoom flags, centres the camera on the last saved device location and calls the abstract
 * updateMapObjects with the current centered object. The flag setters can be called before or
 * after the map arrives: they always store the value, and apply it at once only when the map
 * already exists.
 */
package app.drabevia.redcarpet.views;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import ro.alvatra.androidlib.base.EBaseRelativeView;

public abstract class RCMapView<O extends ObjectModel> extends EBaseRelativeView implements OnMapReadyCallback {
    private final static int M_MAX_ENTRIES = 5;
    private GoogleMap googleMap;
    private UiSettings uiSettings;
    /**
     * Stored separately from the map so that a value set before onMapReady is still applied once
     * the map is delivered.
     */
    private boolean myLocationButtonEnabled = true;
    /**
     * Drives both scroll and zoom gestures together; there is no separate zoom flag.
     */
    private boolean panEnabled = true;
    private String[] mLikelyPlaceNames;
    private String[] mLikelyPlaceAddresses;
    private String[] mLikelyPlaceAttributions;
    private LatLng[] mLikelyPlaceLatLngs;
    private List<String> keys;
    /**
     * Only read by onMapReady; changing it later through setCenteredObject does not redraw
     * anything by itself.
     */
    private O centeredObject;
    private String requestFilterMethod;
    private SupportMapFragment mapFragment;

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setRequestFilterMethod(String requestFilterMethod) {
        this.requestFilterMethod = requestFilterMethod;
    }

    public String getRequestFilterMethod() {
        return requestFilterMethod;
    }

    public O getCenteredObject() {
        return centeredObject;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public RCMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The hosting context must be a FragmentActivity, and a fragment with id rcMap must
        // already be registered in it when this view is constructed, otherwise the cast or the
        // getMapAsync call fails.
        FragmentManager fm =((FragmentActivity)getContext()).getSupportFragmentManager();
        mapFragment =(SupportMapFragment) fm.findFragmentById(R.id.rcMap);
        // Registers this view as the callback, so googleMap stays null until onMapReady runs; code
        // that touches the map before then must check for null.
        mapFragment.getMapAsync(this);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_map_view;
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        uiSettings = googleMap.getUiSettings();

        // Turn on the My Location layer and the related control on the map.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.getUiSettings().setMyLocationButtonEnabled(myLocationButtonEnabled);
        googleMap.getUiSettings().setScrollGesturesEnabled(panEnabled);
        googleMap.getUiSettings().setZoomGesturesEnabled(panEnabled);

        // Move the my location button down a little
        View locationButton = ((View) findViewById(Integer.parseInt("1"))
                .getParent()).findViewById(Integer.parseInt("2"));
        if (locationButton != null) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // align to the top of the parent
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // Margins are raw pixels in left, top, right, bottom order, so the button sits 180 px
            // from the top and 180 px from the right edge.
            rlp.setMargins(0, 180, 180, 0);
        }
        // The camera is positioned before subclasses draw, so updateMapObjects can move it again
        // and its move wins.
        getDeviceLocation();
        updateMapObjects(centeredObject);
    }

    public void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) {
        this.myLocationButtonEnabled = myLocationButtonEnabled;
        // Applies the change at once only when the map exists; otherwise onMapReady picks up the
        // stored value.
        if(googleMap!=null)
            googleMap.getUiSettings().setMyLocationButtonEnabled(myLocationButtonEnabled);
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
        if(googleMap!=null) {
            googleMap.getUiSettings().setScrollGesturesEnabled(panEnabled);
            googleMap.getUiSettings().setZoomGesturesEnabled(panEnabled);
        }
    }

    public void setCenteredObject(O object) {
        this.centeredObject = object;
    }

    /**
     * Called from onMapReady with the current centered object, at which point getGoogleMap is
     * non-null; callers that change the centered object later must invoke it themselves.
     */
    public abstract void updateMapObjects(O centeredObject);

    private void getDeviceLocation() {
        Location location = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();
        // With no saved location the camera keeps its default position; otherwise it moves to that
        // point at zoom level 12.
        if (location != null)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
    }

    private void openPlacesDialog() {
        // Ask the user to choose the place where they are now.
        DialogInterface.OnClickListener listener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "which" argument contains the position of the selected item.
                        LatLng markerLatLng = mLikelyPlaceLatLngs[which];
                        String markerSnippet = mLikelyPlaceAddresses[which];
                        if (mLikelyPlaceAttributions[which] != null) {
                            // A non-null attribution is added to the snippet on its own line below
                            // the address.
                            markerSnippet = markerSnippet + "\n" + mLikelyPlaceAttributions[which];
                        }

                        // Add a marker for the selected place, with an info window
                        // showing information about that place.
                        MarkerOptions markerOptions = new MarkerOptions();
                        googleMap.addMarker(markerOptions
                                .title(mLikelyPlaceNames[which])
                                .position(markerLatLng)
                                .snippet(markerSnippet));

                        // Position the map's camera at the location of the marker.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLatLng,
                                12));
                    }
                };

        // Display the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle("Pick place")
                .setItems(mLikelyPlaceNames, listener)
                .show();
    }
}
