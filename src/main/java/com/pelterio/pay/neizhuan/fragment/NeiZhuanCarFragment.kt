/*
 * Shows a pageable list of car records loaded through CarManagePresenter and filtered by search
 * text, IC number and status. refreData resets page to 1 and requests data, loadMore asks for the
 * next page with the same filters, and getCarListSuccess replaces or appends into beanList, which
 * the adapter wraps directly. The filter dialog edits local copies that are written to the
 * fragment only on confirm, and its status sub-dialog sends the chosen status back over RxBus as a
 * ReFreCarStatusMsg. Row buttons open the update screen, set the status to "1" or "0" through
 * updateCar, or confirm a delCar that reloads the list on delSuccess.
 */
package com.pelterio.pay.neizhuan.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.adapter.NeiZhuanCarManageAdapter
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.neizhuan.activity.CarManageAddActivity
import com.pelterio.pay.neizhuan.activity.CarManageUpdateActivity
import com.pelterio.pay.neizhuan.bean.CarManageBean
import com.pelterio.pay.neizhuan.bean.ReFreCarManageMsg
import com.pelterio.pay.neizhuan.bean.ReFreCarStatusMsg
import com.pelterio.pay.neizhuan.presenter.CarManagePresenter
import com.pelterio.pay.neizhuan.view.CarManageView
import com.pelterio.pay.util.MyUtilJava

