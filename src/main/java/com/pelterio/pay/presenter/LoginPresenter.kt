/*
 * Runs the login screen's network work and sets up the home menu. Each request is built with the
 * OkHttp builder and a JSON callback, and its result goes back through the nullable LoginView.
 * WeChat login is a chain: loginWeChat authorizes through JShare, then getUserInfo fetches the
 * profile, then loginFromLocal posts both to the server. When that post succeeds, the token is
 * stored in AppConstant.Token and in shared preferences, and the user is sent on to MainActivity.
 * initHomeMenu rebuilds the shared MyApp.allMenuList and MyApp.showMenuList and posts a
 * MenuEditMsg so subscribers can redraw.
 */
package com.pelterio.pay.presenter

import android.content.Context
import android.util.Log
import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.model.AccessTokenInfo
import cn.jiguang.share.android.model.BaseResponseInfo
import cn.jiguang.share.android.model.UserInfo
import cn.jiguang.share.wechat.Wechat
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDeviceTool
import com.vondear.rxtool.RxSPTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.activity.MainActivity
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BasePresenterImpl
import com.pelterio.pay.base.MyApp
import com.pelterio.pay.bean.LoginVo
import com.pelterio.pay.bean.RootMenuResVo
import com.pelterio.pay.eventmsg.MenuEditMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.view.LoginView
import com.pelterio.pay.widget.menu.NavigationItem
import java.util.HashMap

