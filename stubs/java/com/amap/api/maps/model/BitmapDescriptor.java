// Stand-in for AMap 3D map's BitmapDescriptor (a marker or line image; nothing is drawn here).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
