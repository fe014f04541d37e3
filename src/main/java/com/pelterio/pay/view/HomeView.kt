/*
 * Declares fourteen callbacks that deliver user, banner, factory, VIP, red-back and other results
 * to an implementer. Unlike most views here, it does not extend BaseView, so it carries none of
 * BaseView's members.
 */
package com.pelterio.pay.view

import com.pelterio.pay.bean.AdBannerVo
import com.pelterio.pay.bean.GetInfoEasyBean
import com.pelterio.pay.bean.HotFactoryVo
import com.pelterio.pay.bean.QianDaoVo
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.bean.ScanCodeBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.bean.VipMsgBean
import com.pelterio.pay.bean.WhetherVo

interface HomeView{

    fun setUserInfo(userVo: UserVo)
    fun getInfoEasy(getInfoEasyBean: GetInfoEasyBean)
    fun getDisSuccess(scanCodeBean: ScanCodeBean)
    fun setMyInfoVo(myInfo: MutableList<String>)
    /**
     * This callback and checkSuccess are the only ones in the interface with nullable parameters,
     * so only these two need null handling.
     */
    fun setAdBannerVo(adBannerVos: List<AdBannerVo>?)
    fun setQianDaoVo(qianDaoSign: QianDaoVo)
    fun hasFication()
    fun setHomeTopImg(url: String)
    fun setHotFactoryVoList(hotFactoryVos: List<HotFactoryVo>)
    fun setMyVipInfo(vipMsgBeans: MutableList<VipMsgBean>)
    fun checkSuccess(redBackBean: RedBackBean?)
    fun checkManageSuccess(str: String)
    fun findCustomerTypeSuccess(customerType:String)
    fun setWhetherVo(whetherVo: WhetherVo)
}
