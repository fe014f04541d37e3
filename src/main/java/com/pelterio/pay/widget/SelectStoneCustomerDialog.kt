/*
 * Lists the stones linked to a chosen customer's factory and reports the one the user taps.
 * Construction writes the customer name into the header and posts type 0 with the factory and
 * offline ids. The returned list is appended to stoneList, and notifyAdapter binds it to the
 * RecyclerView. Tapping a row hands that StoneVo to onSelectStoneListener, if one is set, and
 * closes the dialog. initEvent sizes the window with 58dp padding on each side.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vondear.rxtool.RxImageTool
import com.vondear.rxtool.view.RxToast
import com.vondear.rxui.view.RxRunTextView
import com.pelterio.pay.R
import com.pelterio.pay.adapter.SelectStoneAdapter
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.CustomerChooseVo
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class SelectStoneCustomerDialog(context: Context?, facVo: CustomerChooseVo) : BaseDialog(context) {
    override fun getLayout(): Int {
        return R.layout.dialog_select_stone
    }

    /**
     * Supplies the header name and both ids used in the request.
     */
    private val factoryVo = facVo
    /**
     * Backs the adapter, and click positions index into it. Rows are only ever appended here.
     */
    var stoneList: MutableList<StoneVo> = ArrayList()

    /**
     * The fetch starts as soon as the dialog is constructed, not when it is shown.
     */
    init {
        dialogView!!.findViewById<RxRunTextView>(R.id.facNameTv).text = factoryVo.facCusName
        getStoneListByFacId()
    }

    override fun initEvent() {
        setScreenWidth()
    }

    private fun getStoneListByFacId() {
        OkHttp.post(ServiceManager.GetCustomerStoneUrl)
                .add("type", 0)
                .add("factoryId", factoryVo.factoryId)
                .add("offlineId", factoryVo.offlineId)
                .buildByJson(object : HttpCallBack<MutableList<StoneVo>>() {
                    override fun success(t: MutableList<StoneVo>?) {
                        stoneList.addAll(t!!)
                        notifyAdapter()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * Builds a new adapter and layout manager on each call. stoneList[i] works because the adapter
     * shows the list in its own order.
     */
    fun notifyAdapter() {
        val adapter = SelectStoneAdapter(R.layout.adapter_select_stone, stoneList)
        dialogView!!.findViewById<RecyclerView>(R.id.stoneRclView).layoutManager = LinearLayoutManager(context)
        dialogView!!.findViewById<RecyclerView>(R.id.stoneRclView).adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            onSelectStoneListener?.onSelectStone(stoneList[i])
            dismiss()
        }
    }

    fun setScreenWidth() {
        val window = this.window!!
        // With MATCH_PARENT width, the dialog spans the window minus 58dp on each side.
        window.decorView.setPadding(RxImageTool.dp2px(58f), 0, RxImageTool.dp2px(58f), 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    /**
     * This is optional. When it is null, a tap only dismisses the dialog.
     */
    var onSelectStoneListener: OnSelectStoneListener? = null

    interface OnSelectStoneListener {
        fun onSelectStone(stoneVo: StoneVo)
    }
}
