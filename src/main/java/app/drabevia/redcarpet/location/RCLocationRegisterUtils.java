/*
 * Sends location actions to the server through the app's DS endpoint and measures distances to the
 * last fix saved by RedCarpetContext's location manager. signalLocation and pingServer each build
 * an ActionRequest carrying lat and long as strings and log only on success. The two distance
 * helpers put the given coordinates into a Location and compare it with the saved fix.
 */
package app.drabevia.redcarpet.location;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;

public class RCLocationRegisterUtils {

    /**
     * location must be non-null, because unlike pingServer its coordinates are read without a
     * check.
     */
    public static void signalLocation(final Context context, final Location location) {
        ActionRequest actionRequest = new ActionRequest("pingLocation");

        actionRequest.addParam("lat", "" + location.getLatitude());
        actionRequest.addParam("long", "" + location.getLongitude());

        EBaseAppContext.getDSEndpoint(context.getApplicationContext()).executeAction(actionRequest,
                new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse response, String s) {
                        Log.i("Location", "Signaled location to server: " + location);
                    }
                });
    }

    /**
     * A null location sends the ping with no lat or long params, and the success log prints null.
     */
    public static void pingServer(Context context, final Location location) {
        ActionRequest actionRequest = new ActionRequest("pingServer");

        if (location != null) {
            actionRequest.addParam("lat", "" + location.getLatitude());
            actionRequest.addParam("long", "" + location.getLongitude());
        }

        EBaseAppContext.getDSEndpoint(context.getApplicationContext()).executeAction(actionRequest,
                new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse response, String s) {
                        Log.i("PingServer", "Ping sent to server: " + location);
                    }
                });
    }

    /**
     * True when the saved fix lies within distanceInMeters of (lat, lng), inclusive; e.g. fixes
     * 100 m apart with distanceInMeters 100 give true, and no saved fix gives false.
     */
    public static boolean checkUserLocationProximity(Context context, double distanceInMeters, double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);

        Location savedLocation = RedCarpetContext.getLocationManager(context).getLastSavedLocation();
        if (savedLocation == null)
            return false;

        return (location.distanceTo(savedLocation) <= distanceInMeters);
    }

    /**
     * Distance in meters to the saved fix, or -1 when none exists yet, so callers must treat
     * negative results as unknown.
     */
    public static double getDistance(Context context, double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);

        Location savedLocation = RedCarpetContext.getLocationManager(context).getLastSavedLocation();
        if (savedLocation == null)
            return -1;

        return location.distanceTo(savedLocation);
    }

}
