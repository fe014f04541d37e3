/*
 * Gathers stateless helpers that the app's screens call directly: starting payment, map, dialer
 * and browser intents; building avatars and styled text; comparing formatted times; adjusting
 * window brightness and toolbar padding; and showing dialogs. The object holds no state of its
 * own, but several helpers read or write shared fields on AppConstant: PAY_METHOD decides whether
 * the payment dialogs appear, CashOutBankVo is filled by an asynchronous request, and wx_api is
 * replaced on every WeChat payment call. Permission-dependent helpers either request the
 * permission and return, or silently do nothing, so callers may need to call again once access is
 * granted.
 */
package com.pelterio.pay.base

import android.Manifest
import android.app.Activity
import android.ccb.llbt.sdklibrary.LoadCheckDeskActivity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxAppTool
import com.vondear.rxtool.RxBarTool
import com.vondear.rxtool.RxFileTool
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.bean.CashOutBankVo
import com.pelterio.pay.bean.PayFragmentVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.permission.PermissionUtil
import com.pelterio.pay.util.AvatarUtils
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.SetImgCallBack
import com.pelterio.pay.widget.RxDialogAppLoading
import com.pelterio.pay.widget.dialogfragment.OnPayListener
import com.pelterio.pay.widget.dialogfragment.PayZJDialogFragment

import java.net.URISyntaxException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.ExecutionException

import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton object, so every helper is called as MyUtil.name without an instance.
 */
object MyUtil {

    /**
     * Recomputed on every read by appending the app folder name to the SD card root returned by
     * RxFileTool.
     */
    val basePath: String
        get() = RxFileTool.getSDCardPath() + "zydlpay/"

