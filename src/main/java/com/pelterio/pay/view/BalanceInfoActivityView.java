/*
 * Combines callbacks that each deliver one value with outcome signals that take no arguments, so
 * an implementer must keep any context it needs itself.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.BalanceInfoVo;
import com.pelterio.pay.bean.BalancePowerBean;
import com.pelterio.pay.bean.BlanceFacVo;
import com.pelterio.pay.bean.JinXiaoBalanceInfoVo;

import java.util.ArrayList;
import java.util.List;

public interface BalanceInfoActivityView extends BaseView{
    /**
     * Takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    public void setData(ArrayList<BalanceInfoVo> list);
    public void setJinXiaoData(JinXiaoBalanceInfoVo data);

    void setMsgFacList(List<BlanceFacVo> msgFacList);

    /**
     * backMoneySuccess and backMoneyErr take no arguments, so the implementer learns only which of
     * the two was called.
     */
    void backMoneySuccess();

    void backMoneyErr();

    void vipError();

    void setBalancePower(BalancePowerBean balancePowerBean);
}
