// Stand-in for AMap 3D map's AMap controller: hands back markers, renders nothing.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

public class AMap {
    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void addPolyline(PolylineOptions options) {
    }

    /**
     * In this stub the adapter and listener are dropped, so neither is ever called, unlike AMap.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
