/*
 * View holder for MZBannerView pages: createView builds a centre-cropped ImageView, and onBind
 * loads the banner's full image into that same view through Glide with a GlideRoundTransform, so
 * one holder serves one page.
 */
package com.pelterio.pay.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelterio.pay.bean.AdBannerVo;
import com.pelterio.pay.widget.GlideRoundTransform;

/**
 * One advert page: the banner's full image with rounded corners.
 */
public class Banner3DViewHolder implements MZViewHolder<AdBannerVo> {

    /**
     * Set by createView and read by onBind, so createView must run first on the same holder;
     * MZBannerView's adapter does this, with a new holder for each page.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, AdBannerVo data) {
        Glide.with(context).load(data.getFullImgUrl())
                .apply(new RequestOptions().transform(new GlideRoundTransform(context, 8)))
                .into(imageView);
    }
}
