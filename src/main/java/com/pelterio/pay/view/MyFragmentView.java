/*
 * Declares void callbacks that push user, attention, money, loan and customer-type data into an
 * implementer, mixing single-value deliveries with argument-free signals such as setNeedRealName
 * and setDefaultBank.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.AttentionInfoVo;
import com.pelterio.pay.bean.GetInfoEasyBean;
import com.pelterio.pay.bean.MoneyInfoVo;
import com.pelterio.pay.bean.RePayMentOpenBean;
import com.pelterio.pay.bean.UserVo;

public interface MyFragmentView extends BaseView {
    public void setUserInfo(UserVo vo);

    public void setAttentionInfo(AttentionInfoVo vo);

    public void setMoneyInfo(MoneyInfoVo vo);

    /**
     * Takes a boxed Boolean, so a caller can pass null, and an implementer that unboxes it would
     * then throw a NullPointerException.
     */
    public void setYgBoss(Boolean bean);

    public void getSubSuccess(String msg);
    /**
     * Uses a primitive boolean, so null cannot be passed here, and delivers the des string in the
     * same call.
     */
    public void setLoanConditionsState(boolean isCanResort, String des);
    public void setNeedRealName();
    public void setDefaultBank();

    public void findLoanSuccess(RePayMentOpenBean find_loan_num);

    public void getInfoEasy(GetInfoEasyBean bean);

    public void selectCustomerType(String yichanghao);
}
