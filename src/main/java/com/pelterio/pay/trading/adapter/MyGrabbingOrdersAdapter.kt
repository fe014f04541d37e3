/*
 * Binds rows of a list that mixes two bean types: MyGrabbingOrderYunBean entries go to setFindWork
 * and MyGrabbingOrderSaleBean entries go to setSaleWork. Both fill the texts, then map the numeric
 * status to a tag label and to the visibility of the cancel, contact and delete buttons. They show
 * certificationTv only when authStatus is 2. The three button clicks are registered on every row,
 * so the click handler set on the adapter tells them apart by view id.
 */
package com.pelterio.pay.trading.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.MyGrabbingOrderSaleBean
import com.pelterio.pay.trading.bean.MyGrabbingOrderYunBean
import com.pelterio.pay.util.TimeUtil

class MyGrabbingOrdersAdapter(layoutResId: Int, data: List<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        helper!!.addOnClickListener(R.id.cancelGrabbingBtn)
        helper.addOnClickListener(R.id.connectSellerBtn)
        helper.addOnClickListener(R.id.deleteGrabbingBtn)

        // An item of any other type gets only the click registrations above, and its texts are not
        // filled.
        if (item is MyGrabbingOrderYunBean.ListBean){
            setFindWork(helper, item)
        }else if (item is MyGrabbingOrderSaleBean.ListBean){
            setSaleWork(helper,item)
        }

    }

    private fun setSaleWork(helper: BaseViewHolder, item: Any) {
        val data = item as MyGrabbingOrderSaleBean.ListBean
        // The default stone image is shown while loading and also when the load fails.
        Glide.with(mContext).load(data.url)
                .error(R.mipmap.ic_stone_default)
                .placeholder(R.mipmap.ic_stone_default)
                .into(helper.getView<ImageView>(R.id.stoneIv))
        helper.setText(2131297851,data.saleName.toString())
        helper.setText(R.id.timeTv, TimeUtil.getJydtTimeStr(data.createTime).toString())
        // A price of 120 reads 120元/吨, followed by a bar and the address.
        helper.setText(R.id.subTv, "${data.price}元/吨 | ${data.address}")
        // A blank ton string shows as 0 rather than an empty field.
        helper.setText(R.id.priceTv,if (data.ton.isBlank()) "0" else data.ton.toString())

        // setGone(id, true) shows the view and false hides it. Status 1 shows cancel and contact
        // and hides delete. Status 3 hides all three buttons. Statuses 2, 4, 9 and unknown values
        // show only delete, and unknown values get an empty tag.
        val showTagStr = when(data.status){
            1-> {
                helper.setGone(R.id.cancelGrabbingBtn,true)
                helper.setGone(R.id.connectSellerBtn,true)
                helper.setGone(R.id.deleteGrabbingBtn,false)
                "已抢单"
            }
            2-> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                "已取消"
            }
            3-> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,false)
                "已删除"
            }
            4-> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                "已下架"
            }
            9-> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                "已过期"
            }
            else-> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                ""
            }
        }
        helper.setText(R.id.showTagTv,showTagStr)

        helper.setGone(R.id.certificationTv,data.authStatus==2)

    }

    private fun setFindWork(helper: BaseViewHolder, item: Any) {
        val data = item as MyGrabbingOrderYunBean.ListBean
        // Province and city are run together with no separator; the start comes from the
        // t-prefixed getters and the end from the x-prefixed ones.
        helper.setText(R.id.startTv,"${data.gettProvince()}${data.gettCity()}")
        helper.setText(R.id.endTv,"${data.getxProvince()}${data.getxCity()}")
        helper.setText(R.id.subTv,"运费:${data.freight}元 | ${data.goodsType}")
        helper.setText(R.id.priceTv,if (data.tonnes.isBlank()) "0" else data.tonnes.toString())
        helper.setText(R.id.startAddressTv,data.gettAddress())
        helper.setText(R.id.endAddressTv,data.getxAddress())
        // Unlike the sale branch, status 3 here means 已下架 with delete shown. There is no case for
        // 4, which falls to else and gets an empty tag.
        val showTagStr = when(data.status){
            1-> {
                helper.setGone(R.id.cancelGrabbingBtn,true)
                helper.setGone(R.id.connectSellerBtn,true)
                helper.setGone(R.id.deleteGrabbingBtn,false)
                "已抢单"
            }
            2 -> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                "已取消"
            }
            3 -> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                "已下架"
            }
            9 -> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                "已过期"
            }
            else-> {
                helper.setGone(R.id.cancelGrabbingBtn,false)
                helper.setGone(R.id.connectSellerBtn,false)
                helper.setGone(R.id.deleteGrabbingBtn,true)
                ""
            }
        }
        helper.setText(R.id.showTagTv,showTagStr)
        helper.setGone(R.id.certificationTv,data.authStatus==2)

        helper.addOnClickListener(2131297828)
        helper.addOnClickListener(2131296781)

    }
}
