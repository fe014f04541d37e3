/*
 * Declares two callbacks, each handing the implementer a list, one of CustomerChooseVo and one of
 * LoGoBean items.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.LoGoBean;

import java.util.List;

public interface MainActivityView extends BaseView{
    public void customerChoose(List<CustomerChooseVo> list);
    void getLogoSuccess(List<LoGoBean> infoBean);
}
