// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling the content down past the header height while it is scrolled
 * to the top starts a refresh; pulling it up at the bottom, or scrolling a RecyclerView to its
 * end, starts a load-more. The state lasts until finishRefresh / finishLoadMore. Refresh is on by
 * default; load-more turns on with its listener unless setEnableLoadMore was called. Without a
 * listener a started refresh or load-more ends by itself after 3 or 2 seconds.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int touchSlop;
    private final int spinnerHeight;
    private View content;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean refreshing;
    private boolean loading;
    private int[] primaryColors;
    private float downX;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int dragDirection;
    /** Starts a load-more when a RecyclerView content is scrolled to its end. */
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && dragDirection == 0) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = child;
            } else if (child instanceof RefreshFooter) {
                footer = child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            findParts();
        }
        if (header == null && sHeaderCreator != null) {
            RefreshHeader created = sHeaderCreator.createRefreshHeader(getContext(), this);
            if (created instanceof View) {
                header = (View) created;
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                params.topMargin = spinnerHeight / 8;
                addView(header, 0, params);
            }
        }
        if (footer == null && sFooterCreator != null) {
            RefreshFooter created = sFooterCreator.createRefreshFooter(getContext(), this);
            if (created instanceof View) {
                footer = (View) created;
                addView(footer, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spinnerHeight, Gravity.BOTTOM));
            }
        }
        if (header instanceof ProgressBar && primaryColors != null) {
            ((ProgressBar) header).setIndeterminateTintList(ColorStateList.valueOf(primaryColors[0]));
        }
        showSpinners(content != null ? content.getTranslationY() : 0);
        View target = findScrollTarget(content);
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).removeOnScrollListener(endListener);
            ((RecyclerView) target).addOnScrollListener(endListener);
        }
    }

    /** The view whose scroll position decides whether a pull may start: the content or its first scrolling descendant. */
    private static View findScrollTarget(View view) {
        if (view == null || view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null && found.getVisibility() == VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (content == null || refreshing || loading
                || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        View target = findScrollTarget(content);
        if (target == null) {
            target = content;
        }
        if (dy > 0 && enableRefresh && !target.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < 0 && enableLoadMore && !target.canScrollVertically(1)) {
            dragDirection = -1;
        }
        if (dragDirection != 0) {
            downY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || tryStartDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection != 0 || tryStartDrag(ev)) {
                    float offset = (ev.getY() - downY) / 2;
                    moveContent(dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    float offset = content.getTranslationY();
                    if (dragDirection > 0 && offset >= spinnerHeight) {
                        startRefresh();
                    } else if (dragDirection < 0 && -offset >= spinnerHeight) {
                        startLoadMore();
                    } else {
                        resetContent();
                    }
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveContent(float offset) {
        if (content != null) {
            content.animate().cancel();
            content.setTranslationY(offset);
        }
        showSpinners(offset);
    }

    private void showSpinners(float offset) {
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateContent(spinnerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    private void startLoadMore() {
        loading = true;
        animateContent(-spinnerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000);
        }
    }

    private void animateContent(float offset) {
        showSpinners(offset);
        if (content != null) {
            content.animate().translationY(offset).setDuration(200).start();
        }
    }

    private void resetContent() {
        if (content == null) {
            showSpinners(0);
            return;
        }
        content.animate().translationY(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                showSpinners(0);
            }
        }).start();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    resetContent();
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    loading = false;
                    resetContent();
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Enters the refreshing state at once; the header shows and the listener runs on the next frame. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        refreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore) {
            return false;
        }
        loading = true;
        post(new Runnable() {
            @Override
            public void run() {
                startLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return this;
    }
}
