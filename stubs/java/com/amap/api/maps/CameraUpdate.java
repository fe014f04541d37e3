// Stand-in for AMap 3D map's CameraUpdate (a camera move that no renderer applies here).
package com.amap.api.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
