/*
 * Loads the data for the home screen from the server and passes each result to the attached
 * HomeView: weather, user info, recommended factories, banners, messages, points and account
 * flags. Every network method starts one request, and its callback either forwards the parsed
 * result to the view or shows the error text as a toast. Callbacks that use view!! need the view
 * to be attached when the response arrives. initHomeMenu does not use the network: it fills the
 * shared MyApp menu lists from RootMenuResVo and a saved index string, then posts a sticky bus
 * event. getLocationByCity turns a picked district into coordinates and then calls getWhether.
 */
package com.pelterio.pay.presenter

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import com.blankj.rxbus.RxBus
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.JiFenWebActivity
import com.pelterio.pay.activity.WxBindActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.AdBannerVo
import com.pelterio.pay.bean.GetInfoEasyBean
import com.pelterio.pay.bean.HotFactoryVo
import com.pelterio.pay.bean.JiFenVo
import com.pelterio.pay.bean.QianDaoVo
import com.pelterio.pay.bean.RedBackBean
import com.pelterio.pay.bean.RootMenuResVo
import com.pelterio.pay.bean.ScanCodeBean
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.bean.VipMsgBean
import com.pelterio.pay.bean.WhetherVo
import com.pelterio.pay.eventmsg.MenuEditMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.HomeView
import com.pelterio.pay.widget.menu.NavigationItem
import org.json.JSONObject

class HomePresenter : BasePresenterImpl<HomeView>() {

    /**
     * 获取服务器天气
     */
    fun getWhether(bdLocation: Location?) {
        val httpRequest = OkHttp.post(ServiceManager.GetWhetherUrl)

        // A null location sends 0 for both longitude and latitude, so the request is still made.
        httpRequest.add("longitude", bdLocation?.longitude ?: 0)
                .add("latitude", bdLocation?.latitude ?: 0)
                .buildByJson(object : HttpCallBack<WhetherVo>() {

                    override fun success(t: WhetherVo) {
                        view!!.setWhetherVo(t)
                    }

                    // Weather errors are ignored on purpose, with no toast, so the screen simply
                    // keeps whatever it showed before.
                    override fun error(err: String) {

                    }
                })
    }

