/*
 * Supplies the truck management screen with customers and trucks. getCusoumerList loads customers
 * but fills the view through setFactoryList. getTruckList posts the filter fields and passes the
 * matching trucks to setTruckList. getTruckList shows loading in start and hides it in end,
 * success and error.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.FactoryOfManageVo;
import com.pelterio.pay.bean.TruckVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.CarManageActivityView;

import java.util.HashMap;
import java.util.List;

public class CarManageActivityPresenter extends BasePresenterImpl<CarManageActivityView> {
    /**
     * 获取工厂列表
     */
    public void getFactoryList() {
        // The map is empty, so the request carries no parameters.
        HashMap<String, String> map = new HashMap<String, String>();

        OkHttp.get(ServiceManager.INSTANCE.getGetFactorysOfTruckManagerUrl())
                .add(map)
                .build(new com.pelterio.pay.http.HttpCallBack<List<FactoryOfManageVo>>() {
                    @Override
                    public void success(List<FactoryOfManageVo> factoryList) {
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.info(errMsg);
                    }
                });
    }


    /**
     * 获取客户
     */
    public void getCusoumerList() {

        OkHttp.get(ServiceManager.INSTANCE.getGetCustomerByUserId())
                .buildByJson(new HttpCallBack<List<CustomerChooseVo>>() {
                    @Override
                    public void success(List<CustomerChooseVo> list) {
                        view.setFactoryList(list);
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.info(errMsg);
                    }
                });

    }


    public void getTruckList(String custmoerId, String key, String factoryId, String addType) {
        // Every argument except factoryId has an empty string appended, so a null customer id, key
        // or addType is sent as "null". The type field is always 0.
        OkHttp.post(ServiceManager.INSTANCE.getGetTruckListUrl())
                .add("customerId", custmoerId + "")
                .add("number", key + "")
                .add("factoryId", factoryId)
                .add("addType", addType + "")
                .add("type", 0)
                .buildByJson(new HttpCallBack<List<TruckVo>>() {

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
                    public void success(List<TruckVo> truckVoList) {
                        // hideLoading is called both here and in end, so the view may receive it
                        // twice for one request.
                        view.hideLoading();
                        view.setTruckList(truckVoList);
                    }

                    @Override
                    public void error(String errMsg) {
                        view.hideLoading();
                        RxToast.info(errMsg);
                    }
                });
    }
}
