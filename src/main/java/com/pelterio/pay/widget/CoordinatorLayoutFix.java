/*
 * Adds one optional callback that fires at the start of each gesture, leaving touch handling
 * itself to CoordinatorLayout.
 */
package com.pelterio.pay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout that announces each new touch (ACTION_DOWN) before handling it, so the host can
 * stop flings still running from the previous gesture.
 */
public class CoordinatorLayoutFix extends CoordinatorLayout {

    public interface OnInterceptTouchListener {
        void onIntercept();
    }

    private OnInterceptTouchListener onInterceptTouchListener;

    public CoordinatorLayoutFix(Context context) {
        super(context);
    }

    public CoordinatorLayoutFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutFix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.onInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the callback, once per gesture, and it runs before the
        // superclass sees the event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && onInterceptTouchListener != null) {
            onInterceptTouchListener.onIntercept();
        }
        // The interception decision is left unchanged.
        return super.onInterceptTouchEvent(ev);
    }
}
