/*
 * Adds no methods, so implementers fulfil only the BaseView contract.
 */
package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

public interface SettingCenterActivityView extends BaseView{
}
