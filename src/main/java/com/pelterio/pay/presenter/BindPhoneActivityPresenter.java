/*
 * Binds a phone number in two steps. getVertify asks the server for a code and starts the view's
 * countdown on success. bindPhone then posts the phone together with that code. In both steps an
 * error only shows the server message.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.BindPhoneActivityView;

import java.util.HashMap;
import java.util.Map;

/**
 * The same requests as WxBindPresenter: the code with sendType "2", then the bind with it.
 */
public class BindPhoneActivityPresenter extends BasePresenterImpl<BindPhoneActivityView> {
    public void bindPhone(String phone, String smsCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verificationCode", smsCode);
        // Loading is shown in start and hidden only in end, not in success or error, so clearing
        // it depends on end running. Success shows a toast and makes no other call on the view.
        OkHttp.post(ServiceManager.INSTANCE.getWxBindPhone()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void success(String o) {
                RxToast.success("绑定成功");
            }

            @Override
            public void error(String message) {
                RxToast.info(message);
            }

            @Override
            public void end() {
                view.hideLoading();
            }
        });
    }

    public void getVertify(String phone) {
        Map<String, String> map = new HashMap<>();
        // The phone goes under the key username here, while bindPhone sends it as phone.
        map.put("username", phone);
        map.put("sendType", "2");
        OkHttp.post(ServiceManager.INSTANCE.getGetCodeUrl()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String o) {
                view.countDown();
            }

            @Override
            public void error(String message) {
                RxToast.info(message);
            }
        });
    }
}
