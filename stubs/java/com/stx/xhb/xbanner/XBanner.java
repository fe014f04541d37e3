// Stand-in for XBanner (com.stx.xhb.xbanner): an image carousel.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one ImageView per banner item; the app's XBannerAdapter fills each image.
 * startAutoPlay moves to the next item every 5 seconds, wrapping round, while attached.
 */
public class XBanner extends FrameLayout {
    private static final long INTERVAL = 5000;
    private final ViewPager pager;
    private List<? extends BaseBannerInfo> data = new ArrayList<>();
    private XBannerAdapter adapter;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (adapter != null) {
                    adapter.loadBanner(XBanner.this, data.get(position), image, position);
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        data = models == null ? new ArrayList<BaseBannerInfo>() : models;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void startAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
