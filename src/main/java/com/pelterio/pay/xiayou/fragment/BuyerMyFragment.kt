/*
 * Builds the buyer's own profile screen. It shows name, phone and avatar, the followed-business
 * and followed-goods counts, a sub-account figure and badges for placed and in-transit orders, and
 * sends taps to the matching activities. On init it subscribes to five RxBus events and then asks
 * the presenter for all four data sets; the presenter answers through the BuyerMyView callbacks
 * below, which write into views found in mRootView. Most events only re-run one presenter request,
 * but UpdateMyInfoSuccessMsg patches name and avatar directly and also updates the shared
 * AppConstant.USER_VO. The phone text written by setUserInfo is later read back by the settings
 * click.
 */
package com.pelterio.pay.xiayou.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.RxDataTool
import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.activity.AttentionBusinessActivity
import com.pelterio.pay.activity.AttentionGoodsActivity
import com.pelterio.pay.activity.SettingActivity
import com.pelterio.pay.base.AppConstant
import com.pelterio.pay.base.BaseFragment
import com.pelterio.pay.bean.AttentionInfoVo
import com.pelterio.pay.bean.UserVo
import com.pelterio.pay.eventmsg.ChangeAttentionMsg
import com.pelterio.pay.eventmsg.RefreZiZhangHuMsg
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg
import com.pelterio.pay.eventmsg.UpdateMyInfoSuccessMsg
import com.pelterio.pay.widget.BindMobileTipDialog
import com.pelterio.pay.xiayou.activity.AddressManageActivity
import com.pelterio.pay.xiayou.activity.BusinessMesActivity
import com.pelterio.pay.xiayou.activity.BuyerOrderActivity
import com.pelterio.pay.xiayou.activity.BuyerZiZhangHuActivity
import com.pelterio.pay.xiayou.activity.HisDriverActivity
import com.pelterio.pay.xiayou.bean.BuyerOrderCountBean
import com.pelterio.pay.xiayou.bean.ReFreOrderBean
import com.pelterio.pay.xiayou.presenter.BuyerMyPresenter
import com.pelterio.pay.xiayou.view.BuyerMyView

class BuyerMyFragment : BaseFragment<BuyerMyView, BuyerMyPresenter>(), BuyerMyView {
    /**
     * init dereferences mPresenter with !!, so the presenter must already be set by the time init
     * runs.
     */
    override fun initPresenter(): BuyerMyPresenter = BuyerMyPresenter()

