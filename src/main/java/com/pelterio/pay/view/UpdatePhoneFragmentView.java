/*
 * Declares one argument-free callback, so the implementer receives no details with it.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

public interface UpdatePhoneFragmentView extends BaseView{
    public void checkPhoneSuccess();
}
