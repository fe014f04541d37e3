/*
 * Loads the businesses the user follows near a location and cancels follows, each through one
 * OkHttp request whose callback hands the parsed result to the view held by BasePresenterImpl.
 * getBusiness sends the coordinates as query fields, and setCancel posts the ids as one string. A
 * failure in either request shows the server message in a toast and makes no call on the view.
 */
package com.pelterio.pay.presenter;

import android.location.Location;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.AttentionBusinessVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.AttentionBusinessActivityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionBusinessActivityPresenter extends BasePresenterImpl<AttentionBusinessActivityView> {
    public void getBusiness(Location location) {
        // positionY carries the longitude and positionX the latitude, so a Location at latitude
        // 30.5 and longitude 120.1 sends positionX=30.5 and positionY=120.1. The location must be
        // non-null because it is read before the request starts.
        OkHttp.get(ServiceManager.INSTANCE.getAttentionBusinessUrl())
                .add("positionY", location.getLongitude() + "")
                .add("positionX", location.getLatitude() + "")
                .buildByJson(new HttpCallBack<List<AttentionBusinessVo>>() {
                    @Override
                    public void success(List<AttentionBusinessVo> list) {
                        view.setBusinessData(list);
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.info(errMsg);
                    }
                });
    }

    /**
     * 取消关注
     */
    public void setCancel(String str) {
        Map<String, String> map = new HashMap<>();
        // factoryIds is sent as a single string value, so any joining of several ids has to happen
        // before this call.
        map.put("factoryIds", str);
        OkHttp.post(ServiceManager.INSTANCE.getCancelAttentionBusinessUrl())
                .add(map)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String msg) {
                        view.setCancelSuccess();
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.info(errMsg);
                    }
                });
    }

}
