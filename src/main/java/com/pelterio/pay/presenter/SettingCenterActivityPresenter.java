/*
 * Presenter bound to SettingCenterActivityView that adds no requests of its own to
 * BasePresenterImpl.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.view.SettingCenterActivityView;

public class SettingCenterActivityPresenter extends BasePresenterImpl<SettingCenterActivityView> {
}
