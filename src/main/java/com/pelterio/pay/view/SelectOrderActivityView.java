/*
 * Declares callbacks that deliver an order, stone and factory lists, and location, route and park
 * results, plus an argument-free vipError signal.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.LocationBean;
import com.pelterio.pay.bean.MyOrderVo;
import com.pelterio.pay.bean.ParkLocationBean;
import com.pelterio.pay.bean.RouterPathBean;
import com.pelterio.pay.bean.SelectStoneVo;

import java.util.List;

public interface SelectOrderActivityView extends BaseView{
    public void setOrder(MyOrderVo vo);
    public void setStone(List<SelectStoneVo> list);
    public void setFactory(List<CustomerChooseVo> list);
    void vipError();

    void getLocationSuccess(LocationBean location);

    void getRouterPathSuccess(RouterPathBean routerPath);

    /**
     * Same parameter order as the matching MyOrderFragmentView callback: the park bean, then the
     * Dis, color and price Strings.
     */
    void getParkLocationSuccess(ParkLocationBean park,String Dis,String color,String price );
}
