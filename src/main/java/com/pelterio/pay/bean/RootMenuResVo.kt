/*
 * Describes the home-screen menu entries as five parallel ten-element arrays: the activity to
 * open, three sets of icon resources and a display name. Entries are matched by index across all
 * five arrays, so index 2 pairs QuickOrderActivity with ic_home_buy, ic_home_buy_menu,
 * ic_home_buy_small and "快速下单". Adding, removing or reordering an entry needs the same change in
 * every array, or index lookups will pair the wrong class, icon and label. The fields are
 * @JvmField vars, so Java callers read and replace them as plain public fields.
 */
package com.pelterio.pay.bean

import com.pelterio.pay.R
import com.pelterio.pay.activity.BuyOrderActivity
import com.pelterio.pay.activity.CustomMsgActivity
import com.pelterio.pay.activity.DistributeOrderActivity
import com.pelterio.pay.activity.MyOrderActivity
import com.pelterio.pay.activity.NotFinishActivity
import com.pelterio.pay.activity.QuickOrderActivity
import com.pelterio.pay.activity.QuickShareOrderActivity
import com.pelterio.pay.activity.ScanCodeActivity
import com.pelterio.pay.activity.TruckListActivity
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity

/**
 * 首页 menu
 */

class RootMenuResVo{

    /**
     * Activity opened for each entry; its index selects the matching icon and name in the other
     * four arrays.
     */
    @JvmField var homeMenuClzs: Array<Class<*>> = arrayOf(
            NotFinishActivity::class.java,
            ScanCodeActivity::class.java,
            QuickOrderActivity::class.java,
            TruckListActivity::class.java,
            QuickShareOrderActivity::class.java,
            DistributeOrderActivity::class.java,
            MyOrderActivity::class.java,
            CustomMsgActivity::class.java,
            NeiZhuanActivity::class.java,
            BuyOrderActivity::class.java)

    /**
     * Icon resource ids for each entry, in the same order as homeMenuClzs.
     */
    @JvmField var homeImgSrcs = arrayOf(
            R.mipmap.ic_home_scan_small,
            R.mipmap.ic_home_qrcode,
            R.mipmap.ic_home_buy,
            R.mipmap.ic_home_car,
            R.mipmap.ic_home_quick_share_order,
            R.mipmap.ic_home_distribute,
            R.mipmap.ic_home_recive,
            R.mipmap.ic_home_custom_msg,
            R.mipmap.neizhuan_icon,
            R.mipmap.icon_home_caigou)

    /**
     * Menu-style icon resource ids, matched to homeMenuClzs by index.
     */
    @JvmField var homeMenuImgSrcs = arrayOf(
            R.mipmap.ic_home_scan,
            R.mipmap.ic_home_qrcode_menu,
            R.mipmap.ic_home_buy_menu,
            R.mipmap.ic_home_car_menu,
            R.mipmap.ic_quick_share_order,
            R.mipmap.ic_home_distribute_menu,
            R.mipmap.ic_home_recive_menu,
            R.mipmap.ic_home_custom_msg_menu,
            R.mipmap.neizhuan_menu_icon,
            R.mipmap.icon_caigou)

    /**
     * Small icon resource ids, matched to homeMenuClzs by index.
     */
    @JvmField var homeSmallImgSrcs = arrayOf(
            R.mipmap.ic_home_scan_small,
            R.mipmap.ic_home_qrcode_small,
            R.mipmap.ic_home_buy_small,
            R.mipmap.ic_home_car_small,
            R.mipmap.ic_home_quick_share_order_small,
            R.mipmap.ic_home_distribute_small,
            R.mipmap.ic_home_recive_small,
            R.mipmap.ic_home_custom_msg_small,
            R.mipmap.neizhuan_icon,
            R.mipmap.icon_caigou_small)

    /**
     * Display labels, matched to homeMenuClzs by index; the array must stay exactly ten long to
     * line up with the other arrays.
     */
    @JvmField var homeMenuNames = arrayOf(
            "扫一扫",
            "二维码",
            "快速下单",
            "车辆",
            "分享下单",
            "派单",
            "接单",
            "消息设置",
            "盘料订单",
            "采购下单"
    )


}
