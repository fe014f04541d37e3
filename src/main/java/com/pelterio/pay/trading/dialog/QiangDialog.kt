/*
 * Dialog listing the drivers who grabbed an order. showDialog records the source type and id,
 * starts requestData, and shows the dialog at once, so the list fills in when the response
 * arrives. Index 1 fetches the stone sale driver list and maps each SaleStoneRollInfoBean into a
 * ListBean. Index 2 fetches the find-work driver records with page 1 and size 1000. Both paths
 * replace the contents of mDatas and call setAdapter. setAdapter updates the title count and
 * either builds the adapter once or refreshes it.
 */
package com.pelterio.pay.trading.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vondear.rxtool.RxTimeTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.base.MyUtil
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp
import com.pelterio.pay.trading.adapter.DialogQiangAdapter
import com.pelterio.pay.trading.bean.FindWorkDriversBean
import com.pelterio.pay.trading.bean.FindWorkDriversBean.ListBean
import com.pelterio.pay.trading.bean.SaleStoneRollInfoBean

class QiangDialog(context: Context?) : BaseDialog(context){
    /**
     * Shared backing list: the adapter holds this same instance, so the list is cleared and
     * refilled in place rather than reassigned.
     */
    val mDatas=ArrayList<ListBean>()
    var mAdapter:DialogQiangAdapter?=null
    /**
     * Any value other than 1 or 2 makes requestData send no request, so the dialog shows whatever
     * mDatas already held.
     */
    private var index=0//1石头 2找活司机
    private var id_2=0

    override fun initEvent() {
        dialogView.findViewById<ImageView>(R.id.closeIv).setOnClickListener{
            dismiss()
        }
    }

    fun showDialog(index: Int,id_2:Int){
        this.index=index
        this.id_2=id_2
        requestData()
        show()
    }

    /**
     * 初始化列表
     */
    private fun setAdapter(){
        dialogView!!.findViewById<TextView>(R.id.titleTv).setText("已有${mDatas.size}人抢单成功")
        // The adapter and the click listener are created on the first response only; later loads
        // just notify the existing adapter that mDatas changed.
        if (mAdapter == null) {
            mAdapter = DialogQiangAdapter(R.layout.item_dialog_qiang,mDatas)
            dialogView!!.findViewById<RecyclerView>(R.id.rclView).layoutManager = LinearLayoutManager(context)
            dialogView!!.findViewById<RecyclerView>(R.id.rclView).adapter = mAdapter

            mAdapter!!.setOnItemChildClickListener { adapter, view, position -> 
                if (view.id==R.id.phoneIv){
                    // position indexes mDatas directly, which holds because the adapter was built
                    // on that same list.
                    val mobile = mDatas[position].mobile
                    MyUtil.callPhone(context, mobile)
                }
            }
        }else{
            mAdapter!!.notifyDataSetChanged()
        }
    }

    fun requestData(){
        //请求网络
        when(index){
            1->{
                //请求石头的抢单列表
                OkHttp.post(ServiceManager.getStoneSaleDriversUrl).add("id",id_2)
                    .buildByJson(object : HttpCallBack<List<SaleStoneRollInfoBean>>() {
                        override fun success(t: List<SaleStoneRollInfoBean>?) {
                            // A null list leaves mDatas and the view untouched.
                            t?.let {
                                mDatas.clear()
                                it.forEach{ saleStoneRollInfoBean: SaleStoneRollInfoBean ->
                                    val listBean=ListBean()
                                    // string2Milliseconds turns the string createTime into epoch
                                    // milliseconds for ListBean.
                                    listBean.createTime= RxTimeTool.string2Milliseconds(saleStoneRollInfoBean.createTime)
                                    listBean.person= saleStoneRollInfoBean.driverName
                                    listBean.mobile= saleStoneRollInfoBean.phone
                                    listBean.tonnes= saleStoneRollInfoBean.ton
                                    mDatas.add(listBean)
                                }
                                setAdapter()
                            }
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }
                    })
            }
            2->{
                //请求抢单记录
                OkHttp.post(ServiceManager.getFindWorkDriversUrl).add("id",id_2)
                    .add("page",1).add("size",1000)
                    .buildByJson(object :HttpCallBack<FindWorkDriversBean>(){
                        override fun success(t: FindWorkDriversBean?) {
                            mDatas.clear()
                            mDatas.addAll(t!!.list)
                            setAdapter()
                        }

                        override fun error(err: String?) {
                            RxToast.info(err!!)
                        }
                    })
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_qiang
    }
}
