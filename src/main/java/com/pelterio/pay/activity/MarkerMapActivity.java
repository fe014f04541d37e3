/*
 * Shows a single location on an AMap map. It reads a LocationBean from the launching intent, puts
 * its address in the title, drops one marker at its coordinates and centres the camera there at
 * zoom 11. The other methods pass activity lifecycle events on to the MapView, so it pauses,
 * resumes, saves and releases along with the screen.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.LocationBean;

public class MarkerMapActivity extends AppCompatActivity {
    MapView mapView = null;
    AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_map);
        // Privacy consent and display flags are set before the map view is created and asked for
        // its map.
        MapsInitializer.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        mapView = findViewById(R.id.map);
        TextView title_tv=findViewById(R.id.tv_gis_title);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The intent must carry a LocationBean under "data"; there is no fallback if it is absent.
        LocationBean data= (LocationBean) getIntent().getSerializableExtra("data");
        title_tv.setText(data.getAddress());
        // getLon_x is used as latitude and getLon_y as longitude; both strings must parse as
        // doubles or Double.parseDouble throws.
        LatLng latLng = new LatLng(Double.parseDouble(data.getLon_x()), Double.parseDouble(data.getLon_y()));
        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
    }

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
