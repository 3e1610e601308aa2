package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps circle description passed to GoogleMap.addCircle: centre, radius in metres
 * and ARGB colours.
 */
public final class CircleOptions {

    private LatLng center;
    private double radius;
    private int strokeColor;
    private float strokeWidth;
    private int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    @Override
    public String toString() {
        return "Circle{" + center + ", " + radius + "m, stroke " + Integer.toHexString(strokeColor) + "/"
                + strokeWidth + ", fill " + Integer.toHexString(fillColor) + "}";
    }
}
