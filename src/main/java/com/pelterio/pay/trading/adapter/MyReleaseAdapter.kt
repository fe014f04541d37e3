/*
 * Binds rows of a "my releases" list whose items can be buy-stone, sale-stone or find-work
 * ListBeans. convert registers the clickable child views, then picks one setter by the item's
 * runtime type. That setter fills the row's text, images and header avatars. Each setter ends with
 * the same status switch that decides which action buttons show, and getTagStr turns that status
 * into the row's tag text.
 */
package com.pelterio.pay.trading.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.MyReleaseBuyStoneBean
import com.pelterio.pay.trading.bean.MyReleaseFindWorkBean
import com.pelterio.pay.trading.bean.MyReleaseSaleStoneBean
import com.pelterio.pay.util.TimeUtil
import com.pelterio.pay.widget.MyHeaderView

class MyReleaseAdapter(layoutResId: Int, data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Registering these ids sends taps on them to the adapter's item-child click listener,
        // where the host tells them apart by view id. It runs before the type check, so every row
        // type gets them.
        helper!!.addOnClickListener(R.id.reReleaseBtn)
        helper.addOnClickListener(R.id.underLineBtn)
        helper.addOnClickListener(R.id.updateBtn)
        helper.addOnClickListener(R.id.headView)
        if (item is MyReleaseBuyStoneBean.ListBean) {
            setBuyStone(item, helper)
        } else if (item is MyReleaseSaleStoneBean.ListBean) {
            setSaleStone(item, helper)
        } else if (item is MyReleaseFindWorkBean.ListBean) {
            setFindWorkStone(item, helper)
        }

    }

    private fun setBuyStone(item: Any?, helper: BaseViewHolder) {
        // The cast gives the rest of the method typed access to the ListBean fields, and it throws
        // ClassCastException for any other type.
        item as MyReleaseBuyStoneBean.ListBean
        helper.setText(R.id.cateTv, item.goodsType)
        // Joins the view and contact counts, e.g. browseNum 12 and contactPersonNum 3 give "浏览12次
        // |  联系3人".
        helper.setText(R.id.subTv, "浏览" + item.browseNum + "次" + "  |  " + "联系" + item.contactPersonNum + "人")
        helper.setText(R.id.showTagTv, getTagStr(item.getStatus()))
        helper.setText(R.id.timeTv, TimeUtil.getJydtTimeStr(item.getCreateTime()).toString())
        // Only the exact value "KL1" picks the first label; any other value, null included, shows
        // the second.
        helper.setText(R.id.tvStoneType, if (item.materialsType == "KL1") "原材料" else "成品原料")
        // The same default image shows while loading and on failure, so a null or broken
        // picturePath still shows a picture.
        Glide.with(mContext)
                .load(item.picturePath)
                .error(R.mipmap.ic_stone_default)
                .placeholder(R.mipmap.ic_stone_default)
                .into(helper.getView<ImageView>(R.id.stoneIv))
        // setGone(id, true) shows a view and false makes it GONE. Status 1 shows the underline and
        // update buttons, statuses 2, 3 and 9 show only re-release, and any other status hides all
        // three. setSaleStone and setFindWorkStone repeat this mapping, so a change must be made
        // in all three places.
        when (item.status) {
            1 -> {
                helper.setGone(R.id.underLineBtn, true)
                helper.setGone(R.id.updateBtn, true)
                helper.setGone(R.id.reReleaseBtn, false)
            }
            2, 3, 9 -> {
                helper.setGone(R.id.underLineBtn, false)
                helper.setGone(R.id.updateBtn, false)
                helper.setGone(R.id.reReleaseBtn, true)
            }
            else -> {
                helper.setGone(R.id.underLineBtn, false)
                helper.setGone(R.id.updateBtn, false)
                helper.setGone(R.id.reReleaseBtn, false)
            }
        }
        // The certification mark shows only when authStatus is 2.
        helper.setGone(R.id.isCerTv, item.authStatus == 2)
    }

    private fun setSaleStone(item: Any?, helper: BaseViewHolder) {
        item as MyReleaseSaleStoneBean.ListBean
        helper.setText(R.id.cateTv, item.goodsType)
        helper.setText(R.id.subTv, "浏览" + item.views + "次")
        helper.setText(R.id.subWeightTv, item.usedWeight.toString())
        helper.setText(R.id.allWeightTv, item.surplus.toString())
        helper.setText(R.id.showTagTv, getTagStr(item.status))
        helper.setText(R.id.timeTv, TimeUtil.getJydtTimeStr(item.getCreateTime()).toString())
        helper.setText(R.id.tvStoneType, if (item.materialsType == "KL1") "原材料" else "成品原料")
        val headView = helper.getView<MyHeaderView>(R.id.headView)
        // A non-null picture other than "0" is split on commas into one header per entry, e.g.
        // "a.png,b.png" gives two. Otherwise the header strip is removed from the layout.
        if (item.picture != null && item.picture != "0") {
            headView.visibility = View.VISIBLE
            headView.setHeaders(item.picture.split(","))
        } else {
            headView.visibility = View.GONE
        }
        Glide.with(mContext)
                .load(item.urls)
                .error(R.mipmap.ic_stone_default)
                .placeholder(R.mipmap.ic_stone_default)
                .into(helper.getView<ImageView>(R.id.stoneIv))
        when (item.status) {
            1 -> {
                helper.setGone(R.id.underLineBtn, true)
                helper.setGone(R.id.updateBtn, true)
                helper.setGone(R.id.reReleaseBtn, false)
            }
            2, 3, 9 -> {
                helper.setGone(R.id.underLineBtn, false)
                helper.setGone(R.id.updateBtn, false)
                helper.setGone(R.id.reReleaseBtn, true)
            }
            else -> {
                helper.setGone(R.id.underLineBtn, false)
                helper.setGone(R.id.updateBtn, false)
                helper.setGone(R.id.reReleaseBtn, false)
            }
        }
        helper.setGone(R.id.isCerTv, item.authStatus == 2)
    }

    private fun setFindWorkStone(item: Any?, helper: BaseViewHolder) {
        item as MyReleaseFindWorkBean.ListBean
        // Origin and destination are built by joining province and city with no separator.
        helper.setText(R.id.startTv, item.tprovince + item.tcity)
        helper.setText(R.id.endTv, item.xprovince + item.xcity)
        helper.setText(R.id.subTv, "浏览" + item.browseNum + "次")
        helper.setText(R.id.subWeightTv, item.usedNum.toString())
        helper.setText(R.id.allWeightTv, item.tonnes.toString())
        helper.setText(R.id.showTagTv, getTagStr(item.status))
        val headView = helper.getView<MyHeaderView>(R.id.headView)
        // Here an empty headPath hides the header strip, where sale rows use "0" for this.
        if (item.headPath != null && item.headPath != "") {
            headView.visibility = View.VISIBLE
            headView.setHeaders(item.headPath.split(","))
        } else {
            headView.visibility = View.GONE
        }

        when (item.status) {
            1 -> {
                helper.setGone(R.id.underLineBtn, true)
                helper.setGone(R.id.updateBtn, true)
                helper.setGone(R.id.reReleaseBtn, false)
            }
            2, 3, 9 -> {
                helper.setGone(R.id.underLineBtn, false)
                helper.setGone(R.id.updateBtn, false)
                helper.setGone(R.id.reReleaseBtn, true)
            }
            else -> {
                helper.setGone(R.id.underLineBtn, false)
                helper.setGone(R.id.updateBtn, false)
                helper.setGone(R.id.reReleaseBtn, false)
            }
        }
        helper.setGone(R.id.isCerTv, item.authStatus == 2)
    }

    /**
     * Statuses 1 and 2 each get their own label, 3 and 9 share one, and any other status gives an
     * empty tag.
     */
    private fun getTagStr(status: Int): String = when (status) {
        1 -> "显示中"
        2 -> "已下架"
        3, 9 -> "已过期"
        else -> ""
    }
}
