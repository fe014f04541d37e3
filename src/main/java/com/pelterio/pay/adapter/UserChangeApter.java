/*
 * Lists user accounts, each with a round avatar, two name fields and a marker on the current one.
 */
package com.pelterio.pay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.UserVo;

import java.util.List;

public class UserChangeApter extends BaseQuickAdapter<UserVo, BaseViewHolder> {
    public UserChangeApter(int layoutResId, List<UserVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVo item) {
        ImageView ivHead = helper.getView(R.id.ivUserHead);
        // The avatar is cropped to a circle and falls back to R.mipmap.head when loading fails.
        Glide.with(mContext).load(item.getHead_img()).error(R.mipmap.head).circleCrop().into(ivHead);
        helper.setText(R.id.user_change_name, item.getUsername());
        helper.setText(R.id.tv_name, item.getUser_name());
        // The marker shows only for the account whose access token equals the current
        // AppConstant.Token.
        helper.setGone(R.id.nowUser, AppConstant.Token.equals(item.getAccess_token()));
    }
}
