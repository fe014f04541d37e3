/*
 * Adds nothing to BasePresenterImpl and only fixes the view type to VerifyDriverActivityView.
 */
package com.pelterio.pay.presenter;

import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.view.VerifyDriverActivityView;

public class VerifyDriverActivityPresenter extends BasePresenterImpl<VerifyDriverActivityView> {
}
