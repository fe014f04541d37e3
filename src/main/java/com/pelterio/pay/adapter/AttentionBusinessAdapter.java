/*
 * Binds each followed business into a list row with its name, distance, notice text, an optional
 * tag, a horizontal strip of its stones, and a check icon. The isEdit flag is shared by all rows.
 * convert reads it on every bind, so setIsEdit redraws the whole list to move every row into or
 * out of selection mode at once.
 */
package com.pelterio.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.AttentionBusinessVo;

import java.util.List;

public class AttentionBusinessAdapter extends BaseQuickAdapter<AttentionBusinessVo, BaseViewHolder> {

    /**
     * Edit-mode flag read by convert for each row; false until setIsEdit is called, so check icons
     * start hidden.
     */
    private boolean isEdit ;


    public AttentionBusinessAdapter(int layoutResId, @Nullable List<AttentionBusinessVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBusinessVo item) {

        ImageView ivCheck = helper.getView(R.id.iv_check) ;
        TextView businessTagTv = helper.getView(R.id.businessTagTv) ;
        RecyclerView stoneList = helper.getView(R.id.stoneListRcyView) ;

        helper.setText(2131296859 ,item.getFacName()) ;
        // The distance is inserted with %s, so a distance of 3.5 shows as "3.5 KM".
        helper.setText(R.id.tv_distance ,String.format("%s KM" ,item.getDistance())) ;
        helper.setText(R.id.topicTv ,item.getNoticeInfo()) ;

        // A null or empty sign hides the tag and any other value shows it; the tag text itself is
        // not set here.
        if (item.getSign() == null || item.getSign().equals("")){
            businessTagTv.setVisibility(View.GONE);
        }else {
            businessTagTv.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility because rows are recycled; without the explicit GONE, a row
        // with no stones could keep the strip left by an earlier item.
        if (item.getStoneList() ==null ||item.getStoneList().size() == 0){
            stoneList.setVisibility(View.GONE);
        }else {
            stoneList.setVisibility(View.VISIBLE);
            notifyStoneAdapter(stoneList ,item.getStoneList());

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



    /**
     * Builds a new adapter and a new layout manager on every bind instead of updating an existing
     * adapter; the horizontal orientation makes the stones scroll sideways.
     */
    private void notifyStoneAdapter(RecyclerView recyclerView, List<AttentionBusinessVo.StoneInfoBean> data){
        StoneInBusinessAdapter adapter = new StoneInBusinessAdapter(R.layout.adapter_stone_in_factory ,data) ;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) ;
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * notifyDataSetChanged rebinds every row so each check icon follows the new mode; the items'
     * selection flags are not changed.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
