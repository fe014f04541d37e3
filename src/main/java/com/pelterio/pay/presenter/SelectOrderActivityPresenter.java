/*
 * Serves the order search screen. It loads stones for a factory, the customer or sub-account list,
 * a filtered page of orders, and the route and location data for a chosen order, sending each
 * result to SelectOrderActivityView. The stone, customer and order requests wrap the call in
 * showLoading and hideLoading and report errors by toast. The order search also forwards a
 * vipError callback.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.LocationBean;
import com.pelterio.pay.bean.MyOrderVo;
import com.pelterio.pay.bean.ParkLocationBean;
import com.pelterio.pay.bean.RouterPathBean;
import com.pelterio.pay.bean.SelectStoneVo;
import com.pelterio.pay.bean.SelectorFactoryBean;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.SelectOrderActivityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectOrderActivityPresenter extends BasePresenterImpl<SelectOrderActivityView> {

    public void getFactory() {

        HashMap<String, String> map = new HashMap<>();
        OkHttp.get(ServiceManager.INSTANCE.getOrderFactory()).add(map).build(new HttpCallBack<SelectorFactoryBean>() {
            @Override
            public void success(SelectorFactoryBean bean) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void getStone(String factoryId) {
        Map<String, String> map = new HashMap<>();
        // factoryId + "" turns a null id into the text "null" instead of leaving it out.
        map.put("factoryId", factoryId + "");

        // The reply is parsed as a list of SelectStoneVo. Loading is shown on start and hidden
        // from success, error and end.
        OkHttp.post(ServiceManager.INSTANCE.getSelectStoneUrl()).add(map).buildByJson(new HttpCallBack<List<SelectStoneVo>>() {
            @Override
            public void success(List<SelectStoneVo> bean) {
                view.hideLoading();
                view.setStone(bean);
            }

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void end() {
                super.end();
                view.hideLoading();
            }

            @Override
            public void error(String msg) {
                view.hideLoading();
                RxToast.info(msg);
            }
        });
    }

    /**
     * Always asks for status "3" and applies the given filters. startTime and endTime must be
     * non-null because equals is called on them. The value "0" for either means no bound, so that
     * key is left out; for example, startTime "0" with any other endTime sends only endTime.
     */
    public void getOrder(String subUserId, int page,
                         int size, String startTime,
                         String endTime, String factoryId,
                         String stoneId, String startWeight,
                         String endWeight, String startMoney,
                         String endMoney, String plateNumber, String offlineId) {

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", size + "");
        map.put("status", "3");
        // stoneId and factoryId go through + "", so null becomes the text "null". The other
        // strings are stored as passed.
        map.put("stoneId", stoneId + "");
        map.put("factoryId", factoryId + "");
        map.put("subUserId", subUserId);
        if (!startTime.equals("0"))
            map.put("startTime", startTime);
        if (!endTime.equals("0"))
            map.put("endTime", endTime);
        map.put("startWeight", startWeight);
        map.put("endWeight", endWeight);
        map.put("startMoney", startMoney);
        map.put("endMoney", endMoney);
        map.put("plateNumber", plateNumber);
        map.put("offlineId", offlineId);

        OkHttp.post(ServiceManager.INSTANCE.getMyOrderUrl()).add(map).buildByJson(new HttpCallBack<MyOrderVo>() {
            @Override
            public void success(MyOrderVo bean) {
                view.hideLoading();
                view.setOrder(bean);
            }

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void end() {
                super.end();
                view.hideLoading();
            }

            @Override
            public void error(String msg) {
                view.hideLoading();
                RxToast.info(msg);
            }

            // Runs the superclass handling first, then hides the indicator. The view reacts
            // through vipError() without receiving the message.
            @Override
            public void vipError(String msg) {
                super.vipError(msg);
                view.hideLoading();
                view.vipError();
            }
        });
    }

    /**
     * userType "ZHU" selects the customers-by-user address, and anything else selects the
     * sub-account list. Both replies are parsed as List<CustomerChooseVo> and go to setFactory. A
     * null userType throws NullPointerException at equals.
     */
    public void getCusoumerList(String userType) {

        String link = "";
        if (userType.equals("ZHU")) {
            //主账号
            link = ServiceManager.INSTANCE.getGetCustomerByUserId();
        } else {
            link = ServiceManager.INSTANCE.getSelectSubAccountList();
        }

        // A GET with no parameters; only the chosen link differs between the two cases.
        OkHttp.get(link).buildByJson(new HttpCallBack<List<CustomerChooseVo>>() {
            @Override
            public void success(List<CustomerChooseVo> bean) {
                view.hideLoading();
                view.setFactory(bean);
            }

            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void end() {
                super.end();
                view.hideLoading();
            }

            @Override
            public void error(String msg) {
                view.hideLoading();
                RxToast.info(msg);
            }
        });
    }

    /**
     * Sends settlementTime, plateNum and factoryId to the route address and passes the
     * RouterPathBean to getRouterPathSuccess. Errors appear only as a toast.
     */
    public void getRouterPath(String settlementTime, String plateNum, String factoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("settlementTime", settlementTime);
        map.put("plateNum", plateNum);
        map.put("factoryId", factoryId);
        OkHttp.post(ServiceManager.INSTANCE.getGetRouterPath()).add(map).buildByJson(new HttpCallBack<RouterPathBean>() {
            @Override
            public void success(RouterPathBean bean) {
                view.getRouterPathSuccess(bean);
            }

            @Override
            public void error(String msg) {
                RxToast.info(msg);
            }
        });
    }

    /**
     * Sends the same three keys as getRouterPath to the location address and hands the
     * LocationBean to getLocationSuccess.
     */
    public void getLearnCarLocation(String settlementTime, String plateNum, String factoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("settlementTime", settlementTime);
        map.put("plateNum", plateNum);
        map.put("factoryId", factoryId);
        OkHttp.post(ServiceManager.INSTANCE.getGetLearnCarLocation()).add(map).buildByJson(new HttpCallBack<LocationBean>() {
            @Override
            public void success(LocationBean bean) {
                view.getLocationSuccess(bean);
            }

            @Override
            public void error(String msg) {
                RxToast.info(msg);
            }
        });
    }

    /**
     * The inputs are final so the success callback can return them with the ParkLocationBean,
     * tying the reply to the query that produced it.
     */
    public void getGetParkLocation(final String settlementTime, final String plateNum, final String factoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("settlementTime", settlementTime);
        map.put("plateNum", plateNum);
        map.put("factoryId", factoryId);
        OkHttp.post(ServiceManager.INSTANCE.getGetParkLocation()).add(map).buildByJson(new HttpCallBack<ParkLocationBean>() {
            @Override
            public void success(ParkLocationBean bean) {
                view.getParkLocationSuccess(bean, settlementTime, plateNum, factoryId);
            }

            @Override
            public void error(String msg) {
                RxToast.info(msg);
            }
        });
    }
}
