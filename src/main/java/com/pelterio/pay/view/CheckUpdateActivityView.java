/*
 * Adds no methods, so its contract is exactly that of BaseView.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

public interface CheckUpdateActivityView extends BaseView{
}
