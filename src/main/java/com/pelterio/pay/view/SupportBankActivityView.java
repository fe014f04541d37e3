/*
 * Declares a single callback that passes one SupportBankBean to the implementer.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.SupportBankBean;

public interface SupportBankActivityView extends BaseView{
    public void setBankData(SupportBankBean data);
}
