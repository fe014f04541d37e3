/*
 * Sends a phone number to the code request address and tells UpdatePhoneFragmentView when that
 * request succeeds.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.UpdatePhoneFragmentView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneFragmentPresenter extends BasePresenterImpl<UpdatePhoneFragmentView> {

    /**
     * phone is sent under the username key together with sendType "2". Only success reaches the
     * view, through checkPhoneSuccess; errors are shown as a toast with no view call.
     */
    public void checkPhone(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("sendType", "2");

        OkHttp.post(ServiceManager.INSTANCE.getGetCodeUrl())
                .add(map).buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String bean) {
                        view.checkPhoneSuccess();
                    }

                    @Override
                    public void error(String msg) {
                        RxToast.info(msg);
                    }
                });
    }
}
