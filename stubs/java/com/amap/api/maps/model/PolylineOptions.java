// Stand-in for AMap 3D map's PolylineOptions (chained line settings; nothing is drawn).
package com.amap.api.maps.model;

public final class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        return this;
    }
}
