/*
 * Declares one argument-free callback beyond those inherited from BaseView.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

public interface UpdatePwdFragmentView extends BaseView{
    public void updatePwdSuccess();
}
