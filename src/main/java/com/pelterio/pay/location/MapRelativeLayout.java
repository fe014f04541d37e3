/*
 * Holds a map container and a RecyclerView and turns vertical drags into map resizing.
 * onInterceptTouchEvent records where each press starts. When the list sits at its top, it takes
 * over a drag beyond the touch slop and switches the map between 180dp and 260dp tall. The taken
 * gesture then reaches onTouchEvent, whose release step notifies the listener and snaps the map's
 * vertical scale. setMapContainer and setRecyclerView need to run before touches arrive.
 */
package com.pelterio.pay.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MapRelativeLayout extends RelativeLayout {
    /**
     * 滑动的最小距离
     */
    protected static final float FLIP_DISTANCE = 50;
    /**
     * 可滑动的列表
     */
    private RecyclerView recyclerView;
    /**
     * 是否完成了滑动销毁当前页面
     */
    private boolean isFinish;

    /**
     * Raw Y of the latest move seen in onTouchEvent; reset to the press point on each ACTION_DOWN
     * seen by the intercept step.
     */
    private int tempY;

    /**
     * Raw Y where the press began, written only in onInterceptTouchEvent; the slop test and the
     * 30px release test both measure from it.
     */
    private int downY ;

    private RelativeLayout mapContainer;

    /**
     * 滑动关闭的监听事件
     */
    private OnSildingFinishListener onSildingFinishListener;
    /**
     * 可以滑动
     */
    private boolean isSilding;
    /**
     * 手势事件处理器
     */
    private GestureDetector detector;
    /**
     * 当前view的宽度
     */
    private int viewWidth;
    /**
     * touch最小的滑动距离
     */
    private int mTouchSlop;
    /**
     * 滚动
     */
    private Scroller mScroller;
    /**
     * 父布局
     */
    private ViewGroup mParentView;

    public MapRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public MapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public MapRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    //地图区域
    public void setMapContainer(RelativeLayout frameLayout) {
        this.mapContainer = frameLayout;
    }

    //列表区域
    public void setRecyclerView(RecyclerView v) {
        this.recyclerView = v;
    }

    /**
     * Gets the gesture once onInterceptTouchEvent returns true, or when no child handles it, and
     * returns true so the rest of the gesture stays here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int tempUp = tempY;
                tempY = (int) event.getRawY();
                if (Math.abs((int)event.getRawY()-downY) > mTouchSlop && Math.abs((int)event.getRawY()-downY)<mTouchSlop) {
                    isSilding = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                isSilding = false;

                int up = (int) event.getRawY();
                // A release at least 30px below the press finishes the pull. For example, downY
                // 400 and up 440 give 40, so the listener fires and the map scale snaps: 0.6 or
                // more goes to 1, less goes to 0.6.
                if (up -downY>= 30) {
                    isFinish = true;
                    if (this.onSildingFinishListener != null) {
                        this.onSildingFinishListener.onSildingFinish();
                    }
                    if(mapContainer != null) {
                        if(mapContainer.getScaleY()>=0.6) {
                            mapContainer.setScaleY(1f);
                        } else {
                            mapContainer.setScaleY(0.6f);
                        }
                    }

                } else {
                    isFinish = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returning true moves this gesture's later events to onTouchEvent instead of the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Points inside the map container are left to default handling, so map gestures reach the
        // map and don't update downY.
        if(ViewUtil.INSTANCE.isTouchPointInView(mapContainer,(int)ev.getRawX(),(int)ev.getRawY())) {
            return super.onInterceptTouchEvent(ev);
        }

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = tempY = (int) ev.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            int up = (int) ev.getRawY();
            // Movement within the system touch slop doesn't count as a drag.
            if (Math.abs(up - downY) < mTouchSlop) {
                return super.onInterceptTouchEvent(ev);
            }
            // Resizing happens only while the list can't scroll further up; recyclerView is read
            // without a null check, so it must be set by then.
            if (!recyclerView.canScrollVertically(-1)) {
                if(mapContainer != null) {
                    ViewGroup.LayoutParams params = mapContainer.getLayoutParams();
                    // A downward drag grows a map of at most 180dp to 260dp; an upward drag
                    // shrinks one of at least 260dp to 180dp. At density 3 these are 540px and
                    // 780px. If the map is already at the target size, the event falls through to
                    // default handling.
                    if (up > downY) {
                        if(params.height<= QMUIDisplayHelper.dp2px(getContext(),180)) {
                            params.height = QMUIDisplayHelper.dp2px(getContext(),260);
                            ViewUtil.INSTANCE.animOut(getContext(),mapContainer);
                        } else {
                            return super.onInterceptTouchEvent(ev);
                        }
                    } else {
                        if(params.height>= QMUIDisplayHelper.dp2px(getContext(),260)) {
                            params.height = QMUIDisplayHelper.dp2px(getContext(),180);
                            ViewUtil.INSTANCE.animIn(getContext(),mapContainer);
                        } else {
                            return super.onInterceptTouchEvent(ev);
                        }

                    }
                    return true;
                }

            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void initView() {
        // Device touch slop in pixels, the threshold before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mScroller = new Scroller(getContext());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The parent is cached only on a changed layout; scrollOrigin and computeScroll use
        // mParentView, so they need a layout pass first.
        if (changed) {
            // 获取父布局
            mParentView = (ViewGroup) this.getParent();
            // 获取当前布局的宽度
            viewWidth = this.getWidth();
        }
    }

    public void setOnSildingFinishListener(
            OnSildingFinishListener onSildingFinishListener) {
        this.onSildingFinishListener = onSildingFinishListener;
    }

    /**
     * Animates the parent's horizontal scroll back to 0 over |scrollX| milliseconds, e.g. 120ms
     * from scrollX 120.
     */
    private void scrollOrigin() {
        // 水平方向上，父布局移动的距离
        int delataX = mParentView.getScrollX();
        mScroller.startScroll(mParentView.getScrollX(), 0, -delataX, 0,
                Math.abs(delataX));
        postInvalidate();
    }


    /**
     * Each frame copies the Scroller position to the parent. When the animation ends with isFinish
     * set, it calls the listener; with no listener, it scrolls back and clears isFinish.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(),
                    mScroller.getCurrY());
            postInvalidate();
            if (mScroller.isFinished() && isFinish) {
                if (onSildingFinishListener != null) {
                    onSildingFinishListener.onSildingFinish();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
            }
        }
    }

    /**
     * 回调接口
     */
    public interface OnSildingFinishListener {
        /**
         * 滑动完成回调
         */
        void onSildingFinish();
        void onUpScroll();
        void onDownScroll();
    }

}
