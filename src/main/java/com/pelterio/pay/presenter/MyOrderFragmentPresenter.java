/*
 * Turns order-screen actions into HTTP requests and passes each outcome to the attached
 * MyOrderFragmentView. Each public method builds a string-to-string parameter map and posts it to
 * an address from ServiceManager.INSTANCE. An anonymous HttpCallBack handles the reply, and its
 * success and error methods call back into the view. The class keeps no state of its own and only
 * uses the view inherited from BasePresenterImpl, so that view must be attached before any request
 * is made. The order-list, cancel and pay calls report failures through the view, while the QR and
 * route/location lookups show them as an RxToast.
 */
package com.pelterio.pay.presenter;

import androidx.fragment.app.FragmentActivity;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.LocationBean;
import com.pelterio.pay.bean.MyOrderVo;
import com.pelterio.pay.bean.ParkLocationBean;
import com.pelterio.pay.bean.RouterPathBean;
import com.pelterio.pay.bean.ScanCodeBean;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.MyOrderFragmentView;
import com.pelterio.pay.widget.dialogfragment.OnPayListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */

public class MyOrderFragmentPresenter extends BasePresenterImpl<MyOrderFragmentView> {

    /**
     * The list address depends on status: "1", "2" and "3" each map to their own ServiceManager
     * URL, and any other value leaves url as the empty string before the post. A null status
     * throws NullPointerException at the switch. page and size become decimal strings, so page 2
     * is sent as "2".
     */
    public void getOrder(String status, final int page, int size, String factoryId, String offlineId) {

        Map<String, String> map = new HashMap<>();

        String url = "";
        switch (status) {
            case "1":
                url = ServiceManager.INSTANCE.getMyOrder1Url();
                break;
            case "2":
                url = ServiceManager.INSTANCE.getMyOrder2Url();
                break;
            case "3":
                url = ServiceManager.INSTANCE.getMyOrder3Url();
                break;
        }

        map.put("status", status);
        map.put("page", page + "");
        map.put("factoryId", factoryId);
        map.put("size", size + "");
        // Concatenating with "" turns a null offlineId into the text "null", whereas a null
        // factoryId is stored as null.
        map.put("offlineId", "" + offlineId);

        // No start override is present here, so the callbacks only hide the loading indicator,
        // from success, error and end.
        OkHttp.post(url).add(map).buildByJson(new HttpCallBack<MyOrderVo>() {
            @Override
            public void success(MyOrderVo bean) {
                view.hideLoading();
                view.setOrder(bean);
            }

            @Override
            public void end() {
                super.end();
                view.hideLoading();
            }

            @Override
            public void error(String msg) {
                view.hideLoading();
                view.error(msg);
            }
        });
    }

    /**
     * Asks the server to cancel order id by sending status "-1" with it. The result reaches the
     * view as setCancelSuccess, or as setCancelFail with the error message.
     */
    public void cancelOrder(int id) {

        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("status", "-1");

        OkHttp.post(ServiceManager.INSTANCE.getCancelOrderUrl()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String bean) {
                view.hideLoading();
                view.setCancelSuccess();
            }

            // showLoading on start is balanced by hideLoading in success, error and end, so the
            // indicator is dismissed whichever of those callbacks fires.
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
                view.setCancelFail(msg);
            }
        });
    }

    /**
     * 支付订单
     */
    public void payOrder(final FragmentActivity activity, String order_no, final String payData) {

        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);

        OkHttp.post(ServiceManager.INSTANCE.getPayOrderUrl()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String bean) {
                // The reply is read as a raw JSON string and branched on its integer status. 0
                // passes the info text to setPayFail, 1 reports success at once, and 2 or 3 open
                // the settlement flow with payData. Any other status leaves the view untouched.
                try {
                    JSONObject js = new JSONObject(bean);
                    int status = js.getInt("status");
                    switch (status) {
                        case 0:
                            //支付失败
                            String info = js.getString("info");
                            view.setPayFail(info);
                            break;
                        case 1:
                            //直接返回成功
                            view.setPaySuccess();
                            break;
                        case 3:
                        case 2:
                            //结算

                            MyUtil.INSTANCE.settlement(activity.getSupportFragmentManager(), payData, new OnPayListener() {
                                @Override
                                public void OnPayListener() {
                                    view.setPaySuccess();
                                }
                            });
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // Request errors go to setPayFail with their message, the same view method that a
                // status 0 reply uses.
                view.setPayFail(msg);
            }
        });
    }

    /**
     * Sends the new plate_number for order_id through build rather than buildByJson. It reports
     * the outcome with the same setCancelSuccess and setCancelFail view methods that cancelOrder
     * uses.
     */
    public void changePlateNum(int orderId, String plateNum) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId + "");
        map.put("plate_number", plateNum);

        OkHttp.post(ServiceManager.INSTANCE.getChangeDistributeOrderPlateNumUrl()).add(map).build(new HttpCallBack<String>() {
            @Override
            public void success(String bean) {
                view.setCancelSuccess();
            }

            @Override
            public void error(String msg) {
                view.setCancelFail(msg);
            }
        });
    }

    /**
     * Posts the scanned lane QR string as laneQr and hands the resulting ScanCodeBean to
     * getDisSuccess. Failures appear only as a toast.
     */
    public void syncQrCode(String laneQr) {
        Map<String, String> map = new HashMap<>();
        map.put("laneQr", laneQr);
        OkHttp.post(ServiceManager.INSTANCE.getFindFactory()).add(map).buildByJson(new HttpCallBack<ScanCodeBean>() {
            @Override
            public void success(ScanCodeBean bean) {
                view.getDisSuccess(bean);
            }

            @Override
            public void error(String msg) {
                RxToast.info(msg);
            }
        });
    }

    /**
     * getRouterPath, getLearnCarLocation and getGetParkLocation send the same three keys,
     * settlementTime, plateNum and factoryId, to different ServiceManager addresses. Each delivers
     * its own bean type to the view and toasts errors.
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
     * The parameters are final so the success callback can pass them back alongside the
     * ParkLocationBean, which tells the view which query the reply belongs to.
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
