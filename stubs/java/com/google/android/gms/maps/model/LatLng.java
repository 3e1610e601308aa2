package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps point type: a latitude and longitude in degrees. The field and constructor
 * shapes are the ones android-maps-utils' SphericalUtil reads and builds.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
