package com.google.android.gms.maps.model;

/**
 * Stand-in for a marker kept by the GoogleMap stand-in: its title, snippet and position, and
 * whether its info window was asked to show. Nothing is drawn.
 */
public final class Marker {

    private final String title;
    private final String snippet;
    private LatLng position;
    private boolean infoWindowShown;

    /**
     * Made by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.title = options.title;
        this.snippet = options.snippet;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    @Override
    public String toString() {
        return "Marker{" + title + ", " + snippet + ", " + position + (infoWindowShown ? ", info window" : "") + "}";
    }
}
