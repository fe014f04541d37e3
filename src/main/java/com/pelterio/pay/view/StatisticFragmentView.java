/*
 * Declares two callbacks: one passes a list of StatisticYearVo, the other a single MoneyCountVo.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.MoneyCountVo;
import com.pelterio.pay.bean.StatisticYearVo;

import java.util.List;

public interface StatisticFragmentView extends BaseView{
    public void setYearData(List<StatisticYearVo> data);
    public void setMoneyCountVo(MoneyCountVo vo);
}
