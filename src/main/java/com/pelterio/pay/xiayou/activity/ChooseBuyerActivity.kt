/*
 * Shows the buyer list fetched by the presenter and lets the user pick one. findBuyerSuccess
 * stores the result twice: buyerAllList keeps everything, and buyerShowList holds what is
 * displayed. A keyboard search rebuilds buyerShowList from buyerAllList. Every change goes through
 * notifyAdapter, which builds a fresh adapter. Tapping a row posts that buyer on RxBus and closes
 * the screen.
 */
package com.pelterio.pay.xiayou.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.rxbus.RxBus
import com.vondear.rxtool.RxKeyboardTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.xiayou.adapter.ChooseBuyerApter
import com.pelterio.pay.xiayou.bean.BuyerMsgBean
import com.pelterio.pay.xiayou.presenter.ChooseBuyerPresenter
import com.pelterio.pay.xiayou.view.ChooseBuyerView
import kotlinx.android.synthetic.main.activity_choose_buyer.*

/**
 * 收货列表
 */
class ChooseBuyerActivity : BaseActivity<ChooseBuyerView, ChooseBuyerPresenter>(), ChooseBuyerView {
    override fun initPresenter(): ChooseBuyerPresenter {
        return ChooseBuyerPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // The result arrives later through findBuyerSuccess, which fills both lists.
        mPresenter.getBuyerList()

        backx_iv.setOnClickListener { finish() }
        search_et!!.setOnEditorActionListener { textView, actionId, keyEvent ->

            if (actionId == IME_ACTION_UNSPECIFIED || actionId == IME_ACTION_SEARCH) {

                // The search runs on the search action or when a key event comes with the action;
                // otherwise false lets default handling run.
                if (null != keyEvent || actionId == IME_ACTION_SEARCH) {
                    //点击搜索要做的事
                    search_et!!.clearFocus()
                    RxKeyboardTool.hideSoftInput(this)

                    //搜索
                    buyerShowList.clear();
                    // An empty query shows the full list again.
                    if (search_et!!.text.toString().isEmpty()) {
                        buyerShowList.addAll(buyerAllList)
                    } else {
                        for (buyerMsgBean in buyerAllList) {
                            // The match is a case-sensitive substring test on name or phone; for
                            // example, the query 138 keeps any buyer whose phone contains 138.
                            if (buyerMsgBean.buyerName.contains(search_et!!.text.toString())
                                    || buyerMsgBean.phone.contains(search_et!!.text.toString())) {
                                buyerShowList.add(buyerMsgBean)
                            }
                        }
                    }
                    notifyAdapter()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_choose_buyer
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initEventAndData() {

    }

    // Replaced with a new instance on every notifyAdapter call.
    var chooseHisCarApter: ChooseBuyerApter? = null;
    var buyerAllList = ArrayList<BuyerMsgBean>()
    // Either all of buyerAllList or only the entries that matched the last search; row positions
    // index into this list.
    var buyerShowList = ArrayList<BuyerMsgBean>()

    private fun notifyAdapter() {
        // A new adapter and layout manager are set on each call, so the click listener always
        // reads the current buyerShowList.
        chooseHisCarApter = ChooseBuyerApter(R.layout.item_choose, buyerShowList);
        rclView.layoutManager = LinearLayoutManager(context)
        rclView!!.adapter = chooseHisCarApter
        chooseHisCarApter!!.setOnItemClickListener { adapter, view, position ->
            //点击返回
            RxBus.getDefault().post(buyerShowList[position])
            finish()
        }

    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun findBuyerSuccess(t: List<BuyerMsgBean>?) {
        buyerAllList.clear();
        buyerShowList.clear();

        // A null result throws here.
        buyerAllList.addAll(t!!);
        buyerShowList.addAll(t);
        notifyAdapter()
    }
}