class LoginPresenter : BasePresenterImpl<LoginView>() {
    /**
     * Posts the account as username with sendType "1". Only failures reach the user, as a toast; a
     * successful send changes nothing on screen.
     */
    fun getVertify(account: String) {
        val map = HashMap<String, String>()
        map["username"] = account
        map["sendType"] = "1"
        OkHttp.post(ServiceManager.getCodeUrl)
            .add(map).buildByJson(object : HttpCallBack<String>() {
                override fun success(t: String?) {

                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * The password argument is sent as verificationCode, so this is a code login. The LoginVo from
     * the response goes to setLogin.
     */
    fun login(account: String, password: String) {

        OkHttp.post(ServiceManager.loginByVerifyUrl)
            .add("username", account)
            .add("verificationCode", password).buildByJson(object : HttpCallBack<LoginVo>() {
                override fun success(t: LoginVo?) {
                    // The view is nullable, so a result that arrives after the view is gone is
                    // dropped. The body is asserted non-null here.
                    view?.setLogin(t!!)
                }

                override fun error(err: String?) {
                    RxToast.info(err!!)
                }
            })
    }

    /**
     * 使用极光sdk 授权微信
     */
    private fun loginWeChatByJg(context: Context) {
        // Only a completed authorization whose data is AccessTokenInfo carries on to the profile
        // step. Any other completion ends the chain silently.
        JShareInterface.authorize(Wechat.Name, object : AuthListener() {
            override fun onComplete(platform: Platform, action: Int, data: BaseResponseInfo) {

                // 1：授权操作
                if (1 == action && data is AccessTokenInfo) {
                    // This token object is captured and carried through getUserInfo into
                    // loginFromLocal. There, its openid, expiresIn and token become request
                    // fields.
                    val token = data
                    token.token//token
                    token.expiresIn//token过期时间
                    token.refeshToken
                    token.openid//openid
                    val rawData = token.originData//授权返回的原生数据
                    val message = "授权成功:$data"

                    //进行登录授权后，继续获取用户资料
                    getUserInfo(context, token)
                }
            }

            // An authorization error shows the throwable's message as a toast and stops the chain.
            override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
                RxToast.info(error.message!!)
            }

            // Cancelling sends nothing to the view.
            override fun onCancel(platform: Platform, action: Int) {
            }
        })

    }

    /**
     * 获取用户的个人资料
     */
    private fun getUserInfo(context: Context, tokenInfo: AccessTokenInfo) {
        // tokenInfo is held by this callback, so the token from the authorize step reaches
        // loginFromLocal together with the profile.
        JShareInterface.getUserInfo(Wechat.Name, object : AuthListener() {

            override fun onComplete(platform: Platform, action: Int, data: BaseResponseInfo) {
                if (action != 8) {
                    // 8：获取用户资料操作
                    return
                }

                // Only a UserInfo result moves on. Its name and imageUrl become the nickname and
                // headimgurl fields of the server login.
                if (data is UserInfo) {
                    val userInfo = data
                    val openid = userInfo.openid
                    val nickName = userInfo.name
                    val imageUrl = userInfo.imageUrl
                    val gender = userInfo.gender
                    val rawData = userInfo.originData //获取用户信息的原生数据
                    loginFromLocal(tokenInfo, userInfo, context)
                }


            }

            // Profile errors and cancels are silent, unlike authorization errors, which show a
            // toast.
            override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable) {
            }

            override fun onCancel(platform: Platform, action: Int) {
            }
        })
    }

    /**
     * Public entry point for WeChat login. The chain of authorize, then profile, then server login
     * runs through async callbacks, so this returns at once.
     */
    fun loginWeChat(context: Context) {

        loginWeChatByJg(context)
    }


    /**
     * Does nothing unless both the token info and the profile are non-null.
     */
    private fun loginFromLocal(
        info: AccessTokenInfo?,
        userInfo: UserInfo?, context: Context
    ) {

        if (info != null && userInfo != null) {
            val map = HashMap<String, String>()
            // The openid is sent under the key unionid, and the access token under code. expiresIn
            // is sent as text, so 7200 becomes "7200".
            map["unionid"] = info.openid
            map["nickname"] = userInfo.name
            map["headimgurl"] = userInfo.imageUrl
            map["expires"] = info.expiresIn.toString()
            map["code"] = info.token

            OkHttp.post(ServiceManager.LoginByChatUrl)
                .add(map)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        // The in-memory token is set first because the value written to
                        // preferences under "Authorization" is read back from AppConstant.Token.
                        AppConstant.Token = info.token
                        RxSPTool.putString(context, "Authorization", AppConstant.Token)
                        Log.e("token", "token saved")
                        // Replaces the login screen with MainActivity. The response string itself
                        // is not read.
                        RxActivityTool.skipActivityAndFinish(context, MainActivity::class.java)
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
        }
    }


    /**
     * Builds one NavigationItem per entry in homeMenuClzs, taking index i from each parallel array
     * of RootMenuResVo. Every array must be at least as long as homeMenuClzs. menuNo is the item's
     * position, so it matches the indexes stored in SP_MENU.
     */
    fun initHomeMenu(context: Context) {
        val homeMenu = RootMenuResVo()
        // Both lists are cleared before refilling, so repeated calls do not duplicate items.
        MyApp.allMenuList.clear()
        for (i in 0 until homeMenu.homeMenuClzs.size) {
            val item = NavigationItem()
            item.imgSrc = (homeMenu.homeImgSrcs[i])
            item.litterImgSrc = (homeMenu.homeSmallImgSrcs[i])
            item.menuNo = (i)
            item.name = (homeMenu.homeMenuNames[i])
            item.clz = (homeMenu.homeMenuClzs[i])
            item.menuImgSrc = (homeMenu.homeMenuImgSrcs[i])
            MyApp.allMenuList.add(item)
        }
        // SP_MENU holds comma-separated indexes into allMenuList. For example, "2,0,5" shows items
        // 2, 0 and 5 in that order.
        val cacheMenuStr = RxSPTool.getString(context, "SP_MENU")
        if (cacheMenuStr.isEmpty()) {//默认
            MyApp.showMenuList.clear()
            // With no saved menu, items 0 to 3 are shown, which needs at least four entries in
            // allMenuList.
            for (temp in "0,1,2,3".split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                MyApp.showMenuList.add(MyApp.allMenuList[Integer.parseInt(temp)])
            }
            // The default branch posts a plain event. The cached branch posts a sticky one, which
            // RxBus also delivers to subscribers that register later.
            RxBus.getDefault().post(MenuEditMsg())
        } else { //缓存
            MyApp.showMenuList.clear()
            // dropLastWhile removes trailing empty pieces, so "1,3," gives ["1","3"]. parseInt
            // throws on an entry that is not a number.
            for (s in cacheMenuStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                MyApp.showMenuList.add(MyApp.allMenuList[Integer.parseInt(s)])
            }
            RxBus.getDefault().postSticky(MenuEditMsg())
        }
    }

    /**
     * Logs in with a loginToken and passes the LoginVo to setLogin. On failure the loading state
     * is hidden and no toast is shown.
     */
    fun empowerLogin(loginToken: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["loginToken"] = loginToken
        OkHttp.post(ServiceManager.empowerLogin)
            .add(paramsMap)
            .buildByJson(object : HttpCallBack<LoginVo>() {
                override fun success(loginVo: LoginVo) {
                    view?.setLogin(loginVo)
                }

                override fun error(err: String?) {
                    view?.hideLoading()
                }
            })

    }

    /**
     * One-click login using accessToken and token. On failure, oneError is called before
     * hideLoading.
     */
    fun dunOneClickLogin(accessToken: String, token: String) {
        val paramsMap = HashMap<String, String>()
        paramsMap["accessToken"] = accessToken
        paramsMap["token"] = token
        OkHttp.post(ServiceManager.dunOneClickLogin)
            .add(paramsMap)
            .buildByJson(object : HttpCallBack<LoginVo>() {
                override fun success(loginVo: LoginVo) {
                    // The flag is cleared before setLogin, so code run from setLogin already sees
                    // it as false.
                    AppConstant.canOneLogin = false
                    view?.setLogin(loginVo)
                }

                override fun error(err: String?) {
                    view?.oneError()
                    view?.hideLoading()
                }
            })
    }

    /**
     * 注册设备
     */
    fun equipmentAdd(imei: String) {

        // Registers the device with imei as deviceToken. facilityName is the manufacturer and the
        // brand-model string joined by two spaces. Success calls addSuccess; failure shows a
        // toast.
        OkHttp.post(ServiceManager.equipmentAdd)
            .add("deviceToken", imei)
            .add(
                "facilityName",
                RxDeviceTool.getBuildMANUFACTURER() + "  " + RxDeviceTool.getBuildBrandModel()
            )
            .buildByJson(object : HttpCallBack<String>() {
                override fun error(err: String) {
                    RxToast.info(err)
                }

                override fun success(t: String?) {
                    view?.addSuccess()
                }
            })

    }
}
