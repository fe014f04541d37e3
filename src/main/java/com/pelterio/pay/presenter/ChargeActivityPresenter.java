/*
 * Fetches one factory's balance for an offline account and passes the parsed FactoryBalanceVo to
 * setBalanceInfo. The GET uses the snake_case keys factory_id and offline_id, unlike the camelCase
 * keys used elsewhere.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.FactoryBalanceVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.ChargeActivityView;

import java.util.HashMap;
import java.util.Map;

public class ChargeActivityPresenter extends BasePresenterImpl<ChargeActivityView> {
    public void getBalance(String factoryId, String offId) {
        Map<String, String> map = new HashMap<>();
        map.put("factory_id", factoryId);
        map.put("offline_id", offId);
        OkHttp.get(ServiceManager.INSTANCE.getBalanceUrl())
                .add(map)
                .build(new HttpCallBack<FactoryBalanceVo>() {
                    @Override
                    public void success(FactoryBalanceVo vo) {
                        view.setBalanceInfo(vo);
                    }

                    @Override
                    public void error(String errMsg) {

                    }
                });
    }
}
