package com.pelterio.pay.view;

import com.pelterio.pay.base.BaseView;

/**
 * Adds nothing to BaseView, so implementing it means meeting BaseView's contract alone.
 */
public interface BindPhoneActivityView extends BaseView{
}
