/*
 * Declares three callbacks, each delivering one statistics object, StatisticCarVo,
 * StatisticFactoryVo or StatisticStoneVo, to the implementer.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.StatisticCarVo;
import com.pelterio.pay.bean.StatisticFactoryVo;
import com.pelterio.pay.bean.StatisticStoneVo;

public interface ProcessWebviewFragmentView extends BaseView{
    public void setCarData(StatisticCarVo vo);
    public void setFactoryData(StatisticFactoryVo vo);

    public void setStoneData(StatisticStoneVo vo);
}
