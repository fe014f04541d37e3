/*
 * Drives a list of distributed orders. Two paged queries fill the view through setOrder. Three
 * actions, cancel, deal and redistribute, each post one id and report success through
 * setCancelSuccess. The paged queries show loading in start and hide it in end, success and error,
 * so hideLoading can run more than once per request. Action failures show the message in a toast,
 * and dealOrder also calls setError, as getOrder does when it fails.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.DistributeOrderListVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.MyDistributeOrderFragmentView;

import java.util.HashMap;
import java.util.Map;

public class MyDistributeOrderFragmentPresenter extends BasePresenterImpl<MyDistributeOrderFragmentView> {

    public void getOrder(int page, int pageSize) {
        Map map = new HashMap();
        // Both values are sent as strings, and the server field is size rather than pageSize.
        map.put("page", page + "");
        map.put("size", pageSize + "");
        OkHttp.post(ServiceManager.INSTANCE.getGetDistributeOrderListUrl())
                .add(map)
                .buildByJson(new HttpCallBack<DistributeOrderListVo>() {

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
                    public void success(DistributeOrderListVo vo) {
                        // Loading is hidden before the page reaches the view, so setOrder runs
                        // after the indicator is cleared.
                        view.hideLoading();
                        view.setOrder(vo);
                    }


                    @Override
                    public void error(String errMsg) {
                        view.hideLoading();
                        // setError lets the view react to a failed load, and no toast is shown
                        // here.
                        view.setError();
                    }
                });
    }

    /**
     * Takes the same parameters and callbacks as getOrder, except that an error does not call
     * setError; only the endpoint differs. Both fill the view through setOrder.
     */
    public void getWaitGetOrder(int page, int pageSize) {
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("size", pageSize + "");
        OkHttp.post(ServiceManager.INSTANCE.getGetWaitGetOrderListUrl())
                .add(map)
                .buildByJson(new HttpCallBack<DistributeOrderListVo>() {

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
                    public void success(DistributeOrderListVo vo) {
                        view.hideLoading();
                        view.setOrder(vo);
                    }


                    @Override
                    public void error(String errMsg) {
                        view.hideLoading();
                    }
                });
    }

    public void cancelOrder(String assignedId) {
        Map map = new HashMap();
        // Cancel and redistribute both send the assignedId key, while dealOrder sends id instead.
        map.put("assignedId", assignedId);
        OkHttp.post(ServiceManager.INSTANCE.getCancleDistributeOrderUrl())
                .add(map)
                .buildByJson(new HttpCallBack<String>() {

                    @Override
                    public void success(String s) {
                        view.setCancelSuccess();
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.showToast(errMsg);
                    }
                });
    }

    public void dealOrder(String id, String type) {
        Map map = new HashMap();
        map.put("id", id);
        // type is forwarded as given, with no check on its value.
        map.put("type", type);
        OkHttp.post(ServiceManager.INSTANCE.getDealDistributeOrderUrl())
                .add(map)
                .buildByJson(new HttpCallBack<String>() {

                    @Override
                    public void success(String s) {
                        // Reuses setCancelSuccess, so the callback alone cannot tell the view
                        // whether an order was dealt, cancelled or redistributed.
                        view.setCancelSuccess();
                    }

                    @Override
                    public void error(String errMsg) {
                        // Unlike cancel and redistribute, a failed deal also calls setError before
                        // the toast.
                        view.setError();
                        RxToast.showToast(errMsg);
                    }
                });
    }
    /**
     * Matches cancelOrder field for field and differs only in the endpoint it posts to.
     */
    public void reDistributeOrder(String assignedId) {
        Map map = new HashMap();
        map.put("assignedId", assignedId);
        OkHttp.post(ServiceManager.INSTANCE.getReDistributeOrderUrl())
                .add(map)
                .buildByJson(new HttpCallBack<String>() {

                    @Override
                    public void success(String s) {
                        view.setCancelSuccess();
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.showToast(errMsg);
                    }
                });
    }
}
