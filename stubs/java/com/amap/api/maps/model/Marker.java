// Stand-in for AMap 3D map's Marker: holds its options; no info window is ever shown.
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isInfoWindowShown() {
        return false;
    }

    public void hideInfoWindow() {
    }
}
