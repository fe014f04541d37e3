package com.pelterio.pay.presenter;

import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.view.BindPhoneActivityView;

/**
 * Both methods are empty, so calling them sends no request.
 */
public class BindPhoneActivityPresenter extends BasePresenterImpl<BindPhoneActivityView> {
    public void bindPhone(String phone, String smsCode) {
    }

    public void getVertify(String phone) {
    }
}
