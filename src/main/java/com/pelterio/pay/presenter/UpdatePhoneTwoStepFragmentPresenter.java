/*
 * Builds the two POST requests for the second step of changing the bound phone number. getCode
 * asks the server to send a verification code, and rebindPhone submits the new number together
 * with that code. Each method puts its fields into a HashMap and passes it to the OkHttp builder
 * with a URL from ServiceManager.INSTANCE, then handles the reply in an HttpCallBack. In both
 * methods a failure shows the server's message as a toast, and only a successful rebind reaches
 * the attached view.
 */
package com.pelterio.pay.presenter;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.view.UpdatePhoneTwoStepFragmentView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneTwoStepFragmentPresenter extends BasePresenterImpl<UpdatePhoneTwoStepFragmentView> {

    /**
     * 获取验证码
     * <p>
     * 输入已注册的手机号，点击获取验证码，将会发送验证码到该手机
     *
     * @param username
     */

    public void getCode(String username) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        // sendType is always the fixed string "2", and callers cannot choose another value through
        // this method.
        map.put("sendType", "2");

        OkHttp.post(ServiceManager.INSTANCE.getGetCodeUrl()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void error(String message) {
                RxToast.info(message);
            }

            // On success the response string is ignored and the view is not called, so only
            // failures are visible to the user.
            @Override
            public void success(String o) {

            }
        });

    }

    /**
     * 重新绑定手机号
     *
     * @param newUsername      手机号/新输入的手机号
     * @param verificationCode 短信验证码
     */
    public void rebindPhone(String newUsername, String verificationCode) {

        Map<String, String> map = new HashMap<>();
        map.put("newUsername", newUsername);
        map.put("verificationCode", verificationCode);
        OkHttp.post(ServiceManager.INSTANCE.getRebindPhoneUrl()).add(map).buildByJson(new HttpCallBack<String>() {
            @Override
            public void success(String o) {
                // view is inherited from BasePresenterImpl, and it receives the raw response
                // string without any parsing.
                view.setBindSuccess(o);
            }

            @Override
            public void error(String message) {
                RxToast.info(message);
            }
        });
    }
}