    override fun init(savedInstanceState: Bundle?) {
        // Every subscription uses this fragment as its subscriber. A RefreshMyInfoMsg re-fetches
        // the full user info, which comes back through setUserInfo.
        RxBus.getDefault().subscribe(this,object : RxBus.Callback<RefreshMyInfoMsg>(){
            override fun onEvent(t: RefreshMyInfoMsg?) {
                mPresenter!!.getUserInfo(context)
            }
        })
        // A follow change refreshes both followed counts, which come back through
        // setAttentionInfo.
        RxBus.getDefault().subscribe(this,object : RxBus.Callback<ChangeAttentionMsg>(){
            override fun onEvent(t: ChangeAttentionMsg?) {
                mPresenter!!.getAttentionInfo()
            }
        })
        // Unlike the other handlers, this one updates the views itself instead of calling the
        // presenter. Each field is applied only when non-empty, so a message carrying just a new
        // nickname leaves the avatar untouched.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<UpdateMyInfoSuccessMsg>(){
            override fun onEvent(updateMyInfoSuccessMsg: UpdateMyInfoSuccessMsg) {
                if (!RxDataTool.isEmpty(updateMyInfoSuccessMsg.nickname)){
                    mRootView!!.findViewById<TextView>(R.id.tv_my_name).text = updateMyInfoSuccessMsg.nickname
                    // Keeps the shared user object's name in step with the screen; nothing happens
                    // when USER_VO is null.
                    AppConstant.USER_VO?.apply {
                        user_name = updateMyInfoSuccessMsg.nickname
                    }
                }
                // The context check keeps Glide from loading when the fragment has no context. A
                // failed load shows ic_logo here, while setUserInfo falls back to ic_user.
                if (!RxDataTool.isEmpty(updateMyInfoSuccessMsg.headurl) && context != null){
                    Glide.with(context!!)
                        .load(updateMyInfoSuccessMsg.headurl)
                        .apply(RequestOptions().error(R.mipmap.ic_logo).circleCrop())
                        .into(mRootView!!.findViewById<ImageView>(R.id.iv_my_head))
                }
            }
        })
        // A sticky subscription also receives the last RefreZiZhangHuMsg posted before it was
        // made, so a sub-account change made earlier still refreshes the figure shown by
        // getSubSuccess.
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<RefreZiZhangHuMsg>(){
            override fun onEvent(refreZiZhangHuMsg: RefreZiZhangHuMsg?) {
                mPresenter!!.getSelectSubAccountCount()
            }
        })
        // An order refresh re-fetches the counts that getOrderCountSuccess turns into badges.
        RxBus.getDefault().subscribe(this,object : RxBus.Callback<ReFreOrderBean>(){
            override fun onEvent(t: ReFreOrderBean?) {
                mPresenter!!.getOrderCount()
            }
        })

        // This is the initial load after subscribing. The four requests are independent, and each
        // one fills its own part of the screen.
        mPresenter!!.getAttentionInfo()
        mPresenter!!.getOrderCount()
        mPresenter!!.getUserInfo(context)
        mPresenter!!.getSelectSubAccountCount()
        mRootView!!.findViewById<ImageView>(R.id.iv_my_setting).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // Reads back the phone text written by setUserInfo. If it holds a raw username
                // containing 微信, the settings screen gets the bind-phone title; otherwise it gets
                // the change-phone title.
                if (view!!.findViewById<TextView>(R.id.tv_my_phone).text.toString().contains("微信")){
                    bundle.putString("phonetitle","绑定手机号")
                }else{
                    bundle.putString("phonetitle","修改手机号")
                }
                RxActivityTool.skipActivity(activity,SettingActivity::class.java,bundle)
            }
        })

        mRootView!!.findViewById<RelativeLayout>(R.id.rlAddressManage).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(context,AddressManageActivity::class.java)
            }
        })
        mRootView!!.findViewById<RelativeLayout>(R.id.rlBuyerMsg).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(context,BusinessMesActivity::class.java)
            }
        })

        // The tag extra picks the order list. Both the all-orders link and llOrdered send 0, llWay
        // sends 1 and llGone sends 2.
        mRootView!!.findViewById<TextView>(R.id.tvAllOrder).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle  = Bundle()
                bundle.putString("tag","0")
                RxActivityTool.skipActivity(context,BuyerOrderActivity::class.java,bundle)
            }
        })

        mRootView!!.findViewById<LinearLayout>(R.id.llOrdered).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle  = Bundle()
                bundle.putString("tag","0")
                RxActivityTool.skipActivity(context,BuyerOrderActivity::class.java,bundle)
            }
        })
        mRootView!!.findViewById<LinearLayout>(R.id.llWay).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle  = Bundle()
                bundle.putString("tag","1")
                RxActivityTool.skipActivity(context,BuyerOrderActivity::class.java,bundle)
            }
        })
        mRootView!!.findViewById<LinearLayout>(R.id.llGone).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle  = Bundle()
                bundle.putString("tag","2")
                RxActivityTool.skipActivity(context,BuyerOrderActivity::class.java,bundle)
            }
        })
        mRootView!!.findViewById<RelativeLayout>(R.id.rlHisDriver).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(context,HisDriverActivity::class.java)
            }
        })
        //点击子账户
        mRootView!!.findViewById<LinearLayout>(R.id.ll_zizhanghu).setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(context, BuyerZiZhangHuActivity::class.java)
            }
        })
        mRootView!!.findViewById<LinearLayout>(R.id.ll_company).setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(activity, AttentionBusinessActivity::class.java)
            }
        })
        mRootView!!.findViewById<LinearLayout>(R.id.ll_goods).setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                RxActivityTool.skipActivity(activity, AttentionGoodsActivity::class.java)
            }
        })
    }

    override fun getLayout(): Int = R.layout.fragment_buyer_my

    /**
     * Fills name, phone and avatar from the fetched user. A username containing 微信 is shown in
     * full and opens a BindMobileTipDialog every time this runs. Any other username is passed
     * through RxDataTool.hideMobilePhone4 before it is displayed.
     */
    override fun setUserInfo(user: UserVo) {
        mRootView!!.findViewById<TextView>(R.id.tv_my_name).text = user.user_name
        if (user.username.contains("微信")){
            val bindMobileTipDialog = BindMobileTipDialog(context)
            bindMobileTipDialog.show()
            mRootView!!.findViewById<TextView>(R.id.tv_my_phone).text = user.username
        }else{
            mRootView!!.findViewById<TextView>(R.id.tv_my_phone).text = RxDataTool.hideMobilePhone4(user.username)
        }
        // The avatar request shows ic_user while loading and on error, and uses a circle-cropped
        // ic_user as its thumbnail.
        val options = RequestOptions()
        options.error(R.mipmap.ic_user).placeholder(R.mipmap.ic_user)
        // Without a context, nothing in this block runs, so both the avatar and the SP_BUYER value
        // stay as they were.
        context?.apply {
            val errorRequest = Glide.with(context!!).load(R.mipmap.ic_user).apply(RequestOptions().circleCrop())
            val thumbnailRequest = Glide.with(context!!).load(user.head_img).apply(options.circleCrop()).thumbnail(errorRequest)
            thumbnailRequest.into(mRootView!!.findViewById<ImageView>(R.id.iv_my_head))
            // Stores the identity as text under SP_BUYER; because of the string template, a null
            // identity is stored as the word null.
            RxSPTool.putString(context,"SP_BUYER", "${user.identity}")
        }
    }

    /**
     * Shows the presenter's sub-account result string exactly as given.
     */
    override fun getSubSuccess(s: String) {
        mRootView!!.findViewById<TextView>(R.id.tv_zizhanghu).text = s
    }

    /**
     * Both counts arrive as strings and are written straight into their labels.
     */
    override fun setAttentionInfo(info: AttentionInfoVo) {
        mRootView!!.findViewById<TextView>(R.id.tv_company).text = info.favoriteFactoryCount
        mRootView!!.findViewById<TextView>(R.id.tv_goods).text = info.favoriteStoneCount
    }

    /**
     * Each badge compares its count as text, so only the exact string 0 hides it. For example, 3
     * shows a visible badge reading 3, while 0 sets the badge to GONE.
     */
    override fun getOrderCountSuccess(info: BuyerOrderCountBean) {
        if (info.inTransitCount != "0"){
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvRoadInNum).apply {
                visibility = View.VISIBLE
                text = info.inTransitCount

            }
        }else{
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvRoadInNum).apply {
                visibility = View.GONE
            }
        }
        if (info.placeOrderCount != "0"){
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvOrderedNum).apply {
                visibility = View.VISIBLE
                text = info.placeOrderCount

            }
        }else{
            mRootView!!.findViewById<QMUIAlphaTextView>(R.id.tvOrderedNum).apply {
                visibility = View.GONE
            }
        }
    }
}
