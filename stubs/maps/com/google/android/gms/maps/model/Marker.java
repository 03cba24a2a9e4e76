/* Stand-in for Google Maps' Marker: a marker on the map, known by its title and snippet. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String title;
    private final String snippet;

    public Marker(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
