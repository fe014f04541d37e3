/*
 * Declares callbacks for order data, cancel and pay outcomes, and scan, location, route, park and
 * sync results. The failure callbacks carry a String message, while setCancelSuccess and
 * setPaySuccess carry none.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.LocationBean;
import com.pelterio.pay.bean.MyOrderVo;
import com.pelterio.pay.bean.ParkLocationBean;
import com.pelterio.pay.bean.RouterPathBean;
import com.pelterio.pay.bean.ScanCodeBean;

public interface MyOrderFragmentView extends BaseView{
    public void setOrder(MyOrderVo vo);
    public void setCancelSuccess();
    public void setCancelFail(String msg);
    public void setPaySuccess();
    public void setPayFail(String msg);

    public void getDisSuccess(ScanCodeBean bean);

    void getLocationSuccess(LocationBean location);

    void getRouterPathSuccess(RouterPathBean routerPath);

    /**
     * Receives the park bean plus three Strings, Dis, color and price, in that fixed order, so
     * callers must not swap them.
     */
    void getParkLocationSuccess(ParkLocationBean park,String Dis,String color,String price );

    void syncSuccess(String s);

    void error(String s);
}
