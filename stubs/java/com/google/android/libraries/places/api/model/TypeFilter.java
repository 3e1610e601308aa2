package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places result type filter.
 */
public enum TypeFilter {
    ESTABLISHMENT
}
