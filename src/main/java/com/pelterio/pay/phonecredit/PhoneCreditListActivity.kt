/*
 * Shows a paged list of phone recharge orders, filtered by recharge status and by a full phone
 * number. Every tab tap, search edit, refresh or load-more sets the shared rechargeStatus and page
 * fields first, then asks the presenter for orders. When the reply arrives, finSuccess reads page
 * to decide whether it replaces or extends beanList. The adapter is built lazily over that same
 * list, and tapping a row opens PhoneDetailsActivity with the row's order id.
 */
package com.pelterio.pay.phonecredit

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vondear.rxtool.RxActivityTool
import com.pelterio.pay.R
import com.pelterio.pay.adapter.PayPhoneListAdapter
import com.pelterio.pay.base.BaseActivity
import com.pelterio.pay.bean.PhoneOrderBean
import com.pelterio.pay.presenter.PhoneCreditListPresenter
import com.pelterio.pay.view.PhoneCreditListView

import kotlinx.android.synthetic.main.activity_phone_credit_list.*

/**
 * 充值记录
 */
class PhoneCreditListActivity : BaseActivity<PhoneCreditListView, PhoneCreditListPresenter>(),
        PhoneCreditListView {

    var mAdapter: PayPhoneListAdapter? = null

    override fun initPresenter(): PhoneCreditListPresenter {
        return PhoneCreditListPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_phone_credit_list
    }

    override fun getTitleStr(): String {
          return "充值记录"
    }

    override fun init(savedInstanceState: Bundle?) {
        // The first load asks for page 1 and 10 rows across all statuses (rechargeStatus starts
        // empty), with no phone filter.
        mPresenter.findOrder(rows = 10, rechargeStatus = rechargeStatus,searchFlag = "", page = page)

    }

    override fun initEventAndData() {
        tvAll.setOnClickListener {
            // An empty status asks for every status. Page goes back to 1 so the reply replaces the
            // list instead of being appended.
            rechargeStatus =""
            page =1
            mPresenter.findOrder(rows = 10, rechargeStatus = rechargeStatus,searchFlag = "", page = page)


            // All four tabs are reset to the unselected look first, so only the tapped one ends up
            // highlighted.
            setColor()
            tvAll.setBackgroundResource(R.drawable.bg_button_blue)
            tvAll.setTextColor(Color.WHITE)

        }
        tvPaySuccess.setOnClickListener {
            rechargeStatus ="1"
            page =1
            mPresenter.findOrder(rows = 10, rechargeStatus = rechargeStatus,searchFlag = "", page = page)

            setColor()
            it.setBackgroundResource(R.drawable.bg_button_blue)
            tvPaySuccess.setTextColor(Color.WHITE)

        }
        tvPayFail.setOnClickListener {
            rechargeStatus ="2"
            page =1
            mPresenter.findOrder(rows = 10, rechargeStatus = rechargeStatus,searchFlag = "", page = page)

            setColor()
            it.setBackgroundResource(R.drawable.bg_button_blue)
            tvPayFail.setTextColor(Color.WHITE)

        }
        tvPayIng.setOnClickListener {
            rechargeStatus ="0"
            page =1
            mPresenter.findOrder(rows = 10, rechargeStatus = rechargeStatus,searchFlag = "", page = page)

            setColor()
            it.setBackgroundResource(R.drawable.bg_button_blue)
            tvPayIng.setTextColor(Color.WHITE)

        }
        tvSearchPhone.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

                // a full 11-digit phone number searches by number
                if (tvSearchPhone.length() == 11) {
                    page = 1
                    mPresenter.findOrder(rows = 1000, rechargeStatus = rechargeStatus,searchFlag = tvSearchPhone.text.toString(), page = page)

                } else {
                    // Any other length, including a half-typed number or an empty box, drops the
                    // phone filter and reloads the first 10 rows under the current status.
                    page = 1
                    mPresenter.findOrder(rows = 10, rechargeStatus = rechargeStatus,searchFlag = "", page = page)

                }
            }

        })
    }
    // Gives each of the four tabs the unselected background and grey text; callers then restyle
    // the chosen tab.
    fun setColor() {
        tvAll.setBackgroundResource(R.drawable.white_circle_l_shape)
        tvPayFail.setBackgroundResource(R.drawable.white_circle_l_shape)
        tvPayIng.setBackgroundResource(R.drawable.white_circle_l_shape)
        tvPaySuccess.setBackgroundResource(R.drawable.white_circle_l_shape)

        tvAll.setTextColor(Color.parseColor("#AFB4C1"))
        tvPayFail.setTextColor(Color.parseColor("#AFB4C1"))
        tvPayIng.setTextColor(Color.parseColor("#AFB4C1"))
        tvPaySuccess.setTextColor(Color.parseColor("#AFB4C1"))
    }

    override fun loadMore() {
        // The page is advanced before the request so that finSuccess appends the reply instead of
        // clearing the list.
        page++
        findOrder()


    }

    override fun refreData() {
        // Page 1 makes finSuccess clear beanList before adding the reply.
        page = 1
        findOrder()

    }

    /** A full 11-digit number in the search box keeps filtering by it, 1000 rows a page, as the box's own search asks. */
    private fun findOrder() {
        // For example, an 11-character entry sends that text as searchFlag with 1000 rows, while a
        // 7-character entry sends an empty searchFlag with 10 rows.
        val phone = if (tvSearchPhone.length() == 11) tvSearchPhone.text.toString() else ""
        mPresenter.findOrder(rows = if (phone.isEmpty()) 10 else 1000, rechargeStatus = rechargeStatus,searchFlag = phone, page = page)
    }

    var rechargeStatus = ""
    var page = 1
    // The adapter is built over this very list, so clearing and filling it is what the screen
    // shows after a notify.
    var beanList = ArrayList<PhoneOrderBean.PhoneOrderRecordsBean>()

    private fun notifyAdapter() {
        // The first reply sets up the RecyclerView once; each later reply only notifies, since the
        // adapter already holds beanList.
        if (mAdapter == null) {
            mAdapter = PayPhoneListAdapter(R.layout.item_payphone_list, beanList)
            rclView.layoutManager =
                    LinearLayoutManager(context)
            rclView.adapter = mAdapter
            rclView.hasFixedSize()
            rclView.setNestedScrollingEnabled(false)
            mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

               val bundle=Bundle()
                // The position indexes beanList directly because the adapter displays that same
                // list.
                bundle.putString("rechargeOrderId",beanList.get(position).rechargeOrderId);

                RxActivityTool.skipActivity(context,PhoneDetailsActivity::class.java,bundle)
            }
            mAdapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->

            }
            mAdapter!!.setEmptyView(R.layout.layout_empty, rclView)


        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }


    override fun finSuccess(records: List<PhoneOrderBean.PhoneOrderRecordsBean>) {
        // Page 1 replaces the rows and later pages append, so two 10-row pages leave 20 items.
        if (page == 1)
            beanList.clear()
        beanList.addAll(records)

        notifyAdapter()

    }

    override fun findDeatilsSuccess(t: PhoneOrderBean.PhoneOrderRecordsBean) {

    }

}
