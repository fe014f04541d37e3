/*
 * Declares a view model with no members of its own. Everything it offers comes from
 * DLBaseViewModel.
 */
package com.pelterio.pay.trading.model

import com.pelterio.pay.base.DLBaseViewModel

class NearbyGasStationViewModel: DLBaseViewModel()
