package com.google.android.gms.location;

/**
 * Stand-in for the fused provider's update callback; subclasses override what they need.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
