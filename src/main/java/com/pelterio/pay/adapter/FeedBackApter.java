/*
 * Shows a feedback entry as a user bubble (type "1") or a support bubble (type "2"), each with its
 * text, time and an optional first image. Image URLs arrive as one comma-separated string; only
 * the first one is loaded, and it hides that bubble's text block. getItemViewType returns the
 * position, so each row gets its own view type.
 */
package com.pelterio.pay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackApter extends BaseQuickAdapter<FeedBackBean.RecordsBean, BaseViewHolder> {


    public FeedBackApter(int layoutResId, @Nullable List<FeedBackBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean.RecordsBean item) {


        helper.addOnClickListener(R.id.ivKfu1);
        helper.addOnClickListener(R.id.ivUser1);
        // Each bubble is visible only for its own type; a type other than "1" or "2" hides both.
        helper.setGone(R.id.llUserReturn,item.getType().equals("1"));
        helper.setGone(R.id.llKeFuReturn,item.getType().equals("2"));

        helper.setText(R.id.ivKeFuTime,item.getQuizTime());
        helper.setText(R.id.tvUserQues, item.getDescription());
        // Both bubbles get the same description; only the one that matches the type is visible.
        helper.setText(R.id.tvKeFuQues, item.getDescription());
        helper.setText(R.id.tvQuesTime, item.getQuizTime());


        // For example "a.jpg,b.jpg" splits into two entries and only a.jpg is loaded; a null or
        // empty string leaves the list empty and no image is shown.
        List<String> s = new ArrayList<>();
        if(!TextUtils.isEmpty(item.getImgUrl())){
           s = Arrays.asList(item.getImgUrl().split(","));
        }
        if(s.size()>0){
            if(item.getType().equals("1")){
                helper.setGone(R.id.llUserText,false);
                helper.setGone(R.id.ivUser1, true);
                Glide.with(mContext).load(s.get(0)).into((ImageView)helper.getView(R.id.ivUser1));
            }
            if(item.getType().equals("2")){
                helper.setGone(R.id.llKeFuText,false);
                helper.setGone(R.id.ivKfu1, true);
                Glide.with(mContext).load(s.get(0)).into((ImageView)helper.getView(R.id.ivKfu1));
            }
        }

    }

    /**
     * Because every position has a distinct type, rows are not reused across positions, so views
     * hidden or filled for one entry never appear on another.
     */
    @Override
    public int getItemViewType(int position) {
        return position ;
    }
}
