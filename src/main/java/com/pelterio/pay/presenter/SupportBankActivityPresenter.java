/*
 * Fetches one page of supported banks for SupportBankActivityView and shows errors as a toast.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.bean.SupportBankBean;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.SupportBankActivityView;

import java.util.HashMap;
import java.util.Map;

public class SupportBankActivityPresenter extends BasePresenterImpl<SupportBankActivityView> {

    /**
     * page is sent as given, while list_rows is fixed at 15, so the caller can choose which page
     * but not its size. The SupportBankBean reply goes to setBankData.
     */
    public void getData(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", "15");
        OkHttp.post(ServiceManager.INSTANCE.getGetSupportBankListUrl()).add(map).build(new HttpCallBack<SupportBankBean>() {
            @Override
            public void success(SupportBankBean bean) {
                view.setBankData(bean);
            }

            @Override
            public void error(String msg) {
                RxToast.info(msg);
            }
        });
    }
}
