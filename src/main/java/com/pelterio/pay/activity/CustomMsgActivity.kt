/*
 * Lets the user choose which message types to receive from a checklist the presenter loads, and
 * submits the choice when the top-right "确定" text is tapped. setCustomMsgList fills msgList, sets
 * the select-all control from the items' status values and builds a new adapter. The select-all
 * row and the adapter's change listener both go through setCbState. The click handler reads the
 * label text that setCbState writes to decide its next action.
 */
package com.pelterio.pay.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.CustomMsgAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.CustomMsgVo
import com.pelterio.pay.presenter.CustomMsgPresenter
import com.pelterio.pay.view.CustomMsgView
import kotlinx.android.synthetic.main.activity_custom_msg.*

class CustomMsgActivity : BaseActivity<CustomMsgView, CustomMsgPresenter>(), CustomMsgView {
    var customMsgAdapter: CustomMsgAdapter? = null
    var msgList: MutableList<CustomMsgVo> = ArrayList()

    override fun initPresenter(): CustomMsgPresenter {
        return CustomMsgPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_custom_msg
    }

    override fun init(savedInstanceState: Bundle?) {
        // The stored "SP_BUYER" value chooses the request argument: "2" when it equals "2", an
        // empty string for any other value or none.
        if (RxSPTool.getString(context, "SP_BUYER") != "2")
            mPresenter.getMsgList("")
        else
            mPresenter.getMsgList("2")
        right_tv.visibility = View.VISIBLE
        right_tv.text = "确定"
        cbAllLv.setOnClickListener {
            if (customMsgAdapter != null) {
                // The label is the state: "全选" means the items are not all checked, so a tap
                // checks them all and the label flips to "全不选".
                val isAllcheck = cbTv.text == "全选"
                setCbState(isAllcheck)
                customMsgAdapter!!.setAllChecked(isAllcheck)
            }
        }
    }

    override fun getTitleStr(): String {
        return "接受消息类型";
    }

    override fun initEventAndData() {

    }

    override fun onTopRightTvListener() {
        if (customMsgAdapter != null) {
            // Nothing is sent until a list has loaded, since the adapter only exists after
            // setCustomMsgList.
            mPresenter.setCustomMsg(this,customMsgAdapter!!.getCheckTypeStr())
        }
    }

    override fun setCustomMsgList(t: List<CustomMsgVo>) {

        msgList.clear()
        msgList.addAll(t)
        // Example: statuses 1, 1, 0 give false at the third item. An empty list leaves true, so
        // the label reads "全不选".
        var isAllcheck = true
        for (vo in t) {
            if(vo.status <= 0){
                isAllcheck = false
                break
            }
        }
        setCbState(isAllcheck)
        notifyAdapter()
    }

    private fun notifyAdapter() {
        // Each list result builds a fresh adapter and layout manager, so the change listener must
        // be attached again every time.
        customMsgAdapter = CustomMsgAdapter(R.layout.adapter_custom_msg, msgList)
        rclView.layoutManager = LinearLayoutManager(context)
        rclView.adapter = customMsgAdapter
        customMsgAdapter!!.setOnItemChangeListener(object : CustomMsgAdapter.ItemChangeListener {
            override fun onItemChangeListener(bool: Boolean) {
                // Keeps the select-all label and icon in step when the adapter reports a change to
                // the items.
                setCbState(bool)
            }
        })
    }

    private fun setCbState(isAllcheck: Boolean) {
        if (isAllcheck) {
            // Changes only the label and icon; the items themselves are checked through
            // setAllChecked.
            cbTv!!.text = "全不选"
            stateIv!!.setImageResource(R.mipmap.ic_custom_msg_selected)
        } else {
            cbTv!!.text = "全选"
            stateIv!!.setImageResource(R.mipmap.ic_custom_msg_unselect)
        }
    }

    override fun loadMore() {
    }

    override fun refreData() {
    }

}
