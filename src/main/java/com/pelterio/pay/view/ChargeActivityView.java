/*
 * Declares one callback that hands the implementer a single FactoryBalanceVo.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.FactoryBalanceVo;

public interface ChargeActivityView extends BaseView{
    public void setBalanceInfo(FactoryBalanceVo vo);
}
