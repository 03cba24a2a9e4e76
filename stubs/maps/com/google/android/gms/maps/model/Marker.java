/* Stand-in for Google Maps' Marker: a marker on the map, known by its title. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;

    public Marker(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
