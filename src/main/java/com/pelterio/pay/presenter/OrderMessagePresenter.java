/*
 * Loads and saves the note attached to an order, identified by order_no together with factory_id,
 * through the attached OrderMessageView. Parameters are added to the builder one at a time rather
 * than through a map.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.GetOrderNoteBean;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.OrderMessageView;

public class OrderMessagePresenter extends BasePresenterImpl<OrderMessageView> {

    /**
     * Fetches the note for orderName in factoryId and passes the GetOrderNoteBean to
     * getOrderMessage. The error handler is empty, so a failed load leaves the view unchanged.
     */
    public void getOrderMessage(String orderName, String factoryId) {

        OkHttp.post(ServiceManager.INSTANCE.getGetOrderNote())
                .add("order_no", orderName)
                .add("factory_id", factoryId)
                .build(new HttpCallBack<GetOrderNoteBean>() {
                    @Override
                    public void success(GetOrderNoteBean bean) {
                        view.getOrderMessage(bean);
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

    /**
     * Saves note for the order. showLoading on start is paired with hideLoading in success, error
     * and end. Only success calls saveSucess, so a failed save just dismisses the indicator.
     */
    public void setOrderNote(String orderName, String factoryId, String note) {
        OkHttp.post(ServiceManager.INSTANCE.getSetOrderNote())
                .add("order_no", orderName)
                .add("factory_id", factoryId)
                .add("note", note)
                .build(new HttpCallBack<String>() {
                    @Override
                    public void success(String bean) {
                        view.hideLoading();
                        view.saveSucess();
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
                    }
                });
    }
}
