/*
 * Declares a view model that adds nothing to DLBaseViewModel.
 */
package com.pelterio.pay.trading.model

import com.pelterio.pay.base.DLBaseViewModel

class ChooseViewModel : DLBaseViewModel()
