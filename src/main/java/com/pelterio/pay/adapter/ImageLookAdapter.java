/*
 * Pages through a list of image paths in a ViewPager, inflating one view per page and loading its
 * image with Glide. Tapping an image finishes the hosting activity, so the Context passed in must
 * be an Activity. Each page is added to the container when it is created and removed when it is
 * destroyed.
 */
package com.pelterio.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelterio.pay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:查看大图适配器
 */
public class ImageLookAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mPaths = new ArrayList<>();

    int position;


    public ImageLookAdapter(Context mContext, List<String> mPaths ,int position) {
        this.mContext = mContext;
        this.mPaths = mPaths;
        this.position = position ;
    }

    //返回要滑动的VIew的个数
    @Override
    public int getCount() {
        return mPaths.size();
    }

    //判断页面View是否对应该对象
    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // instantiateItem returns the page view itself as the key object, so a reference
        // comparison is enough to match them.
        return arg0 == (View) arg1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with attachToRoot false and then adding the view explicitly lets the method
        // return the same view object it attached.
        View findViewById = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adpter_look_img, container, false);

        //点击图片关闭
        ImageView ivLookImg = findViewById.findViewById(R.id.ivLookImg);
        ivLookImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).finish();
            }
        });
        //通过ImgUrl加载图片
        try {
            // An OutOfMemoryError from the load request is caught and printed, so the page is
            // still added, just without an image.
            Glide.with(mContext).load(mPaths.get(position)).into(ivLookImg);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        container.addView(findViewById);
        return findViewById;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view returned by instantiateItem, so the pager holds only the pages it keeps
        // around the current one.
        container.removeView((View) object);
    }


}
