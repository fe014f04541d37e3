/*
 * Gives AMap a custom info window for a marker. The marker's title and snippet are first copied
 * into fields. A new view is then inflated and filled from those fields each time a window is
 * requested.
 */
package com.pelterio.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelterio.pay.R;

public class MapInfoWinAdapter implements AMap.InfoWindowAdapter{

    private Context mContext;
    private LatLng latLng;
    private String mSnippet;
    private String mTitle;
    private TextView mTvMsg;
    private TextView tvContent;


    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run first because initView reads the title and snippet that it stores.
        initData(marker);
        return initView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public MapInfoWinAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        mSnippet = marker.getSnippet();
        mTitle = marker.getTitle();
    }

    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_map_infowindow, null);
        // The title view is looked up with an id from the rxfeature library's R class, so the
        // inflated layout must contain a view with that id.
        mTvMsg = view.findViewById(com.vondear.rxfeature.R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(mSnippet);
        mTvMsg.setText(mTitle);
        return view;
    }
}
