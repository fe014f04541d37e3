// Stand-in for MultipleStatusView (com.classic.common): switches between content and an empty-state view.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * showContent puts a new content view in place of the previous one and shows every child except
 * the empty view; showEmpty shows only the empty view ("暂无数据").
 */
public class MultipleStatusView extends RelativeLayout {
    private View contentView;
    private View emptyView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void showContent(int layoutId, ViewGroup.LayoutParams layoutParams) {
        showContent(LayoutInflater.from(getContext()).inflate(layoutId, null), layoutParams);
    }

    public final void showContent(View view, ViewGroup.LayoutParams layoutParams) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, layoutParams);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? GONE : VISIBLE);
        }
    }

    public final void showEmpty() {
        if (emptyView == null) {
            // Here the empty state is a plain grey text view built in code. The library inflates
            // its empty-view layout resource instead.
            TextView empty = new TextView(getContext());
            empty.setText("暂无数据");
            empty.setTextColor(0xFF999999);
            empty.setGravity(Gravity.CENTER);
            emptyView = empty;
            addView(emptyView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView ? VISIBLE : GONE);
        }
    }
}
