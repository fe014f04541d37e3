/*
 * Declares two callbacks: one passes an OrderFactory, the other a list of CustomerChooseVo
 * entries.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.OrderFactory;

import java.util.List;

public interface MyOrderActivityView extends BaseView{
    public void setFactoryId(OrderFactory factory_code);
    public void customerChoose(List<CustomerChooseVo> list);
}
