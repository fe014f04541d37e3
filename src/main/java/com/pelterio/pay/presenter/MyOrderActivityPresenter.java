/*
 * Loads the order factory and the user's customers for the order screen, passing each result to
 * the view through setFactoryId and customerChoose.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.OrderFactory;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.MyOrderActivityView;

import java.util.HashMap;
import java.util.List;

public class MyOrderActivityPresenter extends BasePresenterImpl<MyOrderActivityView> {
    public void getOrderFactory() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends an empty map and parses with build, and only a successful response reaches the
        // view.
        OkHttp.get(ServiceManager.INSTANCE.getOrderFactory())
                .add(map)
                .build(new HttpCallBack<OrderFactory>() {
                    @Override
                    public void success(OrderFactory factory) {
                        view.setFactoryId(factory);
                    }

                    @Override
                    public void error(String errMsg) {
                    }
                });
    }

    /**
     * 获取客户
     */
    public void getCusoumerList() {

        // Makes the same request as CustomerChoosePresenter.getCusoumerList, and errors are shown
        // in a toast.
        OkHttp.get(ServiceManager.INSTANCE.getGetCustomerByUserId())
                .buildByJson(new HttpCallBack<List<CustomerChooseVo>>() {
                    @Override
                    public void success(List<CustomerChooseVo> list) {
                        view.customerChoose(list);
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.info(errMsg);
                    }
                });

    }

}
