/*
 * Draws a route on an AMap map from the RouterPathBean passed in the "data" extra. onCreate sets
 * the map SDK privacy flags, then initialises the MapView and installs MapInfoWinAdapter for
 * marker info windows. It parses each track point's lat and lon strings into a LatLng. The points
 * become one textured polyline, and the camera centres on the first point at zoom 11. The
 * activity's lifecycle and saved state are forwarded to mapView.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.MapInfoWinAdapter;
import com.pelterio.pay.bean.RouterPathBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在AMap地图上展示路线轨迹
 */
public class LineMapActivity extends AppCompatActivity implements AMap.OnMapClickListener, AMap.OnInfoWindowClickListener {

    MapView mapView = null;
    AMap aMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_way);

        //地图隐私合规设置
        MapsInitializer.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        // The privacy calls above run before the MapView is found and created here.
        mapView = findViewById(R.id.map);
        // mapView receives the saved state so it can restore its own map state.
        mapView.onCreate(savedInstanceState);

        // aMap is always null at this point on a fresh creation, so this simply fetches the map
        // once.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //覆盖Marker弹框
        MapInfoWinAdapter mapInfoWinAdapter = new MapInfoWinAdapter(this);
        aMap.setInfoWindowAdapter(mapInfoWinAdapter);
        aMap.setOnInfoWindowClickListener(this);
        RouterPathBean routerPathBean = (RouterPathBean) getIntent().getSerializableExtra("data");
        List<LatLng> coordinateList = new ArrayList<LatLng>();
        for (int i = 0; i < routerPathBean.getTrackArray().size(); i++) {
            // Double.parseDouble throws on a null or non-numeric string, so every track point
            // needs valid lat and lon text.
            LatLng latLng = new LatLng(Double.parseDouble(routerPathBean.getTrackArray().get(i).getLat()),
                    Double.parseDouble(routerPathBean.getTrackArray().get(i).getLon()));
            coordinateList.add(latLng);
        }
        // Puts every point into a single line, 30 wide, drawn with the custtexture drawable.
        aMap.addPolyline(new PolylineOptions().
                addAll(coordinateList).width(30).
                setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)));
        // An empty track draws no line and leaves the camera at its default position.
        if (!coordinateList.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinateList.get(0),
                    11));
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an open info window closes it.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
     **/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
