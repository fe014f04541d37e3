/*
 * Shows the service menu: it requests buyer info, turns each menu row into a jump to its activity,
 * and paints the buyer review badge when a result reaches getSuccess. It also listens on RxBus. A
 * sticky ShowTradGuide opens a one-page guide overlay on llPay, a ReFreBuyerBean reloads buyer
 * info, and a sticky AddFactorySuccess opens a success dialog. The guide's next button continues
 * the flow by posting sticky events for other receivers.
 */
package com.pelterio.pay.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import com.pelterio.pay.R
import com.pelterio.pay.activity.BusinessInActivity
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.AddFactorySuccess
import com.pelterio.pay.eventmsg.SetMainCurrentItemMsg
import com.pelterio.pay.eventmsg.ShowMyGuidMsg
import com.pelterio.pay.eventmsg.ShowTradGuide
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity
import com.pelterio.pay.phonecredit.PhoneCreditActivity
import com.pelterio.pay.powerrate.ui.PowerRateActivity
import com.pelterio.pay.presenter.ServicePresenter
import com.pelterio.pay.view.ServiceView
import com.pelterio.pay.widget.SendSuccessDialog
import com.pelterio.pay.xiayou.activity.BuyerSettleInActivity
import com.pelterio.pay.xiayou.bean.BuyerMsgBean
import com.pelterio.pay.xiayou.bean.ReFreBuyerBean

class ServiceFragment : BaseFragment<ServiceView, ServicePresenter>(), ServiceView {
    override fun initPresenter(): ServicePresenter {
        return ServicePresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Requested first so the badge can be filled once the reply comes; the ReFreBuyerBean
        // subscription below repeats this same request.
        mPresenter.getBuyerMsg()
        // mRootView must already be inflated here, because the !! throws otherwise. This row only
        // shows a toast and opens nothing.
        mRootView!!.findViewById<LinearLayout>(R.id.llJiaoYi).setOnClickListener {
            RxToast.info("此功能暂未开放")
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llBuyer).setOnClickListener {
            RxActivityTool.skipActivity(context, BuyerSettleInActivity::class.java)
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llPayPhone).setOnClickListener {
            RxActivityTool.skipActivity(context, PhoneCreditActivity::class.java)
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llPower).setOnClickListener {
            RxActivityTool.skipActivity(context, PowerRateActivity::class.java)
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llShopIn).setOnClickListener {
            RxActivityTool.skipActivity(context, BusinessInActivity::class.java)
        }
        mRootView!!.findViewById<LinearLayout>(R.id.llNeiZhuan).setOnClickListener {
            RxActivityTool.skipActivity(context, NeiZhuanActivity::class.java)
        }

        // Sticky, so a ShowTradGuide posted before this fragment subscribed is still delivered
        // once it subscribes, and the guide can be requested before the fragment exists.
        RxBus.getDefault().subscribeSticky(
            this,
            object : RxBus.Callback<ShowTradGuide>() {
                override fun onEvent(showMyGuidMsg: ShowTradGuide) {
                    guid()
                }
            })
        // Not sticky: only refresh events posted while this subscription is live reload the buyer
        // info.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ReFreBuyerBean?>() {
            override fun onEvent(t: ReFreBuyerBean?) {
                mPresenter.getBuyerMsg()
            }
        })
        // Also sticky, so a success posted earlier still pops the dialog. Context is null-checked
        // because the fragment may be detached when the event arrives.
        RxBus.getDefault().subscribeSticky(
            this,
            object : RxBus.Callback<AddFactorySuccess>() {
                override fun onEvent(addFactorySuccess: AddFactorySuccess) {
                    context?.let { SendSuccessDialog(it).show() }
                }
            })
    }

    /**
     * Builds and shows a guide layer labelled trad that highlights llPay. requireView throws if
     * the fragment has no view yet, and the layer cannot be dismissed by tapping elsewhere, only
     * by nextTv.
     */
    private fun guid() {
        val builder = NewbieGuide.with(this)
            .setLabel("trad")//设置引导层标示区分多个引导层，不传入标示会被判定为同一个引导层
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(requireView().findViewById<LinearLayout>(R.id.llPay))
                    .setLayoutRes(R.layout.layout_guide_trad)
                    .setOnLayoutInflatedListener(
                        OnLayoutInflatedListener { view, controller ->
                            view.findViewById<View>(R.id.nextTv).setOnClickListener {
                                // Switches the main screen to item 4 and then asks for the next
                                // guide. Both are sticky, so a receiver that subscribes later
                                // still gets them, and the overlay is removed only after both are
                                // posted.
                                RxBus.getDefault()
                                    .postSticky(
                                        SetMainCurrentItemMsg(4));
                                RxBus.getDefault().postSticky(ShowMyGuidMsg());
                                controller.remove()
                            }
                        })
                    .setEverywhereCancelable(false)
            )
        builder.show()
    }

    override fun getSuccess(t: BuyerMsgBean?) {
        // t!! throws on a null result. Status 1 shows an orange under-review badge, 2 hides the
        // badge, and 3 shows a red failure badge. Any other value leaves the badge as it was.
        when (t!!.status) {
            "1" -> {
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).visibility = View.VISIBLE
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).text="审核中"
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).setBackgroundColor(Color.parseColor("#FF961E"))
            }
            "2" -> {
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).visibility = View.GONE
            }
            "3" -> {
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).visibility = View.VISIBLE
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).text="审核失败"
                mRootView.findViewById<QMUIAlphaTextView>(R.id.tvStatus).setBackgroundColor(Color.parseColor("#FF6540"))
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_service
    }
}