    /**
     * Starts LoadCheckDeskActivity from the imported SDK, passing the order number under the
     * "Py_Ordr_No" extra key and the page address under "url"; despite the name, no WeChat API is
     * called here.
     */
    fun toWeChatPay(context: Context, order_no: String, url: String) {
        val intent = Intent()
        intent.putExtra("Py_Ordr_No", order_no)
        intent.putExtra("url", url)
        intent.setClass(context, LoadCheckDeskActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Relative luminance runs from 0.0 for black to 1.0 for white, so white returns true, black
     * returns false, and any colour at or above the 0.5 midpoint counts as light.
     */
    fun isLightColor(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) >= 0.5
    }

    /**
     * Any failure, including no installed app handling the scheme, is swallowed without logging,
     * so the caller gets no signal that nothing opened.
     */
    fun toAliPayScan(context: Context) {
        try {
            val uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {

        }

    }

    fun toAliPayUrl(context: Context, url: String) {
        try {
            // The target URL is UTF-8 encoded so its own '?' and '&' stay inside the url parameter
            // instead of splitting the outer query.
            val uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url, "utf-8"))
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns -1.0 as a sentinel when any coordinate is zero or negative, so points south of the
     * equator or west of the prime meridian never get a distance.
     */
    fun getDistance(startLat: Double, startLon: Double, endLat: Double, endLon: Double): Double? {
        if (startLat <= 0 || startLon <= 0 || endLat <= 0 || endLon <= 0) {
            return -1.0
        }
        val longitude1Arc = startLat * (Math.PI / 180)

        val longitude2Arc = endLat * (Math.PI / 180)

        // Spherical law of cosines scaled by a 6378.137 km radius in metres, then rounded to two
        // decimals by formatting with Locale.US (which keeps '.' as the decimal separator so
        // valueOf can parse it); identical points give acos(1) = 0, which returns 0.0.
        return java.lang.Double.valueOf(String.format(java.util.Locale.US, "%.2f", Math.acos(Math.sin(longitude1Arc) * Math.sin(longitude2Arc) + Math.cos(longitude1Arc) * Math.cos(longitude2Arc) * Math.cos(endLon * (Math.PI / 180) - startLon * (Math.PI / 180))) * 6378.137 * 1000))
    }

    /**
     * Works on a new background thread because each Glide get() blocks until the bitmap is ready,
     * so callback.setImage also runs on that thread, not the main thread.
     */
    fun setAvatar(context: Context, list: List<String>, callback: SetImgCallBack) {
        Thread(Runnable {
            val array = ArrayList<Any>()
            for (s in list) {
                // Entries starting with "http" are downloaded as 200x200 centre-cropped bitmaps; a
                // failed download is only logged and drops out of the list, while any other string
                // is passed to AvatarUtils unchanged.
                if (s.startsWith("http")) {
                    try {
                        val bitmap = Glide.with(context).asBitmap().load(s).apply(RequestOptions().centerCrop()).into(200, 200).get()
                        array.add(bitmap)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    }

                } else {
                    array.add(s)
                }
            }

            // The mixed list of bitmaps and strings is merged into one 120x120 image.
            val bitmap = AvatarUtils.getAvatar(array, 120, 120)

            callback.setImage(bitmap)
        }).start()
    }

    /**
     * Same steps as the list version for a single entry, but it runs on the calling thread and
     * blocks it until Glide finishes.
     */
    fun setAvatar(context: Context, url: String, callback: SetImgCallBack) {
        val array = ArrayList<Any>()


        if (url.startsWith("http")) {
            try {
                val bitmap = Glide.with(context).asBitmap().load(url).apply(RequestOptions().centerCrop()).into(200, 200).get()
                array.add(bitmap)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }

        } else {
            array.add(url)
        }

        val bitmap = AvatarUtils.getAvatar(array, 120, 120)

        callback.setImage(bitmap)
    }

    /**
     * Returns the horizontal physical pixels per inch, truncated, not the density scale factor; an
     * xdpi of 403.4 gives 403.
     */
    fun getDensity(activity: Activity): Int {
        val dm = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(dm)

        return dm.xdpi.toInt()
    }

    /**
     * Parses both times with pattern s and returns -1 when the end is before the start, -2 when
     * they are equal, 1 when the end is later, and 0 when either string fails to parse.
     */
    fun getTimeCompareSize(startTime: String, endTime: String, s: String): Int {
        // 设置hh大写则时间是24小时,hh小写时间是12小时
        val myFmt2 = SimpleDateFormat(s)
        var thisTime: Int = 0
        try {
            val beginTime = myFmt2.parse(startTime)
            val endsTime = myFmt2.parse(endTime)
            if (endsTime.time < beginTime.time) {
                // 开始时间大于结束时间
                thisTime = -1
            } else if (endsTime.time == beginTime.time) {
                thisTime = -2
            } else if (endsTime.time > beginTime.time) {
                thisTime = 1
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return thisTime
    }

    /**
     * Formats the absolute gap between two times, so swapping the arguments gives the same text; a
     * parse failure or a gap under one minute gives an empty string.
     */
    fun getTimeSize(startTime: String, endTime: String, s: String): String {
        var text = ""
        // 设置hh大写则时间是24小时,hh小写时间是12小时
        val myFmt2 = SimpleDateFormat(s)
        try {
            val beginTime = myFmt2.parse(startTime)
            val endsTime = myFmt2.parse(endTime)
            // 两时间差距（单位为：毫秒）
            val time = Math.abs(endsTime.time - beginTime.time)
            // A gap of 90,061,000 ms gives day 1, hour 3,661,000 / 3,600,000 = 1 and min 61,000 /
            // 60,000 = 1, producing "1 天1 时1 分"; zero units are left out.
            val day = time / (24 * 60 * 60 * 1000)
            val hour = time % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            val min = time % (60 * 60 * 1000) / (60 * 1000)
            val s = time % (60 * 1000) / 1000
            if (day > 0) {
                text += "$day 天"
            }
            if (hour > 0) {
                text += "$hour 时"
            }
            if (min > 0) {
                text += "$min 分"
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return text
    }

    /**
     * Wraps strings[i] in a font tag coloured colors[i], so colors must be at least as long as
     * strings or indexing throws; the strings are not escaped, so any HTML in them is interpreted.
     */
    fun getMoreStyleText(strings: Array<String>, colors: Array<String>): Spanned {
        val sb = StringBuilder()
        val length = strings.size
        for (i in 0 until length) {
            sb.append("<font color=\"" + colors[i] + "\">" + strings[i] + "</font>")
        }
        return Html.fromHtml(sb.toString())
    }

    /**
     * Same as the String overload, except each Int colour is written into the tag as its decimal
     * number.
     */
    fun getMoreStyleText(strings: Array<String>, colors: Array<Int>): Spanned {
        val sb = StringBuilder()
        val length = strings.size
        for (i in 0 until length) {
            sb.append("<font color=\"" + colors[i] + "\">" + strings[i] + "</font>")
        }
        return Html.fromHtml(sb.toString())
    }

    /**
     * Disables the view for the whole countdown so it cannot be tapped again, then restores it
     * with the hint text when the timer finishes.
     */
    fun countDown(textView: TextView, waitTime: Long, interval: Long, hint: String) {
        textView.isEnabled = false
        object : CountDownTimer(waitTime, interval) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops partial seconds, so 59,400 ms left shows "59 S".
                textView.text = String.format("%d S", millisUntilFinished / 1000)

            }

            override fun onFinish() {
                textView.isEnabled = true
                textView.text = hint
            }
        }.start()
    }


    /**
     * Opens driving directions to the given place in the first installed map app, trying three
     * package names in order and stopping at the first that starts.
     */
    fun setUpMapByMine(context: Context, name: String, lat: String, lon: String) {
        // Without coarse location the method only requests both location permissions and returns,
        // so nothing opens on this call; the caller must call again after the grant.
        if (!XXPermissions.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            XXPermissions.with(context).permission("android.permission.ACCESS_COARSE_LOCATION").permission("android.permission.ACCESS_FINE_LOCATION").request(object : OnPermission {
                override fun hasPermission(granted: List<String>, all: Boolean) {
                    if (!all) {
                        // Sets the shared PermissionUtil flag on a partial grant, which the denial
                        // branch then needs before it opens the system permission screen.
                        PermissionUtil.isRefundLocationPermission = true
                    }
                }

                override fun noPermission(denied: List<String>, never: Boolean) {
                    if (never && PermissionUtil.isRefundLocationPermission) {
                        XXPermissions.startPermissionActivity(context, denied)
                    }
                }
            })
            return
        }

        //高德地图
        try {
            // Intent.getIntent parses the URI string and throws URISyntaxException on bad syntax,
            // which is logged before falling through to the next app.
            val intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + lat
                    + "&dlon=" + lon + "&dname=" + name + "&dev=0&m=0&t=0")
            if (RxAppTool.isInstallApp(context, "com.autonavi.minimap")) {
                context.startActivity(intent)
                return
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }

        //百度地图
        try {
            val intent = Intent()
            // Converts the coordinates before building the URI; a lat or lon that is not numeric
            // throws NumberFormatException here, which the broad catch absorbs so the third app is
            // still tried.
            val latLng = gaoDeToBaidu(lon.toDouble(), lat.toDouble())
            // The converter returns [lon, lat], so index 1 is written first to give the "lat,lon"
            // order this URI uses.
            intent.data = Uri
                    .parse("baidumap://map/direction?destination=latlng:" + latLng[1] + ","
                            + latLng[0] + "|name:" + name + "&mode=driving&src=" + RxAppTool.getAppPackageName(context))
            if (RxAppTool.isInstallApp(context, "com.baidu.BaiduMap")) {
                context.startActivity(intent)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //腾讯地图
        if (RxAppTool.isInstallApp(context, "com.tencent.map")) {
            // Passes 0.0 as the start latitude so openTencentMap leaves out the start point.
            openTencentMap(context, 0.0, 0.0, null, lat, lon, name)
        } else {
            RxToast.info("您手机上没有地图软件")
        }
    }

    /**
     * Builds a route-plan URI and sends it only to the com.tencent.map package; values are
     * appended without URL encoding.
     */
    fun openTencentMap(context: Context, slat: Double, slon: Double, sname: String?, dlat: String, dlon: String, dname: String) {
        val builder = StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_TENCENT_MAP_REFERER")
        // The start name and coordinates are added only when slat is not 0.0; otherwise the URI
        // has only a destination.
        if (slat != 0.0) {
            builder.append("&from=").append(sname)
                    .append("&fromcoord=")
                    .append(slat).append(",")
                    .append(slon)
        }
        builder.append("&to=").append(dname)
                .append("&tocoord=")
                .append(dlat).append(",")
                .append(dlon)
        val url = builder.toString()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.`package` = "com.tencent.map"
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * Converts a point by turning it into polar form, adding small sine and cosine corrections to
     * radius and angle, converting back and adding fixed offsets of 0.0065 to longitude and 0.006
     * to latitude; the result is [lon, lat].
     */
    private fun gaoDeToBaidu(gd_lon: Double, gd_lat: Double): DoubleArray {
        val bd_lat: Double
        val bd_lon: Double
        val gd_lon2 = gd_lon
        val gd_lat2 = gd_lat
        val position = doubleArrayOf(0.0, 0.0)
        val x_pi = Math.PI * 3000.0 / 180.0
        val z = Math.sqrt(gd_lon2 * gd_lon2 + gd_lat2 * gd_lat2) + 0.00002 * Math.sin(gd_lat2 * x_pi)
        val theta = Math.atan2(gd_lat2, gd_lon2) + 0.000003 * Math.cos(gd_lon2 * x_pi)
        bd_lon = z * Math.cos(theta) + 0.0065
        bd_lat = z * Math.sin(theta) + 0.006

        position[0] = bd_lon
        position[1] = bd_lat
        return position
    }

    /**
     * Maps a 0–255 level to the window's 0.0–1.0 brightness, for example 255 gives 1.0 and 128
     * gives about 0.502; it affects only this activity's window.
     */
    fun setLight(context: Activity, brightness: Int) {
        val lp = context.window.attributes
        lp.screenBrightness = brightness * (1f / 255f)
        context.window.attributes = lp
    }

    /**
     * Sets the window brightness to the system setting's value, converted with the same 1/255
     * scale as setLight.
     */
    fun resetLight(context: Activity) {
        val lp = context.window.attributes
        lp.screenBrightness = getSystemBrightness(context) * (1f / 255f)
        context.window.attributes = lp
    }

    /**
     * Returns 0 if the setting is missing, which resetLight would apply as 0.0 brightness.
     */
    fun getSystemBrightness(context: Context): Int {
        var systemBrightness = 0
        try {
            systemBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        return systemBrightness
    }

    /**
     * Expects the passed view to contain blueToolbar, blueTitleTv and blueLeftLv; a missing id
     * yields null and the calls below throw.
     */
    fun setBlueToolBar(activity: Activity, viewActivity: View, titleStr: String) {
        val rl_toolbar = viewActivity.findViewById<RelativeLayout>(R.id.blueToolbar)
        val title = viewActivity.findViewById<TextView>(R.id.blueTitleTv)
        val leftLayout = viewActivity.findViewById<LinearLayout>(R.id.blueLeftLv)
        // Top padding is the status bar height plus 13 dp so the title sits below the status bar
        // when content draws behind it.
        rl_toolbar.setPadding(0,
                RxBarTool.getStatusBarHeight(activity) + RxImageTool.dp2px(13f), 0, RxImageTool.dp2px(13f))

        title.text = titleStr
        leftLayout.setOnClickListener { RxActivityTool.finishActivity(activity) }
    }

    fun callPhone(context: Context, phone: String) {

        // Opens the dialer only when every requested permission is granted; ACTION_DIAL just fills
        // in the number, so the user still has to confirm the call.
        XXPermissions.with(context).permission("android.permission.CALL_PHONE").request(object : OnPermission {
            override fun hasPermission(granted: List<String>, all: Boolean) {
                if (all) {
                    val uri = Uri.parse("tel:" + phone.trim { it <= ' ' })
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // NEW_TASK lets the dialer start from a non-Activity context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    RxToast.info("请授予拨打电话权限，才能使用该功能")
                }
            }

            override fun noPermission(denied: List<String>, never: Boolean) {
                if (never) {
                    // Opens the system permission settings only when the denial is permanent.
                    XXPermissions.startPermissionActivity(context, denied)
                }
            }
        })
    }

    /**
     * Places the call directly with ACTION_CALL, but returns silently without requesting anything
     * if CALL_PHONE is not already granted.
     */
    fun callAndPhone(context: Context, phone: String) {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        context.startActivity(intent)
    }

    /**
     * Sends a generic VIEW intent, so whichever app handles the URL opens; if none does,
     * startActivity throws ActivityNotFoundException to the caller.
     */
    fun goToLocalChrom(context: Context, url: String) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(url)
        intent.data = content_url
        context.startActivity(intent)
    }

    /**
     * Identical to hideAnimor; the names only tell the caller which animation resource to pass.
     */
    fun showAnimor(context: Context, view: View, anim: Int) {
        view.startAnimation(AnimationUtils.loadAnimation(context, anim))
    }

    fun hideAnimor(context: Context, view: View, anim: Int) {
        view.startAnimation(AnimationUtils.loadAnimation(context, anim))
    }

    /**
     * Uses the default show_anim resource; hideAnimor below uses hide_anim.
     */
    fun showAnimor(context: Context, view: View) {
        var anim = R.anim.show_anim
        view.startAnimation(AnimationUtils.loadAnimation(context, anim))
    }

    fun hideAnimor(context: Context, view: View) {
        var anim = R.anim.hide_anim
        view.startAnimation(AnimationUtils.loadAnimation(context, anim))
    }

    /**
     * Returns a new single-item placeholder list on each read, so callers may modify it without
     * affecting others.
     */
    val emptyMsgVos: List<String>
        get() {
            val list = ArrayList<String>()
            val vo = "暂无动态"
            list.add(vo)
            return list
        }

    /**
     * Does nothing unless AppConstant.PAY_METHOD is 2, in which case the listener is never called;
     * fragmentManager must be non-null when the dialog is shown.
     */
    fun pay(fragmentManager: FragmentManager?, facId: String, money: String, offline_id: String, payListener: OnPayListener) {
        if (AppConstant.PAY_METHOD == 2) {
            // payType 1 marks the direct payment path; settlement below uses 2 with an order
            // number instead of an offline id.
            val vo = PayFragmentVo()
            vo.facId = facId
            vo.money = money
            vo.payType = 1
            vo.offline_id = offline_id
            val fragment = PayZJDialogFragment.newInstance(GsonBinder.toJsonStr(vo))
            fragment.setOnPayListener(payListener)
            fragment.show(fragmentManager!!, "pay")
        }

    }

    /**
     * payData must hold at least four comma-separated parts in the order money, order number,
     * class name, facId; "10.00,A1,Foo,7" fills all four, fewer parts throw
     * IndexOutOfBoundsException and extra parts are ignored.
     */
    fun settlement(fragmentManager: FragmentManager?, payData: String, payListener: OnPayListener) {
        val data = payData.split(",")
        val money = data[0]
        val orderNo = data[1]
        val className = data[2]
        val facId = data[3]
        val vo = PayFragmentVo()
        vo.money = money
        vo.orderNo = orderNo
        vo.className = className
        vo.facId = facId
        if (AppConstant.PAY_METHOD == 2) {
            vo.payType = 2
            val fragment = PayZJDialogFragment.newInstance(GsonBinder.toJsonStr(vo))
            fragment.setOnPayListener(payListener)
            fragment.show(fragmentManager!!, "pay")
        }
    }

    /**
     * @param context
     * @desc 加载框
     */
    fun showAppDialog(context: Context): RxDialogAppLoading {
        // Shown immediately and returned so the caller can dismiss it when its work ends.
        val rxDialogAppLoading = RxDialogAppLoading(context)
        rxDialogAppLoading.show()
        return rxDialogAppLoading
    }

    /**
     * Fetches asynchronously and stores the result in AppConstant.CashOutBankVo only on success,
     * so readers must not assume it is set right after this returns; errors are ignored.
     */
    fun getCashOutBankVo() {
        OkHttp.get(ServiceManager.getCashOutBankUrl)
                .build(object : HttpCallBack<CashOutBankVo>() {
                    override fun success(t: CashOutBankVo?) {
                        // A null success body makes the !! throw inside the callback.
                        AppConstant.CashOutBankVo = t!!
                    }

                    override fun error(err: String) {
                    }
                })
    }

    fun getScreenSize(context: Context): Point {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point: Point
        // Uses the older width and height getters below API 13 and getSize from then on.
        if (Build.VERSION.SDK_INT < 13) {
            val w = display.width
            val h = display.height
            point = Point(w, h)
        } else {
            point = Point()
            display.getSize(point)
        }
        return point
    }

    /**
     * Checks only the first character and the length, so any 11-character string starting with 1
     * or 0 passes, even one with non-digits.
     */
    fun isPhone(toString: String): Boolean {
        return (toString.startsWith("1") || toString.startsWith("0")) && toString.length == 11
    }

    fun onGet(jsonObject: JSONObject, activity: Activity) {
        //1、在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        AppConstant.wx_api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
        AppConstant.wx_api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq() //调起微信APP的对象

        val appId = "YOUR_WECHAT_APP_ID" //appid
        request.appId = appId
        try {
            // A missing partnerid is logged and leaves only that field unset; the next block then
            // still runs.
            request.partnerId = jsonObject.getString("partnerid") //partnerid
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            // A missing key stops this block at that field, so later fields stay unset, yet the
            // request below is still sent.
            request.prepayId = jsonObject.getString("prepayid") //prepayid
            request.nonceStr = jsonObject.getString("noncestr") //noncestr
            request.timeStamp = jsonObject.getString("timestamp") //timestamp
            request.packageValue = jsonObject.getString("package") //package
            request.sign = jsonObject.getString("sign") //sign
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        AppConstant.wx_api.sendReq(request)
        // Adds the activity to RxActivityTool's tracked list after the request is sent.
        RxActivityTool.addActivity(activity)
    }

    /**
     * Shows the image full size in a borderless dialog; the transparent window background leaves
     * only the photo visible.
     */
    fun lookPhoto(context: Context, imgUrl: String) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null)
        val dialog = AlertDialog.Builder(context).create()

        val iv_large = view.findViewById<View>(R.id.large_image) as ImageView
        Glide.with(context).load(imgUrl).into(iv_large)
        dialog.setView(view)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Tapping anywhere on the inflated view cancels the dialog.
        view.setOnClickListener { dialog.cancel() }
    }

    /**
     * Unlike the three-argument version, it parses with a fixed year-month-day pattern and returns
     * 1 when the end is earlier, 2 when equal, 3 when later, and 0 when parsing fails.
     */
    fun getTimeCompareSize(startTime: String, endTime: String): Int {
        // 设置hh大写则时间是24小时,hh小写时间是12小时
        val myFmt2 = SimpleDateFormat("yyyy-MM-dd")
        var thisTime: Int = 0
        try {
            val date = myFmt2.parse(startTime)
            val date1 = myFmt2.parse(endTime)
            if (date1.time < date.time) {
                // 开始时间大于结束时间
                thisTime = 1
            } else if (date1.time == date.time) {
                thisTime = 2
            } else if (date1.time > date.time) {
                thisTime = 3
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return thisTime
    }
}
