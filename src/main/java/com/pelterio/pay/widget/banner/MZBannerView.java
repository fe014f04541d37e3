/*
 * A looping page banner built on a ViewPager. setPages copies the items and installs an adapter
 * whose count is the item count times LOOP, and each page's view comes from a new holder made by
 * the creator. A Runnable on the main-thread handler advances one page every DELAY and reposts
 * itself; start, touch events and window attach or detach add and remove it, and the playing flag
 * decides whether it may run. A page transformer shrinks the pages at the sides.
 */
package com.pelterio.pay.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing banner: pages come from setPages(data, creator), neighbouring pages peek in at the
 * sides at a smaller scale, start() turns a page every 3 s (paused while touched) and loops.
 * Fills its parent.
 */
public class MZBannerView<T> extends RelativeLayout {

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final long DELAY = 3000;
    /** enough virtual pages to scroll "endlessly" in both directions */
    private static final int LOOP = 1000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    /**
     * Must be set by setPages before the pager asks for a page, since every instantiated page
     * calls it.
     */
    private MZHolderCreator<? extends MZViewHolder<T>> creator;
    private BannerPageClickListener bannerPageClickListener;
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && data.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 24 dp converted to pixels: at density 3 this is 72 px of padding on each side and a 24
        // px gap between pages.
        int side = (int) (24 * getResources().getDisplayMetrics().density);
        viewPager = new ViewPager(context);
        // Without this the padding would clip the neighbouring pages instead of letting them peek
        // in.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(side / 3);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is measured from the padded left edge; the centred page is at 0
                float offset = position - (float) viewPager.getPaddingLeft() / Math.max(1, page.getWidth() + viewPager.getPageMargin());
                float scale = 1 - 0.1f * Math.min(1, Math.abs(offset));
                page.setScaleY(scale);
            }
        });
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.bannerPageClickListener = listener;
    }

    public void setPages(List<T> pages, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        this.data.clear();
        if (pages != null) {
            this.data.addAll(pages);
        }
        this.creator = creator;
        viewPager.setAdapter(new BannerAdapter());
        if (data.size() > 1) {
            // Starts mid-range at a multiple of the item count: with 4 items the count is 4000 and
            // the pager starts at 2000, which maps to item 0 and leaves 2000 pages of scrolling
            // each way.
            viewPager.setCurrentItem(LOOP / 2 * data.size(), false);
        }
    }

    public void start() {
        playing = true;
        // Removing first keeps repeated start calls from queuing a second chain, which would turn
        // pages twice as often.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press cancels the pending turn, so the page doesn't move under the finger.
                handler.removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turn);
                // Release or cancel restarts the full delay from that moment.
                handler.postDelayed(turn, DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so no turn is posted against a detached pager; playing stays set for the
        // reattach.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            start();
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size() > 1 ? data.size() * LOOP : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Example: with 4 items, position 2001 maps to item 1, and both the bind and the click
            // report that index.
            final int real = position % data.size();
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, data.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
