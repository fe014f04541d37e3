/*
 * Declares two void callbacks, one receiving TruckVo entries and one receiving CustomerChooseVo
 * entries, both as plain List values.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.TruckVo;

import java.util.List;

public interface CarManageActivityView extends BaseView{
    public void setTruckList(List<TruckVo> truckList);

    void setFactoryList(List<CustomerChooseVo> list);
}