    /**
     * Uses the same endpoint as selectCustomerType, but stores the answer in the global
     * AppConstant.ISZIZHANGHU flag instead of passing it to the view.
     */
    fun notifyZiZhangHu(){
        OkHttp.get(ServiceManager.selectCustomerType).buildByJson(object : HttpCallBack<String>() {
            override fun success(s: String) {
                // Only the exact string "2" marks a sub-account. Any other reply sets the flag to
                // false, so a stale true is cleared.
                if (s == "2") {
                    AppConstant.ISZIZHANGHU = true
                } else {
                    AppConstant.ISZIZHANGHU = false
                }
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(context: Context?) {
        val map = HashMap<String, String>()
        val httpRequest = OkHttp.post(ServiceManager.getUserInfoUrl)
        // Posts an empty map, so the body carries no fields.
        httpRequest.add(map)
                .buildByJson(object : HttpCallBack<UserVo>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(t: UserVo) {
                        view!!.setUserInfo(t)
                        // A username that is null or not exactly 11 characters long sends the user
                        // to WxBindActivity after the view has already received the data. For
                        // example, "abc" triggers the jump.
                        if (t.username == null || t.username.length!=11){
                            //跳转到进行绑定的界面
                            RxActivityTool.skipActivity(context, WxBindActivity::class.java)
                        }
                    }
                })
    }

    /**
     * 获取推荐的工厂
     */
    fun getHotFactory(bdLocation: Location?) {
        val httpRequest = OkHttp.get(ServiceManager.GetHotFactoryUrl)
        // positionY carries the longitude and positionX the latitude. A null location sends 0 for
        // both.
        httpRequest.add("positionY", bdLocation?.longitude ?: 0)
                .add("positionX", bdLocation?.latitude ?: 0)
                .buildByJson(object : HttpCallBack<List<HotFactoryVo>>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(t: List<HotFactoryVo>) {
                        view!!.setHotFactoryVoList(t)
                    }
                })
    }

    /**
     * 获取头部的Banner
     */
    fun getAdBanner() {
        OkHttp.get(ServiceManager.GetAdBannerUrl)
                .buildByJson(object : HttpCallBack<List<AdBannerVo>>() {
                    override fun success(t: List<AdBannerVo>?) {
                        view!!.setAdBannerVo(t)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 积分倍加页面
     */
    fun jumpJifen(context: Context) {
        OkHttp.get(ServiceManager.GetJifenUrl)
                .buildByJson(object : HttpCallBack<JiFenVo>() {
                    override fun success(jiFenVo: JiFenVo) {
                        val bundle = Bundle()
                        // The redirect address is passed under the key "url", which
                        // JiFenWebActivity reads from its extras.
                        bundle.putString("url", jiFenVo.redirect)
                        RxActivityTool.skipActivity(context, JiFenWebActivity::class.java, bundle);
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 获取首页消息
     */
    fun getMsg() {
        OkHttp.post(ServiceManager.findHomeMessage)
                .buildByJson(object : HttpCallBack<MutableList<String>>() {
                    override fun success(t: MutableList<String>) {
                        view!!.setMyInfoVo(t)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 拿到我的积分消息
     */
    fun getMemberRecordList() {
        OkHttp.get(ServiceManager.getMemberRecordList)
                .buildByJson(object : HttpCallBack<MutableList<VipMsgBean>>() {
                    override fun success(jiFenBeans: MutableList<VipMsgBean>) {
                        view!!.setMyVipInfo(jiFenBeans)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 拿到首页图片
     */
    fun getHomeTopBg() {
        OkHttp.get(ServiceManager.GetHomeTopImgUrl)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String) {
                        view!!.setHomeTopImg(t)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 拿到菜单信息
     */
    fun initHomeMenu(context: Context) {
        // Rebuilds MyApp.allMenuList from scratch on every call, then chooses MyApp.showMenuList
        // from it. allMenuList must be filled first, because the shown list holds references to
        // its items.
        val rootMenuResVo = RootMenuResVo()
        MyApp.allMenuList.clear()
        // Indexing follows homeMenuClzs, so every other array in RootMenuResVo must be at least as
        // long, or an IndexOutOfBoundsException is thrown.
        for (i in rootMenuResVo.homeMenuClzs.indices) {
            val navigationItem = NavigationItem()
            navigationItem.imgSrc = rootMenuResVo.homeImgSrcs[i]
            navigationItem.litterImgSrc = rootMenuResVo.homeSmallImgSrcs[i]
            // menuNo is the item's position in allMenuList. The saved SP_MENU string refers to
            // items by this same number.
            navigationItem.menuNo = i
            navigationItem.name = rootMenuResVo.homeMenuNames[i]
            navigationItem.clz = rootMenuResVo.homeMenuClzs[i]
            navigationItem.menuImgSrc = rootMenuResVo.homeMenuImgSrcs[i]
            MyApp.allMenuList.add(navigationItem)
        }
        // SP_MENU holds the user's chosen menu as comma-separated indices into allMenuList, for
        // example "2,0,5".
        val temp = RxSPTool.getString(context, "SP_MENU")
        if (temp.isEmpty()) {
            //没有数据，就是第一次运行
            MyApp.showMenuList.clear()
            // The default selection is the first four menu items, in their natural order.
            val split = "0,1,2,3".split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (s in split) {
                MyApp.showMenuList.add(MyApp.allMenuList[Integer.valueOf(s).toInt()])
            }
            // A sticky post keeps the MenuEditMsg on the bus, so subscribers that register after
            // this call still receive it.
            RxBus.getDefault().postSticky(MenuEditMsg())
            return
        }
        MyApp.showMenuList.clear()
        // dropLastWhile strips trailing empty parts, so "1,3," becomes [1, 3]. An empty part in
        // the middle or a non-numeric part makes Integer.valueOf throw NumberFormatException.
        val split = temp.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (s in split) {
            // Order and duplicates are kept: "2,0,2" shows item 2, then item 0, then item 2 again.
            // An index past the end of allMenuList throws.
            MyApp.showMenuList.add(MyApp.allMenuList[Integer.valueOf(s).toInt()])
        }
        RxBus.getDefault().postSticky(MenuEditMsg())
    }

    /**
     * 检查工厂管理员
     */
    fun getMenuFromNet() {
        OkHttp.get(ServiceManager.checkFactoryManager)
                .build(object : HttpCallBack<String>() {

                    override fun success(homeMenuVo: String) {
                        view!!.checkManageSuccess(homeMenuVo)
                    }

                    override fun error(err: String) {

                    }
                })


    }

    /**
     * 根据地点拿到天气
     */
    fun getLocationByCity(province:ProvinceBean,city: CityBean, district: DistrictBean) {
        // Runs a place text search on the AMap REST service, using the district name as the
        // keyword and limiting results to the city. offset and page of 1 ask for a single result.
        val httpRequest = OkHttp.get("https://restapi.amap.com/v3/place/text?parameters")
                .add("keywords", district.name)
                .add("city", city.name)
        httpRequest.add("children", 1)
                .add("offset", 1)
                .add("page", 1)
                .add("key", "YOUR_AMAP_KEY")

        httpRequest.build(object : HttpCallBack<String>() {
            override fun success(t: String) {
                val jsonObject = JSONObject(t)
                // org.json's getJSONArray throws JSONException if the reply has no "pois" array.
                // An empty array skips the weather call and only logs the reply.
                val jsonArray = jsonObject.getJSONArray("pois")
                if (jsonArray.length() > 0) {
                    val jsonObject1 = jsonArray.get(0) as JSONObject
                    val geText = jsonObject1.getString("location")
                    if (geText != null) {
                        // The first result's location has the form "longitude,latitude". For
                        // "120.1,30.2", longitude becomes 120.1 and latitude 30.2.
                        val geos = geText.split(",")
                        if (geos.size < 2) {
                            // With fewer than two parts, the method returns before logging and no
                            // weather is requested.
                            return
                        }
                        val location = Location("gps")
                        location.latitude = geos[1].toDouble()
                        location.longitude = geos[0].toDouble()
                        // Reuses getWhether, so the weather result reaches the view through
                        // setWhetherVo.
                        getWhether(location)
                    }
                }
                Log.e("city", t)
            }

            override fun error(err: String) {
                RxToast.info(err)
            }
        })
    }

    /**
     * 拿到签到的链接Url
     */
    fun getQianDaoUrl() {
        OkHttp.get(ServiceManager.GetQianDaoUrl)
                .buildByJson(object : HttpCallBack<QianDaoVo>() {
                    override fun success(t: QianDaoVo) {
                        view!!.setQianDaoVo(t)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 查询当前账号的参数2为子账号
     */
    fun selectCustomerType() {
        OkHttp.get(ServiceManager.selectCustomerType)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(s: String) {
                        // Passes the raw type string to the view. By the comment above, "2" means
                        // a sub-account.
                        view!!.findCustomerTypeSuccess(s)
                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })
    }

    /**
     * 设备添加
     */
    fun equipmentAdd(imei: String) {
        OkHttp.post(ServiceManager.equipmentAdd)
                .add("deviceToken", imei)
                .add("facilityName",  RxDeviceTool.getBuildMANUFACTURER() + "  " + RxDeviceTool
                        .getBuildBrandModel())
                .buildByJson(object : HttpCallBack<String>() {
                    // The reply is ignored on success; only failures are shown to the user.
                    override fun success(t: String) {

                    }

                    override fun error(err: String) {
                        RxToast.info(err)
                    }
                })

    }


    /**
     * 是否定额请求
     */
    fun checkQualification() {
        OkHttp.get(ServiceManager.checkQualification)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(s: String?) {
                        // Writing the literal first makes the comparison work for a null reply.
                        // Only "1" calls hasFication, and any other reply does nothing.
                        if ("1" == s) {
                            view!!.hasFication()
                        }
                    }

                })
    }

    /**
     * 红包判断
     */
    fun businessRecord() {
        OkHttp.get(ServiceManager.businessrecord)
                .buildByJson(object : HttpCallBack<RedBackBean>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(redBackBean: RedBackBean?) {
                        // The bean may be null, and it is handed to the view as is.
                        view!!.checkSuccess(redBackBean)
                    }
                })
    }

    /**
     * 获取限时优惠配置
     */
    fun getInfoEasy() {
        OkHttp.get(ServiceManager.getInfoEasy)
                .add("configKey","sys.member.limitedTimeOffer")
                .buildByJson(object : HttpCallBack<GetInfoEasyBean>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(redBackBean: GetInfoEasyBean) {
                        view!!.getInfoEasy(redBackBean)
                    }
                })
    }

    /**
     * 根据二维码获取工厂信息
     */
    fun findFactory(code: String) {
        OkHttp.post(ServiceManager.findFactory)
                .add("laneQr", code)
                .buildByJson(object : HttpCallBack<ScanCodeBean>() {
                    override fun error(err: String) {
                        RxToast.info(err)
                    }

                    override fun success(t: ScanCodeBean) {
                        view!!.getDisSuccess(t)
                    }

                })
    }

}
