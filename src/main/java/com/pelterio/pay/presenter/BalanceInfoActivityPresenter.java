/*
 * Fetches balance records for one factory and chooses between two endpoints by queryType. It also
 * handles refunds, the factory list and a balance power lookup. Each request builds a string form
 * map, sends it through OkHttp and hands the parsed result to a BalanceInfoActivityView method.
 * The two record queries handle vip errors the same way: they run the base handling, hide loading
 * and call view.vipError. Other errors hide loading and show the message in a toast.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.BalanceInfoVo;
import com.pelterio.pay.bean.BalancePowerBean;
import com.pelterio.pay.bean.BlanceFacVo;
import com.pelterio.pay.bean.JinXiaoBalanceInfoVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.BalanceInfoActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceInfoActivityPresenter extends BasePresenterImpl<BalanceInfoActivityView> {
    /**
     * queryType must be non-null because equals is called on it. "1" routes to the inventory log
     * query with the same arguments, and any other value uses the money detail endpoint.
     */
    public void getBalance(int page, int size, int type, int id, String startTime, String endTime, String offlineId, String queryType) {
        if (queryType.equals("1")) {
            getGetBalanceLogList(page, size, type, id, startTime, endTime, offlineId);
        } else {
            // Each value is made a String by concatenating it with an empty string, so a null
            // startTime, endTime or offlineId is sent as the text "null".
            Map map = new HashMap();
            map.put("page", "" + page);
            map.put("size", "" + size);
            // A negative type leaves the field out, so the server gets no type filter. Zero and
            // above are sent unchanged.
            if (type >= 0)
                map.put("type", "" + type);
            map.put("factoryId", "" + id);
            map.put("startTime", "" + startTime);
            map.put("endTime", "" + endTime);
            map.put("offlineId", "" + offlineId);
            OkHttp.post(ServiceManager.INSTANCE.getMoneyDetailUrl())
                .add(map)
                .buildByJson(new HttpCallBack<ArrayList<BalanceInfoVo>>() {

                    @Override
                    public void start() {
                        super.start();
                    }

                    @Override
                    public void end() {
                        super.end();
                    }

                    @Override
                    public void success(ArrayList<BalanceInfoVo> list) {
                        view.setData(list);
                    }

                    @Override
                    public void vipError(String errMsg) {
                        // Runs the base vip handling first, then hides loading and lets the view
                        // show its vip prompt.
                        super.vipError(errMsg);
                        view.hideLoading();
                        view.vipError();
                    }

                    @Override
                    public void error(String errMsg) {
                        view.hideLoading();
                        RxToast.info(errMsg);
                    }
                });
        }
    }

    /**
     * 进销存
     */

    public void getGetBalanceLogList(int page, int size, int type, int id, String startTime, String endTime, String offlineId) {
        // Renames the shared arguments for the log endpoint: size becomes pageSize and offlineId
        // becomes customerId.
        Map map = new HashMap();
        map.put("page", "" + page);
        map.put("pageSize", "" + size);
        // Only types 0 and 2 add a filter, mapped to createType 1 and 3. Type 1, any other
        // non-negative value and any negative value send no createType at all.
        if (type >= 0) {
            if (type == 0) {
                map.put("createType", "1");
            }
            if (type == 2) {
                map.put("createType", "3");
            }
        }
        map.put("factoryId", "" + id);
        // startTime must be non-null. When it is non-empty, the range is sent as one createTime
        // field joined with " - ", so "A" and "B" become "A - B". endTime is not checked, so an
        // empty endTime still yields "A - ".
        if (!startTime.isEmpty()) {
            map.put("createTime", "" + startTime + " - " + endTime);
        }
        map.put("customerId", "" + offlineId);

        OkHttp.post(ServiceManager.INSTANCE.getGetBalanceLogList())
                .add(map)
                .buildByJson(new HttpCallBack<JinXiaoBalanceInfoVo>() {
                    @Override
                    public void start() {
                        super.start();
                    }

                    @Override
                    public void end() {
                        super.end();
                    }

                    @Override
                    public void success(JinXiaoBalanceInfoVo jinXiaoBalanceInfoVo) {
                        view.setJinXiaoData(jinXiaoBalanceInfoVo);
                    }


                    @Override
                    public void vipError(String errMsg) {
                        super.vipError(errMsg);
                        view.hideLoading();
                        view.vipError();
                    }

                    @Override
                    public void error(String errMsg) {
                        view.hideLoading();
                        RxToast.info(errMsg);
                    }
                });
    }


    /**
     * Uses build rather than buildByJson, as getFactorys also does. Success calls
     * backMoneySuccess, and failure calls backMoneyErr and then shows a toast.
     */
    public void moneyBack(int id) {
        Map map = new HashMap();
        map.put("id", "" + id);
        OkHttp.post(ServiceManager.INSTANCE.getMoneyBackUrl())
                .add(map)
                .build(new HttpCallBack<String>() {
                    @Override
                    public void success(String data) {
                        view.backMoneySuccess();
                    }

                    @Override
                    public void error(String errMsg) {
                        view.backMoneyErr();
                        RxToast.showToast(errMsg);
                    }
                });
    }

    /**
     * Loads the factory list from the money detail factories endpoint and passes it unchanged to
     * setMsgFacList.
     */
    public void getFactorys() {
        OkHttp.get(ServiceManager.INSTANCE.getMoneyDetailFacsUrl())
                .build(new HttpCallBack<List<BlanceFacVo>>() {
                    @Override
                    public void success(List<BlanceFacVo> list) {
                        view.setMsgFacList(list);
                    }

                    @Override
                    public void error(String errMsg) {
                        RxToast.info(errMsg);
                    }
                });
    }

    /**
     * Posts a single factoryId field and hands the parsed BalancePowerBean to setBalancePower.
     * Errors only show a toast.
     */
    public void getBalancePower(final int factoryId) {
        Map map = new HashMap();
        map.put("factoryId", "" + factoryId);
        OkHttp.post(ServiceManager.INSTANCE.getBalancePower()).add(map).buildByJson(new HttpCallBack<BalancePowerBean>() {

            @Override
            public void success(BalancePowerBean list) {
                view.setBalancePower(list);
            }

            @Override
            public void error(String errMsg) {
                RxToast.info(errMsg);
            }
        });
    }

}
