/*
 * Declares a GetOrderNoteBean delivery callback and an argument-free saveSucess signal.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;
import com.pelterio.pay.bean.GetOrderNoteBean;

public interface OrderMessageView extends BaseView{

    void getOrderMessage(GetOrderNoteBean bean);

    void saveSucess();
}
