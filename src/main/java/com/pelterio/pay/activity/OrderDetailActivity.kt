/*
 * Shows one order's details and draws a QR code and a barcode for it. init reads the order from
 * the "orderVo" intent extra as JSON. It asks the presenter for a code string using the order
 * number and factory id, and the presenter answers through setCodeStr, which draws both images.
 * updateView fills the text fields from the same order. A top-right text, shown only for member
 * level configInfoId 0, opens ElecNoteActivity with the order re-serialized to JSON.
 */
package com.pelterio.pay.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vondear.rxfeature.tool.RxBarCode
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxImageTool
import com.pelterio.pay.R
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.MyOrderVo
import com.pelterio.pay.presenter.OrderDetailPresenter
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.util.RxQRCode
import com.pelterio.pay.view.OrderDetailView

class OrderDetailActivity : BaseActivity<OrderDetailView, OrderDetailPresenter>(), OrderDetailView {
    /**
     * Set only in init; setCodeStr's callers, updateView and onTopRightTvListener all rely on it,
     * and updateView dereferences it with !!, so init must run before them.
     */
    var orderVo: MyOrderVo.DataBean? = null

    /**
     * Draws the same string twice: a 200dp QR square on white, and a barcode 1000px wide and 60dp
     * tall on a transparent background.
     */
    override fun setCodeStr(t: String) {
        //二维码
        RxQRCode.builder(t)
                .backColor(Color.WHITE)
                .codeColor(Color.BLACK)
                .codeSide(RxImageTool.dp2px(200f).toInt())
                .into(findViewById<View>(R.id.order_str_code_iv) as ImageView)
        // 条形码
        RxBarCode.builder(t)
                .backColor(Color.TRANSPARENT)
                .codeColor(Color.BLACK)
                .codeWidth(1000)
                .codeHeight(RxImageTool.dp2px(60f).toInt())
                .into(findViewById<View>(R.id.order_str_bar_code_iv) as ImageView)
    }

    override fun getLayout(): Int {
        return R.layout.activity_order_detail
    }

    override fun getTitleStr(): String {
        return "打印票据"
    }

    override fun initPresenter(): OrderDetailPresenter? {
        return OrderDetailPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Throws if the extras, the orderNo or the factoryId are null, because each is forced with
        // !!.
        orderVo = GsonBinder.toObj(intent.extras!!.getString("orderVo"), MyOrderVo.DataBean::class.java)
        mPresenter!!.getCodeStr(orderVo!!.orderNo!!,orderVo!!.factoryId!!)
        // A configInfoId of 0 shows the right-hand text and any other value hides it; memberLevel
        // being null would throw.
        if (AppConstant.USER_VO.memberLevel!!.configInfoId.toInt() == 0){
            right_tv.visibility = View.VISIBLE
        }else{
            right_tv.visibility = View.GONE
        }
        right_tv.text = "电子票据"

        // Runs after orderVo is assigned, since every field it fills is read from orderVo.
        updateView()
    }

    override fun refreData() {}

    override fun loadMore() {}

    override fun showNoData() {}

    override fun initEventAndData() {

    }

    /**
     * 更新数据
     */
    private fun updateView() {
        var plateNum:TextView = findViewById(R.id.plate_num_tv)
        plateNum!!.text = orderVo!!.plateNumber
        var maoWeight:TextView = findViewById(R.id.mao_weight_tv)
        maoWeight!!.text = orderVo!!.grossWeight
        var piWeight:TextView = findViewById(R.id.pi_weight_tv)
        piWeight!!.text = orderVo!!.tareWeight
        var jingWeight:TextView = findViewById(R.id.jing_weight_tv)
        jingWeight!!.text = orderVo!!.weight
        var inFacTime:TextView = findViewById(R.id.in_fac_time_tv)
        inFacTime!!.text = orderVo!!.inTime
        var outFacTime:TextView = findViewById(R.id.out_fac_time_tv)
        outFacTime!!.text = orderVo!!.outTime
        var facName:TextView = findViewById(R.id.fac_name_tv)
        facName!!.text = orderVo!!.facName
        var stoneName:TextView = findViewById(R.id.stone_name_tv)
        stoneName!!.text = orderVo!!.stoneName
    }

    override fun onTopRightTvListener() {
        // When ISZIZHANGHU is set, the tap does nothing even if the text is visible.
        if (AppConstant.ISZIZHANGHU){
            return
        }
        val bundle = Bundle()
        // The order goes out under the key "data", not "orderVo" as it came in.
        bundle.putString("data", GsonBinder.toJsonStr(orderVo))
        RxActivityTool.skipActivity(context, ElecNoteActivity::class.java, bundle)
    }



}
