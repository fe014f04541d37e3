/*
 * Callbacks delivering GetMoneyInfoVo data and a list of PrizePersonsVo entries to an
 * invitation-sharing screen.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.GetMoneyInfoVo
import com.pelterio.pay.bean.PrizePersonsVo

interface ShareAboutInvitationView : BaseView {
    fun setGetMoneyInfoData(t: GetMoneyInfoVo)

    fun setPrizePersons(t: List<PrizePersonsVo>)
}
