/*
 * Adds nothing to BasePresenterImpl and only fixes the view type to VerifyIDCardActivityView.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.view.VerifyIDCardActivityView;

public class VerifyIDCardActivityPresenter extends BasePresenterImpl<VerifyIDCardActivityView> {
}
