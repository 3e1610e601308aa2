package com.google.android.libraries.places.widget;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Places autocomplete fragment: a search field. On the search action it looks the
 * typed text up with the platform Geocoder and hands the first match (the first inside the
 * location bias, when there is one) to the listener, on the main thread, as a Place holding the
 * asked fields; no match, a failed lookup or Places not set up gives onError.
 */
public class AutocompleteSupportFragment extends Fragment {

    /**
     * Status code for every failure of the stand-in.
     */
    private static final int ERROR = 13;

    /**
     * How many matches are looked at to find one inside the location bias.
     */
    private static final int CANDIDATES = 5;

    private EditText searchField;
    private CharSequence hint;
    private RectangularBounds locationBias;
    private List<Place.Field> placeFields = Collections.emptyList();
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchField = new EditText(inflater.getContext());
        searchField.setSingleLine(true);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setHint(hint);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(v.getText().toString().trim());
                return true;
            }
        });
        return searchField;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (searchField != null) {
            searchField.setHint(hint);
        }
    }

    public void setLocationBias(RectangularBounds locationBias) {
        this.locationBias = locationBias;
    }

    /**
     * The Geocoder knows no place types, so every match is taken.
     */
    public void setTypeFilter(TypeFilter typeFilter) {
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(final String query) {
        if (listener == null || query.isEmpty()) {
            return;
        }
        if (!Places.isInitialized()) {
            listener.onError(new Status(ERROR, "Places is not initialized"));
            return;
        }
        Geocoder geocoder = new Geocoder(getContext());
        if (Build.VERSION.SDK_INT >= 33) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            geocoder.getFromLocationName(query, CANDIDATES, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(query, addresses);
                        }
                    });
                }

                @Override
                public void onError(final String errorMessage) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Status(ERROR, errorMessage));
                        }
                    });
                }
            });
        } else {
            try {
                deliver(query, geocoder.getFromLocationName(query, CANDIDATES));
            } catch (IOException | IllegalArgumentException e) {
                listener.onError(new Status(ERROR, e.getMessage()));
            }
        }
    }

    /**
     * Takes the first match inside the location bias, else the first match.
     */
    private void deliver(String query, List<Address> found) {
        Address chosen = null;
        for (Address address : found == null ? Collections.<Address>emptyList() : found) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            if (isInBias(address)) {
                chosen = address;
                break;
            }
            if (chosen == null) {
                chosen = address;
            }
        }
        if (chosen == null) {
            listener.onError(new Status(ERROR, "No place found for: " + query));
            return;
        }
        String name = chosen.getFeatureName() != null ? chosen.getFeatureName() : query;
        LatLng latLng = new LatLng(chosen.getLatitude(), chosen.getLongitude());
        if (searchField != null) {
            searchField.setText(name);
        }
        listener.onPlaceSelected(new Place(
                placeFields.contains(Place.Field.ID) ? latLng.latitude + "," + latLng.longitude : null,
                placeFields.contains(Place.Field.NAME) ? name : null,
                placeFields.contains(Place.Field.LAT_LNG) ? latLng : null));
    }

    private boolean isInBias(Address address) {
        if (locationBias == null) {
            return false;
        }
        LatLng sw = locationBias.getSouthwest();
        LatLng ne = locationBias.getNortheast();
        return address.getLatitude() >= sw.latitude && address.getLatitude() <= ne.latitude
                && address.getLongitude() >= sw.longitude && address.getLongitude() <= ne.longitude;
    }
}
