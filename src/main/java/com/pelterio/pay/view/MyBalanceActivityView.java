/*
 * Declares two callbacks: one passes a single MoneyInfoVo, the other a list of BalanceVo.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.BalanceVo;
import com.pelterio.pay.bean.MoneyInfoVo;

import java.util.List;

public interface MyBalanceActivityView extends BaseView{
    public void setMoneyInfo(MoneyInfoVo vo);
    public void setBalance(List<BalanceVo> list);
}
