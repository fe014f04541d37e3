/*
 * Lets the user pick which kinds of trade info to subscribe to (three toggles, keyed 1 to 3) and
 * which dictionary entries to follow, then saves both. Loading is chained: the
 * SysDataDictViewModel result for dictionary type 3 fills mDatas and builds the grid, and only
 * then is mViewModel.getMySub called. Its mySubBean result re-selects the saved toggles and
 * adapter items. Saving sends two comma-joined strings to saveInfoType, and the updateViewState
 * emission that follows closes the screen through onBackIv.
 */
package com.pelterio.pay.trading.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.base.DLBaseActivity
import com.pelterio.pay.trading.adapter.MySubscribeMultiChoiceAdapter
import com.pelterio.pay.trading.model.MySubscribeViewModel
import com.pelterio.pay.trading.model.SysDataDictViewModel
import kotlinx.android.synthetic.main.activity_my_subscribe.*

class MySubscribeActivity:DLBaseActivity<MySubscribeViewModel>() {

    // Created once in setAdapter over mDatas, so later dictionary emissions only need
    // notifyDataSetChanged.
    var mAdapter: MySubscribeMultiChoiceAdapter? = null
    val mDatas = ArrayList<Any>()
    // Holds the last state per toggle key. The grid stays visible while any stored value is true.
    val infoTypeMap = HashMap<Int,Boolean>()  //1 buyTv  2 saleTv  3 findTv

    override fun initEventAndData() {
        right_tv.text = "确定"
        right_tv.visibility = View.VISIBLE

        buyTv.setOnClickListener {
            buyTv.isSelected = !buyTv.isSelected
            setViewState(1,buyTv.isSelected)
        }

        saleTv.setOnClickListener {
            saleTv.isSelected = !saleTv.isSelected
            setViewState(2,saleTv.isSelected)
        }

        findTv.setOnClickListener {
            findTv.isSelected = !findTv.isSelected
            setViewState(3,findTv.isSelected)
        }

        // Each dictionary emission replaces mDatas and asks for the saved subscription again.
        // Because setAdapter runs first, mAdapter is non-null when the mySubBean observer calls
        // setState.
        ViewModelProviders.of(this).get(SysDataDictViewModel::class.java).let {
            it.getSysDataDict(3)
            it.mSysDataDict.observe(this,
                    Observer { t ->
                        mDatas.clear()
                        mDatas.addAll(t)
                        setAdapter()
                        //获取数据字典完成后，再获取已保存的订阅类型及料类
                        mViewModel.getMySub()
                    })
        }




        // The saved type string is split on commas, and each of "1", "2" or "3" turns its toggle
        // on. Toggles are never turned off here, and unknown tokens are ignored.
        mViewModel.mySubBean.observe(this,Observer { it ->
            it.type.split(",").forEach {
                when(it){
                    "1" -> {
                        buyTv.isSelected = true
                        setViewState(1,true)
                    }
                    "2" ->{
                        saleTv.isSelected = true
                        setViewState(2,true)
                    }
                    "3" ->{
                        findTv.isSelected = true
                        setViewState(3,true)
                    }
                }
            }
            val idList = it.dataDictId.split(",")
            mAdapter?.setState(idList)
        })

        mViewModel.updateViewState.observe(this, Observer {
            onBackIv()
        })
    }

    // For example, after buy on and sale off the map is {1:true, 2:false}, so the grid is VISIBLE.
    // Turning buy off leaves all values false, so the grid is GONE.
    private fun setViewState(type:Int,value:Boolean){
        infoTypeMap[type] = value
        var visibility = View.GONE
        infoTypeMap.values.forEach {
            if(it == true){
                visibility = View.VISIBLE
            }
        }
        rclView.visibility = visibility
    }

    /**
     * 保存已选项的ID（到数据中取出对应ID的文本即可）
     */
    override fun onTopRightTvListener() {
        // With buy and find selected the string is "1,3". With buy only it is "1,", and the trim
        // below reduces it to "1".
        val typeSb = StringBuilder()
        if(buyTv.isSelected){
            typeSb.append("1").append(",")
        }
        if(saleTv.isSelected){
            typeSb.append("2").append(",")
        }
        if(findTv.isSelected){
            typeSb.append("3")
        }
        if(typeSb.endsWith(","))typeSb.deleteCharAt(typeSb.length-1) //去掉最后的逗号

        val idStrSb = StringBuilder()
        // Only entries whose value is true are kept. Choices {5:true, 7:false, 9:true} become
        // "5,9".
        mAdapter?.choiceMap?.forEach {entry ->
            if(entry.value){
                idStrSb.append(entry.key).append(",")
            }
        }
        if(idStrSb.isNotEmpty())idStrSb.deleteCharAt(idStrSb.length-1) //去掉最后的逗号
        // With no type selected the ids are dropped and two empty strings are saved. With a type
        // but no ids, a toast is shown and nothing is saved.
        if(typeSb.toString() == ""){
            idStrSb.clear()
        }else{
            if(idStrSb.isEmpty()){
                RxToast.info("请选择要订阅的料类")
                return
            }
        }


        val dataDictId = idStrSb.toString()
        val infoType = typeSb.toString()
        mViewModel.saveInfoType(infoType,dataDictId)
    }

    // The grid uses three columns, and the adapter shares the mDatas list, so edits to mDatas show
    // up after a notify.
    private fun setAdapter(){
        if(mAdapter == null){
            mAdapter = MySubscribeMultiChoiceAdapter(R.layout.item_my_subscribe_multi_choice,mDatas)
            rclView.run {
                layoutManager = GridLayoutManager(this@MySubscribeActivity.context,3)
                adapter = mAdapter
            }
        }else{
            mAdapter?.notifyDataSetChanged()
        }
    }
    override fun getLayout(): Int = R.layout.activity_my_subscribe

    override fun getTitleStr(): String =  "我的订阅"

    // Both list hooks are left empty, so pull-to-refresh and load-more do nothing on this screen.
    override fun refreData() {
    }

    override fun loadMore() {
    }



}
