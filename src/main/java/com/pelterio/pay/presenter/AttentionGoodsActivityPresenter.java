/*
 * Mirrors the followed-business flow for goods. getGoods sends the device coordinates and passes
 * the returned list to the view's setGoodsData. setCancel posts stone ids and reports completion
 * through setCancelSuccess. Both requests go through OkHttp with JSON-parsed callbacks that are
 * bound to the view supplied by BasePresenterImpl.
 */
package com.pelterio.pay.presenter;

import android.location.Location;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.AttentionGoodsVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.AttentionGoodsActivityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionGoodsActivityPresenter extends BasePresenterImpl<AttentionGoodsActivityView> {
    public void getGoods(Location location) {
        // positionY takes the longitude and positionX the latitude, the same mapping the business
        // list uses.
        OkHttp.get(ServiceManager.INSTANCE.getAttentionGoodsUrl())
                .add("positionY", location.getLongitude() + "")
                .add("positionX", location.getLatitude() + "")
                .buildByJson(new HttpCallBack<List<AttentionGoodsVo>>() {
                    @Override
                    public void success(List<AttentionGoodsVo> list) {
                        view.setGoodsData(list);
                    }

                    @Override
                    public void error(String errMsg) {

                    }
                });
    }

    /**
     * 取消关注
     */
    public void setCancel(String str) {
        Map<String, String> map = new HashMap<>();
        // The key here is stoneIds, not factoryIds, and the value is sent exactly as the caller
        // passes it.
        map.put("stoneIds", str);
        OkHttp.post(ServiceManager.INSTANCE.getCancelAttentionGoodsUrl())
                .add(map)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String msg) {
                        view.setCancelSuccess();
                    }

                    @Override
                    public void error(String errMsg) {

                    }
                });
    }

}
