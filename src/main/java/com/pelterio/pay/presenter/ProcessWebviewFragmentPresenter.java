/*
 * Fetches spending statistics for a given year, month and day through a GET to a single statistics
 * address. The type argument decides which reply type is parsed and which
 * ProcessWebviewFragmentView method receives it.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.StatisticCarVo;
import com.pelterio.pay.bean.StatisticFactoryVo;
import com.pelterio.pay.bean.StatisticStoneVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.ProcessWebviewFragmentView;

import java.util.HashMap;
import java.util.Map;

public class ProcessWebviewFragmentPresenter extends BasePresenterImpl<ProcessWebviewFragmentView> {

    /**
     * year, month, day and type all go into the query. type "1" parses the reply as
     * StatisticStoneVo for setStoneData, "2" as StatisticCarVo for setCarData, and "3" as
     * StatisticFactoryVo for setFactoryData. Any other value sends no request, and a null type
     * throws NullPointerException at the first equals.
     */
    public void getSpendData(String year, String month, String day, final String type) {

        Map<String, String> map = new HashMap<>();

        map.put("year", year);
        map.put("month", month);
        map.put("day", day);
        map.put("type", type);

        if (type.equals("1")) {
            //石品数据
            OkHttp.get(ServiceManager.INSTANCE.getStatisticSpendUrl()).add(map).build(new HttpCallBack<StatisticStoneVo>() {
                @Override
                public void success(StatisticStoneVo bean) {
                    view.setStoneData(bean);
                }

                // The error handlers in all three branches are empty, so the view receives no call
                // when a request fails.
                @Override
                public void error(String msg) {
                }
            });
        }

        if (type.equals("2")) {
            //车辆数据
            OkHttp.get(ServiceManager.INSTANCE.getStatisticSpendUrl()).add(map).build(new HttpCallBack<StatisticCarVo>() {
                @Override
                public void success(StatisticCarVo bean) {
                    view.setCarData(bean);
                }

                @Override
                public void error(String msg) {
                }
            });
        }

        if (type.equals("3")) {
            //工厂数据
            OkHttp.get(ServiceManager.INSTANCE.getStatisticSpendUrl()).add(map).build(new HttpCallBack<StatisticFactoryVo>() {
                @Override
                public void success(StatisticFactoryVo bean) {
                    view.setFactoryData(bean);
                }

                @Override
                public void error(String msg) {
                }
            });
        }
    }
}
