/*
 * Binds one of four trading list row kinds (stone purchases, stone sales, haulage jobs and popular
 * factories), chosen for the whole adapter by posIndex rather than per item. convert dispatches on
 * posIndex to a private setter. That setter casts the untyped item to the matching bean and fills
 * text, visibility and images on the recycled holder. Every image loads through Glide, using the
 * same default stone picture as placeholder and error image. posIndex must match the kind of bean
 * in the data list before any row is bound.
 */
package com.pelterio.pay.trading.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.vondear.rxtool.RxTimeTool
import com.pelterio.pay.R
import com.pelterio.pay.trading.bean.TradingBuyStoneBean
import com.pelterio.pay.trading.bean.TradingFindWorkBean
import com.pelterio.pay.trading.bean.TradingHotFactoryBean
import com.pelterio.pay.trading.bean.TradingSaleStoneMoreBean
import com.pelterio.pay.util.TimeUtil

import java.text.SimpleDateFormat

class TradingChildAdapter(layoutResId: Int, data: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data)
{
    /**
     * 列表类型
     * 0:买石
     * 1:卖石
     * 2:找活
     * 3:热门工厂
     */
    var posIndex=0
    override fun convert(helper: BaseViewHolder, item: Any?)
    {
        // One posIndex covers every row, so the data list may hold only beans of the kind it
        // selects, or the cast in the setter throws. A posIndex outside 0 to 3 binds nothing.
        when (posIndex)
        {
            //买石
            0 ->{
                // typeTv is hidden for every buy-stone row; only sale rows can show it.
                helper.setGone(R.id.typeTv,false)
                setBuyStone(helper, item)
            }
            //卖石
            1 -> {
                setSaleStone(helper,item)
            }
            //找活
            2 ->{
                setFindWork(helper,item)
            }
            //热门工厂
            3 ->{
                setHotFactory(helper,item)
            }
        }
    }
    /**
     * 设置找活
     */
    private fun setFindWork(helper: BaseViewHolder, item: Any?)
    {
        item as TradingFindWorkBean.ListBean
        helper.setText(R.id.startTv, item.tprovince+item.tcity)
        helper.setText(R.id.endTv, item.xprovince+item.xcity)
        helper.setText(R.id.startAddressTv, item.taddress+"")
        helper.setText(R.id.endAddressTv, item.xaddress+"")
        helper.setText(R.id.yunMoneyTv, "运费:"+item.freight+"元")
        helper.setText(R.id.stoneNameAndNumTv,item.goodsType+" | "+item.tonnes+"吨")
        // setGone shows the view when its flag is true, so the enterprise badge appears only for
        // authStatus 2.
        helper.setGone(R.id.enterpriseIv, item.authStatus == 2)
        // tonnes is parsed as a number, so "0" or a negative value shows the isZeroRv marker.
        helper.setGone(R.id.isZeroRv, item.tonnes.toFloat() <= 0)
    }

    /**
     * 设置买石
     */
    private fun setBuyStone(helper: BaseViewHolder, item: Any?)
    {
        item as TradingBuyStoneBean.ListBean
        helper.setText(R.id.stoneNameTv, item.goodsType)
        helper.setText(R.id.priceTv, item.price+"元/吨")
        helper.setText(R.id.numTv, item.tonnes+"吨")
        helper.setText(R.id.tipTv, "${TimeUtil.getJydtHallTimeStr(item.createTime)}")
        helper.setText(R.id.addressTv, item.province + item.city+item.area)
        Glide.with(mContext).load(item.picturePath)
                .error(R.mipmap.ic_stone_default)
                .placeholder(R.mipmap.ic_stone_default)
                .into(helper.getView<ImageView>(R.id.stoneIv))
        helper.setGone(R.id.enterpriseIv, item.authStatus == 2)
        // materialsType "KL1" labels the row 原材料; every other value gives 成品原料.
        helper.setText(R.id.textTv, if (item.materialsType == "KL1") "原材料" else "成品原料")
    }

    /**
     * 设置卖石
     */
    private fun setSaleStone(helper: BaseViewHolder, item: Any?)
    {
        item as TradingSaleStoneMoreBean.ListBean
        helper.setText(R.id.stoneNameTv, item.goodsType)
        helper.setText(R.id.priceTv, item.goodsPrice+"元/吨")
        helper.setText(R.id.numTv, item.goodsWeight+"吨")
        helper.setText(R.id.tipTv, "${TimeUtil.getJydtHallTimeStr(item.createTime)}")
        helper.setText(R.id.addressTv, "${item.placeOrigin}")
        Glide.with(mContext).load(item.url)
                .error(R.mipmap.ic_stone_default)
                .placeholder(R.mipmap.ic_stone_default)
                .into(helper.getView<ImageView>(R.id.stoneIv))
        helper.setGone(R.id.enterpriseIv, item.authStatus == 2)

        // A non-blank goodsStatus both reveals typeTv and becomes its text. A blank one hides it,
        // so a recycled row shows no stale status.
        val isTip: Boolean = item.goodsStatus.isNotBlank()
        helper.setGone(R.id.typeTv, isTip)
        if (isTip)
        {
            helper.setText(R.id.typeTv, item.goodsStatus)
        }
        helper.setText(R.id.textTv, if (item.materialsType == "KL1") "原材料" else "成品原料")
        // The saleGoneIv marker appears once surplus is zero or below.
        helper.setGone(R.id.saleGoneIv, item.surplus<=0)
    }

    /**
     * 设置热门工厂
     */
    private fun setHotFactory(helper: BaseViewHolder, item: Any?)
    {
        item as TradingHotFactoryBean.ListBean
        helper.setText(2131296859, item.shopName)
        val tagLayout = helper.getView<View>(R.id.tagLv) as LinearLayout
        // Holders are recycled, so old tags are cleared first. Otherwise tags from earlier
        // rows pile up, or stay on a row whose industry is blank.
        tagLayout.removeAllViews()
        if (item.industry.isNotBlank())
        {
            // industry is a comma list, so "a,b" yields two round tag buttons, each wrap-sized
            // with a 5 dp right margin. The root of tag_round_btn must be a QMUIRoundButton for
            // the cast to succeed.
            item.industry.split(",").forEach {
                val inflate = View.inflate(mContext, R.layout.tag_round_btn, null)
                val tagBtn = inflate as QMUIRoundButton
                tagBtn.text=it
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0,0, QMUIDisplayHelper.dpToPx(5),0)
                tagLayout.addView(tagBtn, params)
            }
        }

        // The subtitle joins the non-blank hours and scale with " | " before the join month. For
        // example, hours "A" with a blank scale gives "A | ", then the month and 入驻.
        val decStr = StringBuilder()
        if (item.businessHours.isNotBlank())
        {
            decStr.append(item.businessHours).append(" | ")
        }
        if (item.businessScale.isNotBlank())
        {
            decStr.append(item.businessScale).append(" | ")
        }
        val sdf = SimpleDateFormat("yyyy-MM")
        // createTime is read as epoch milliseconds and shown as year and month only.
        val start = RxTimeTool.milliseconds2String(item.createTime.toLong(), sdf)
        decStr.append("${start}入驻")
        helper.setText(R.id.subDecTv, decStr.toString())
        helper.setText(R.id.addressTv, "${item.address}")
        Glide.with(mContext).load(item.companyAlbumPath)
                .error(R.mipmap.ic_stone_default)
                .placeholder(R.mipmap.ic_stone_default)
                .into(helper.getView<ImageView>(R.id.stoneIv))
    }

}
