/*
 * Declares one callback that hands the implementer a token String.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

public interface UpdatePhoneTwoStepFragmentView extends BaseView{
    public void setBindSuccess(String token);
}
