/*
 * Binds each followed goods item into a row: an image loaded through Glide, the name, factory,
 * price and time, then a colour scheme chosen by sell status and a check icon that appears only in
 * edit mode. A sell status of "0" greys the texts, swaps the factory background and shows the
 * ivIsGone marker; any other status restores the normal colours. setIsEdit flips the shared flag
 * and redraws every row.
 */
package com.pelterio.pay.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.AttentionGoodsVo;

import java.util.List;

public class AttentionGoodsAdapter extends BaseQuickAdapter<AttentionGoodsVo, BaseViewHolder> {

    /**
     * Shared edit-mode flag that convert reads for each row; it starts as false.
     */
    private boolean isEdit ;

    public AttentionGoodsAdapter(int layoutResId, @Nullable List<AttentionGoodsVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionGoodsVo item) {

        ImageView stoneIv = helper.getView(R.id.stoneIv) ;
        ImageView ivCheck = helper.getView(R.id.iv_check) ;


        // Glide replaces any image a recycled view was still showing for an earlier item.
        Glide.with(mContext).load(item.getImgUrl()).into(stoneIv);
        helper.setText(2131297851  ,item.getStoneName()) ;
        helper.setText(2131296859  ,item.getFacName()) ;
        helper.setText(2131297854  ,item.getStonePrice()) ;
        helper.setText(2131297937  ,item.getTime()) ;


        // The status is compared as a string, so getSellStatus must return a non-null value here.
        if (item.getSellStatus().equals("0")) {
            helper.setTextColor(2131297851 ,Color.parseColor("#8D909A"));
            helper.setBackgroundRes(2131296859, R.drawable.back_isgone);
            helper.setTextColor(2131296859 ,Color.parseColor("#8D909A"));
            helper.setTextColor(2131297854 ,Color.parseColor("#8D909A"));
            helper.setTextColor(R.id.tvUnit ,Color.parseColor("#8D909A"));
            helper.setGone(R.id.ivIsGone ,true);

        } else {
            // Every attribute changed in the sold-out branch is set again here, so a recycled row
            // never keeps grey text, the grey background or the marker from a previous item.
            helper.setTextColor(2131297851 ,mContext.getColor(R.color.text_black));
            helper.setBackgroundRes(2131296859, R.drawable.shape_stroke_gray_round_4dp);
            helper.setTextColor(2131296859 ,Color.parseColor("#43A6FF"));
            helper.setTextColor(2131297854 ,Color.parseColor("#E1582D"));
            helper.setTextColor(R.id.tvUnit ,Color.parseColor("#E1582D"));
            helper.setGone(R.id.ivIsGone ,false);

        }

        if (isEdit){
            ivCheck.setVisibility(View.VISIBLE);
            if (item.isSelect()){
                ivCheck.setImageResource(R.mipmap.icon_check);
            }else {
                ivCheck.setImageResource(R.mipmap.icon_check_no);
            }

        }else {
            ivCheck.setVisibility(View.GONE);
        }

    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
