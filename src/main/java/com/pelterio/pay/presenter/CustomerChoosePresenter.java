/*
 * Loads the current user's customers with one GET and passes the list to the view's
 * customerChoose. A failure shows the message in a toast.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.CustomerChooseView;

import java.util.List;

public class CustomerChoosePresenter extends BasePresenterImpl<CustomerChooseView> {
    public void getCusoumerList() {
        // The same endpoint and callback shape also serve MyOrderActivityPresenter and
        // CarManageActivityPresenter.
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
