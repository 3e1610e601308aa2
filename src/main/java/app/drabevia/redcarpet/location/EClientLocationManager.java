/*
 * Wraps the fused location provider, offering a one-shot read of the cached last location and
 * continuous updates, and both feed lastSavedLocation. Each fix from the update callback, and from
 * getLastLocation when signalLocation is true, goes through signalListener. signalListener passes
 * it to the registered LocationListener only when more than MIN_SIGNAL_INTRVAL has passed since
 * the last fix it passed on. Both request paths stop early when neither fine nor coarse permission
 * is granted. locationUpdateActive stops startLocationUpdates from registering the callback twice
 * until stopLocationUpdates clears it.
 */
package app.drabevia.redcarpet.location;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import biz.talrenor.platform.generic.shared.Utils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ro.alvatra.androidlib.ContextComponent;

public class EClientLocationManager extends ContextComponent {
    private FusedLocationProviderClient locationClient;
    /**
     * Latest fix from the update callback or from a successful non-null getLastLocation; it stays
     * null until one arrives, and RCLocationRegisterUtils' distance helpers read it.
     */
    private Location lastSavedLocation;
    private LocationCallback locationCallback;
    /**
     * Wall-clock millis of the last fix passed to the listener; starting at 0 lets the first fix
     * through.
     */
    private long lastUpdateTime = 0;
    private boolean locationUpdateActive = false;
    /**
     * Minimum gap between fixes passed to locationListener, ten times Utils.TIME_1_MIN, compared
     * with a strict greater-than in signalListener.
     */
    private static Long MIN_SIGNAL_INTRVAL = 10L * Utils.TIME_1_MIN;

    private LocationListener locationListener;

    /**
     * Request code sent with every permission request in this class, so the permission result can
     * be matched to it.
     */
    public static final int PERMISSION_REQUEST_CODE = 999;

    public EClientLocationManager(Context context) {
        super(context);

        //initialize objects that require context
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        // This single callback instance is both registered and removed, so stopLocationUpdates
        // only works because it passes the same object.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                // Saved on every result, even when signalListener then throttles the listener
                // call.
                lastSavedLocation = locationResult.getLastLocation();

                signalListener(locationResult.getLastLocation());
            }
        };
    }

    public LocationListener getLocationListener() {
        return locationListener;
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public Location getLastSavedLocation() {
        return lastSavedLocation;
    }

    /**
     * Reads the provider's cached location once and stores it when the task succeeds with a
     * non-null result; the listener is signalled only if signalLocation is true.
     */
    public void getLastLocation(Activity activity, final boolean signalLocation, final OnCompleteListener onCompleteListener) {
        Log.i(TAG, "Getting last location...");

        // Fine or coarse permission alone is enough here. When both are missing, permission is
        // requested on API 23+ when an activity is given, and onCompleteListener is never called.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT > 22) {
                if (activity != null)
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
            }
            return;
        }

        locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                if (task.isSuccessful()) {
                    Location location = task.getResult();
                    if (location != null) {
                        lastSavedLocation = location;
                        if (signalLocation)
                            signalListener(location);
                    }
                }
                // Runs on every completion, failed or with a null result, so onCompleteListener
                // must be non-null whenever permission is held.
                onCompleteListener.onComplete(task);
            }
        });
    }


    /**
     * Drops the fix when no listener is set or too little time has passed, and lastUpdateTime
     * advances only when a fix is passed on; e.g. a fix exactly MIN_SIGNAL_INTRVAL after the last
     * one passed is dropped, one a millisecond later passes.
     */
    private void signalListener(android.location.Location location) {
        long now = System.currentTimeMillis();

        if (locationListener != null) {
            if (now - lastUpdateTime > MIN_SIGNAL_INTRVAL) {
                lastUpdateTime = now;
                locationListener.onLocationChanged(location);
            }
        }
    }

    /**
     * Returns silently if updates are already active or permission is missing, so after permission
     * is granted the caller has to call this again to start updates.
     */
    public void startLocationUpdates(Activity activity) {
        if (locationUpdateActive)
            return;

        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT > 22) {
                if (activity != null)
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
            }
            return;
        }

        Log.i(TAG, "Requesting location updates...");
        locationClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
        // Set as soon as the request call returns, without waiting on the Task it returns.
        locationUpdateActive = true;
    }

    /**
     * Requests fixes every ten minutes and no faster, at high accuracy; startLocationUpdates
     * always sends the request built here.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10 * DateUtils.MINUTE_IN_MILLIS);
        mLocationRequest.setFastestInterval(10 * DateUtils.MINUTE_IN_MILLIS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return mLocationRequest;
    }

    /**
     * Removes the callback and clears the flag, so a later startLocationUpdates registers it
     * again.
     */
    public void stopLocationUpdates() {
        Log.i(TAG, "Stopping location updates");
        locationClient.removeLocationUpdates(locationCallback);
        locationUpdateActive = false;
    }

    /**
     * Null or empty input turns mock mode off; otherwise mock mode is turned on before parsing, so
     * input without a comma or with non-numeric parts throws with mock mode left on.
     */
    public void sendMockLocation(String mockLoaction) {
        if (TextUtils.isEmpty(mockLoaction)) {
            //no mock value given: turn mock mode off
            locationClient.setMockMode(false);

            Log.i(TAG, "Set mock mode to false");
        } else {
            locationClient.setMockMode(true);

            //values are lat,lng
            String[] values = mockLoaction.split(",");
            android.location.Location location = new android.location.Location("gps");
            location.setLatitude(Float.parseFloat(values[0]));
            location.setLongitude(Float.parseFloat(values[1]));
            location.setAccuracy(3f);
            location.setTime(System.currentTimeMillis());
            // setElapsedRealtimeNanos exists only from API 17.
            if (Build.VERSION.SDK_INT >= 17) {
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            }
            locationClient.setMockLocation(location);

            Log.i(TAG, "Set mock location to: " + mockLoaction);
        }
    }

    /**
     * Unlike the instance methods, this needs both coarse and fine permission on API 23+, and
     * below that it always returns true. When it asks for permission it still returns false for
     * this call, since the answer arrives later.
     */
    public static boolean checkLocationsPermissions(Activity activity, boolean allowPermissionRequest) {
        boolean hasLocationPer = true;
        if (Build.VERSION.SDK_INT <= 22) {
            hasLocationPer = true;
        } else if (Build.VERSION.SDK_INT > 22) {
            hasLocationPer = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (!hasLocationPer && allowPermissionRequest) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
            }

        }

        return hasLocationPer;
    }

}
