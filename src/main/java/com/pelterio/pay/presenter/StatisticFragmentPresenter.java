/*
 * Loads a year's statistics and a money total for StatisticFragmentView. Both requests have empty
 * error handlers.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.MoneyCountVo;
import com.pelterio.pay.bean.StatisticYearVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.StatisticFragmentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticFragmentPresenter extends BasePresenterImpl<StatisticFragmentView> {

    /**
     * The year becomes a single createTime range string covering the first to the last day of that
     * year; for year Y it is "Y-01-01 - Y-12-31". The reply is parsed as a list of StatisticYearVo
     * and passed to setYearData.
     */
    public void getYearData(String year) {

        Map<String, String> map = new HashMap<>();
        map.put("createTime", year + "-01-01 - " + year + "-12-31");

        OkHttp.get(ServiceManager.INSTANCE.getStatisticYearUrl()).add(map).build(new HttpCallBack<List<StatisticYearVo>>() {
            @Override
            public void success(List<StatisticYearVo> bean) {
                view.setYearData(bean);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void getMoneyCount() {

        // Posts with no parameters and passes the MoneyCountVo reply to setMoneyCountVo.
        OkHttp.post(ServiceManager.INSTANCE.getMoneyCountUrl()).build(new HttpCallBack<MoneyCountVo>() {
            @Override
            public void success(MoneyCountVo bean) {
                view.setMoneyCountVo(bean);
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