class NeiZhuanCarFragment : BaseFragment<CarManageView, CarManagePresenter>(), CarManageView {
    private var mSelectorDialog: Dialog? = null
    var mAdapter: NeiZhuanCarManageAdapter? = null
    private var mSelectorStatusDialog: Dialog? = null
    /**
     * The adapter is built on this same list instance, and the click handlers index it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    var beanList = ArrayList<CarManageBean.CarManageRecordsBean>()
    /**
     * Committed status filter, sent with every getCarList call: "1", "0", or "" as stored by the
     * all choice; it also picks the highlighted entry in the status sub-dialog.
     */
    var status = ""
    var statusName = ""
    /**
     * Committed IC number filter, changed only when the filter dialog is confirmed.
     */
    var icNum = ""
    /**
     * Page number of the last request; refreData sets it to 1 and loadMore increments it.
     */
    var page = 1
    override fun initPresenter(): CarManagePresenter {
        return CarManagePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        mRootView!!.findViewById<QMUILinearLayout>(R.id.btnAddPlan)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    RxActivityTool.skipActivity(context, CarManageAddActivity::class.java)
                }
            })
        mRootView!!.findViewById<ImageView>(R.id.ivPlanSelector)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    initSelectorDialog()
                }
            })

        // Subscribed with the fragment as tag; every ReFreCarManageMsg posted reloads the list
        // from page 1.
        RxBus.getDefault().subscribe<ReFreCarManageMsg>(this,
            object : RxBus.Callback<ReFreCarManageMsg>() {
                override fun onEvent(t: ReFreCarManageMsg?) {
                    refreData()
                }
            })


        // Each edit of the search field calls refreData, so every keystroke sends a new page-1
        // request with the current text.
        mRootView!!.findViewById<EditText>(R.id.search_et)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreData()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        refreData()
    }

    /**
     * The first call creates the adapter and wires the RecyclerView and its listeners; every later
     * call only notifies the adapter that beanList changed.
     */
    private fun notifyAdapter() {
        if (mAdapter == null) {
            // The adapter holds beanList itself, so the clear and addAll in getCarListSuccess are
            // what it displays after notifyDataSetChanged.
            mAdapter = NeiZhuanCarManageAdapter(R.layout.item_neizhuan_carmanage, beanList)
            val view = mRootView!!.findViewById<RecyclerView>(R.id.rclView)
            view.layoutManager = LinearLayoutManager(context)
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).adapter = mAdapter
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).hasFixedSize()
            mRootView!!.findViewById<RecyclerView>(R.id.rclView).isNestedScrollingEnabled = false
            mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                }

            })
            mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
                ) {
                    // The position i is used directly as an index into beanList for each row
                    // action.
                    when (view.id) {
                        R.id.btnUpdateCar -> {
                            val bundle = Bundle()
                            // The update screen receives the whole row bean under the key "bean".
                            bundle.putSerializable("bean",beanList[i])
                            RxActivityTool.skipActivity(
                                context,
                                CarManageUpdateActivity::class.java,bundle
                            )
                        }
                        R.id.ivCarMagaegStatusIcon -> {
                            initPopWindow(view, beanList[i])
                        }
                        R.id.ivDelCarManage -> {
                            val id = beanList[i].id
                            showdelCarDia(id)
                        }
                    }
                }

            })
            // The empty layout is shown while beanList has no records.
            mAdapter!!.setEmptyView(
                R.layout.layout_empty, mRootView!!.findViewById<RecyclerView>(R.id.rclView)
            )
        } else {
            mAdapter!!.notifyDataSetChanged()
        }
    }


    private fun initPopWindow(v: View, carManageRecordsBean: CarManageBean.CarManageRecordsBean) {
        // A new popup is inflated on every tap of a row's status icon.
        val popup_view = LayoutInflater.from(context).inflate(R.layout.pop_carmanage_status, null, false)
        val tvStart = popup_view.findViewById<TextView>(R.id.tvStart)
        val tvStop = popup_view.findViewById<TextView>(R.id.tvStop)
        val popWindow = PopupWindow(popup_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popWindow.animationStyle = R.anim.enter_animation
        popWindow.isTouchable = true
        // Returning false lets touches reach the popup's own views as usual.
        popWindow.setTouchInterceptor { v, event ->
            false
        }
        // The current status is highlighted: "0" marks tvStop and "1" marks tvStart, and any other
        // value leaves both in their layout color.
        when (carManageRecordsBean.status) {
            "0" -> {
                tvStop.setTextColor(Color.parseColor("#438EFF"))
            }
            "1" -> {
                tvStart.setTextColor(Color.parseColor("#438EFF"))
            }
        }
        tvStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The bean inside beanList is changed in place before updateCar is sent, so the
                // list holds the new status as soon as it is tapped.
                carManageRecordsBean.status = "1"
                mPresenter.updateCar(carManageRecordsBean)
                popWindow.dismiss()
            }
        })
        tvStop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                carManageRecordsBean.status = "0"
                mPresenter.updateCar(carManageRecordsBean)
                popWindow.dismiss()
            }

        })
        // A transparent background drawable is set on the popup.
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        popWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM)
    }

    private fun initSelectorDialog() {
        // Working copies: edits in this dialog touch only these until Sure writes them to the
        // fragment's fields.
        var selStatus = status
        var selStatusName = statusName
        var selIcNum = icNum
        mSelectorDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mSelectorDialog!!.setCanceledOnTouchOutside(true) // 外部点击取消
        mSelectorDialog!!.setCancelable(true)
        // The status subscription below is tagged with this dialog, so dismissing the dialog by
        // any path unregisters it.
        mSelectorDialog!!.setOnDismissListener { d -> RxBus.getDefault().unregister(d) }
        val window = mSelectorDialog!!.window
        window!!.setGravity(Gravity.BOTTOM) // 底部显示
        val view: View = View.inflate(requireContext(), R.layout.dialog_neizhuancar_selector, null)
        val tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        val tvReset = view.findViewById<TextView>(R.id.tv_reset)
        val tvSure = view.findViewById<TextView>(R.id.tv_sure)
        val tvClose = view.findViewById<TextView>(R.id.tvClose)
        val tvIcNum = view.findViewById<EditText>(R.id.tvIcNum)
        val rlStatus = view.findViewById<RelativeLayout>(R.id.rlStatus)
        if (!mSelectorDialog!!.isShowing) {
            mSelectorDialog!!.show()
        }
        tvStatus.text = selStatusName
        tvIcNum.setText(selIcNum)
        // A pick in the status sub-dialog arrives here and updates only the label and the working
        // copies; the message must be non-null because of the !!.
        RxBus.getDefault().subscribe<ReFreCarStatusMsg>(
            mSelectorDialog!!,
            object : RxBus.Callback<ReFreCarStatusMsg>() {
                override fun onEvent(t: ReFreCarStatusMsg?) {
                    tvStatus.text = t!!.statusText
                    selStatus = t.status
                    selStatusName = t.statusText
                }
            })

        rlStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The status sub-dialog opens only when MyUtilJava.isFastClick() returns true.
                if (MyUtilJava.isFastClick())
                    initStatusSelectorDialog()
            }

        })
        tvReset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Reset clears the copies and both fields on screen, but the fragment keeps its
                // old filters unless Sure is pressed afterwards.
                selStatus = ""
                selStatusName = ""
                selIcNum = ""
                tvIcNum.setText("")
                tvStatus.text = ""

            }
        })
        tvSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Commit step. icNum is read from the text field rather than selIcNum, so typed
                // text counts. For example, with status "1" committed, choosing all in the
                // sub-dialog and pressing Sure stores "" and reloads, while Close would keep "1".
                status = selStatus
                statusName = selStatusName
                icNum = tvIcNum.text.toString()
                refreData()
                // Dismissing here also runs the listener that drops this dialog's RxBus
                // subscription.
                mSelectorDialog!!.dismiss()
            }
        })
        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mSelectorDialog!!.dismiss()
            }
        })
        window.setContentView(view)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 宽度填满，高度包裹内容
    }

    /**
     * This dialog cannot be cancelled by back or an outside touch. Only a choice or Close
     * dismisses it. A choice only posts its status and statusName, so the fragment's values
     * change only when the filter dialog is confirmed.
     */
    private fun initStatusSelectorDialog() {
        mSelectorStatusDialog = Dialog(requireContext(), R.style.dialog_bottom_full)
        mSelectorStatusDialog!!.setCanceledOnTouchOutside(false)
        mSelectorStatusDialog!!.setCancelable(false)
        val window = mSelectorStatusDialog!!.window
        window!!.setGravity(Gravity.BOTTOM) // 底部显示
        val view: View = View.inflate(requireContext(), R.layout.dialog_neizhuanplancar_bootm, null)
        val tvStart = view.findViewById<TextView>(R.id.tvStart)
        val tvAll = view.findViewById<TextView>(R.id.tvAll)
        val tvClose = view.findViewById<TextView>(R.id.tvClose)
        val tvStop = view.findViewById<TextView>(R.id.tvStop)
        if (!mSelectorStatusDialog!!.isShowing) {
            mSelectorStatusDialog!!.show()
        }
        setStatusColor(tvStart, tvAll, tvStop)
        // The highlight comes from the fragment's committed status, not the filter dialog's
        // pending pick; if status is "1" and all was chosen without confirming, reopening still
        // marks tvStart.
        when (status) {
            "1" -> {
                tvStart.setTextColor(Color.parseColor("#438EFF"))
            }
            "0" -> {
                tvStop.setTextColor(Color.parseColor("#438EFF"))
            }
            "" -> {
                tvAll.setTextColor(Color.parseColor("#438EFF"))
            }
        }
        tvStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setStatusColor(tvStart, tvAll, tvStop)
                tvStart.setTextColor(Color.parseColor("#438EFF"))
                // Posts the label with code "1", the same code the row popup uses; the receiver
                // stores the code in selStatus and the label in selStatusName.
                RxBus.getDefault().post(ReFreCarStatusMsg("正常", "1"))
                mSelectorStatusDialog!!.dismiss()
            }
        })
        tvAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setStatusColor(tvStart, tvAll, tvStop)
                // The all choice posts the code "", which becomes an empty status filter once it
                // is confirmed.
                RxBus.getDefault().post(ReFreCarStatusMsg("全部", ""))
                mSelectorStatusDialog!!.dismiss()
                tvAll.setTextColor(Color.parseColor("#438EFF"))
            }
        })
        tvStop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setStatusColor(tvStart, tvAll, tvStop)
                tvStop.setTextColor(Color.parseColor("#438EFF"))
                RxBus.getDefault().post(ReFreCarStatusMsg("禁用", "0"))
                mSelectorStatusDialog!!.dismiss()
            }
        })
        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mSelectorStatusDialog!!.dismiss()
            }
        })
        window.setContentView(view)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Sets all three options to the muted color; each caller then highlights at most one of them.
     */
    private fun setStatusColor(tvStart: TextView, tvAll: TextView, tvStop: TextView) {
        tvStart.setTextColor(Color.parseColor("#969CAC"))
        tvAll.setTextColor(Color.parseColor("#969CAC"))
        tvStop.setTextColor(Color.parseColor("#969CAC"))
    }

    var delCarDialog:Dialog?=null
    /**
     * Confirmation dialog for deleting one car id; only btnQuery sends the delete.
     */
    private fun showdelCarDia(carIds:String) {
        delCarDialog = Dialog(requireContext(), R.style.fullscreen_dialog)
        delCarDialog!!.setCanceledOnTouchOutside(true) // 外部点击取消
        delCarDialog!!.setCancelable(true)
        val window = delCarDialog!!.getWindow()
        window!!.setGravity(Gravity.BOTTOM) // 底部显示
        val view: View = View.inflate(context, R.layout.dialog_neizhuanplan_delcar, null)
        if (!delCarDialog!!.isShowing()) {
            delCarDialog!!.show()
        }
        view.findViewById<QMUIButton>(R.id.btnCancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    delCarDialog!!.dismiss()
                }
            })
        view.findViewById<QMUIButton>(R.id.btnQuery)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The list is not changed here; it reloads in delSuccess once the presenter
                    // reports success.
                    mPresenter.delCar(carIds)
                    delCarDialog!!.dismiss()
                }
            })
        window.setContentView(view)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 宽度填满，高度包裹内容
        delCarDialog!!.show()
    }

    /**
     * Fetches the next page with the current search text, icNum and status, so the added rows
     * follow the same query as page 1.
     */
    override fun loadMore() {
        super.loadMore()
        // The page is incremented before the request, so after a refresh page 1 becomes 2 and
        // getCarListSuccess appends instead of clearing.
        page++
        val text = mRootView!!.findViewById<EditText>(R.id.search_et).text.toString()
        mPresenter.getCarList(page, text, icNum, status)
    }

    override fun refreData() {
        super.refreData()
        // The loading indicator shown here is hidden in getCarListSuccess.
        showLoading()
        page = 1
        val text = mRootView!!.findViewById<EditText>(R.id.search_et).text.toString()
        mPresenter.getCarList(page, text, icNum, status)
    }

    override fun getCarListSuccess(t: CarManageBean?) {
        hideLoading()
        // Page 1 replaces the list and later pages append to it. For example, a refresh returning
        // 10 records and then a loadMore returning 10 more leaves 20 rows.
        if (page == 1) {
            beanList.clear()
        }
        // t and its records must be non-null; a null t throws at the !!.
        beanList.addAll(t!!.records)
        notifyAdapter()
    }

    override fun delSuccess() {
        RxToast.success("成功")
        // After a delete the list reloads from page 1 with the current filters.
        refreData()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_neizhuan_car
    }


}
