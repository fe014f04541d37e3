/*
 * Lists a factory's stones and reports the one the user taps. Construction stores the offline id,
 * puts the factory name in the header and fetches the list with type 0, the factory id and the
 * offline id through a GET request. Results are appended to stoneList and bound to the
 * RecyclerView by notifyAdapter. A tap passes that StoneVo to onSelectStoneListener, if set, and
 * dismisses the dialog. initEvent pads the window by 58dp on each side.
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
import com.pelterio.pay.bean.FactoryVo
import com.pelterio.pay.bean.StoneVo
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class SelectStoneDialog(context: Context?, facVo: FactoryVo, offlineId: String) : BaseDialog(context) {
    /**
     * Starts as an empty string and is replaced with the constructor argument in init.
     */
    var offlineId: String = ""
    override fun getLayout(): Int {
        return R.layout.dialog_select_stone
    }

    private val factoryVo = facVo
    var stoneList: MutableList<StoneVo> = ArrayList()

    init {
        // This must run before getStoneListByFacId, which reads this property as the offlineId
        // parameter.
        this.offlineId = offlineId
        dialogView!!.findViewById<RxRunTextView>(R.id.facNameTv).text = factoryVo.facName
        getStoneListByFacId()
    }

    override fun initEvent() {
        setScreenWidth()
    }

    private fun getStoneListByFacId() {
        // This list is fetched with OkHttp.get(...).build rather than the JSON post the customer
        // variant uses, and it sends the factory's id field.
        OkHttp.get(ServiceManager.GetFactoryStoneListUrl)
                .add("type", 0)
                .add("factoryId", factoryVo.id)
                .add("offlineId", offlineId)
                .build(object : HttpCallBack<MutableList<StoneVo>>() {
                    override fun success(t: MutableList<StoneVo>?) {
                        // New rows are appended to whatever stoneList already holds.
                        stoneList.addAll(t!!)
                        notifyAdapter()
                    }

                    override fun error(err: String?) {
                        RxToast.info(err!!)
                    }
                })
    }

    /**
     * A fresh adapter is created per call, and each row position maps straight to stoneList.
     */
    fun notifyAdapter() {
        val  adapter = SelectStoneAdapter(R.layout.adapter_select_stone, stoneList)
        dialogView!!.findViewById<RecyclerView>(R.id.stoneRclView).layoutManager = LinearLayoutManager(context)
        dialogView!!.findViewById<RecyclerView>(R.id.stoneRclView).adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            onSelectStoneListener?.onSelectStone(stoneList[i])
            dismiss()
        }
    }

    fun setScreenWidth() {
        val window = this.window!!
        // The same 58dp padding is applied on the left and right, and the height wraps its
        // content.
        window.decorView.setPadding(RxImageTool.dp2px(58f), 0, RxImageTool.dp2px(58f), 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }

    var onSelectStoneListener: OnSelectStoneListener? = null

    interface OnSelectStoneListener {
        fun onSelectStone(stoneVo: StoneVo)
    }
}
