package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fused location provider (a device service): it fuses nothing. It answers from
 * the platform LocationManager (the newest last known fix of the enabled providers, which a run
 * sets, e.g. through Robolectric's location shadow), or none; updates come from the platform
 * provider the request picks. In mock mode the mock location is the answer and goes to every
 * registered callback.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, android.location.LocationListener> listeners = new HashMap<>();
    private boolean mockMode;
    private Location mockLocation;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Completes with null when no fix is known; fails when the platform refuses (no permission).
     */
    public Task<Location> getLastLocation() {
        if (mockMode) {
            return Tasks.forResult(mockLocation);
        }
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * A null looper delivers on the calling thread's looper.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        android.location.LocationListener listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!mockMode) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, request.interval, 0f, listener,
                    looper != null ? looper : Looper.myLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setMockMode(boolean mockMode) {
        this.mockMode = mockMode;
        if (!mockMode) {
            mockLocation = null;
        }
        return Tasks.forResult(null);
    }

    /**
     * Fails unless mock mode is on.
     */
    public Task<Void> setMockLocation(Location location) {
        if (!mockMode) {
            return Tasks.forException(new SecurityException("Mock mode is off"));
        }
        mockLocation = location;
        for (LocationCallback callback : new ArrayList<>(listeners.keySet())) {
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }
        return Tasks.forResult(null);
    }
}
