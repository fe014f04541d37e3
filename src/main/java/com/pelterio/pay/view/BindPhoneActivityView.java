package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

/**
 * countDown starts once the server accepts the code request.
 */
public interface BindPhoneActivityView extends BaseView{
    void countDown();
}
