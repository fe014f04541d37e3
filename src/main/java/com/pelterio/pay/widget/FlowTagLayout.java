/*
 * Builds one child view per adapter item and places the children left to right, wrapping to a new
 * row when the next child would pass the right padding edge. The same spacing separates tags in a
 * row and separates rows. setAdapter moves the DataSetObserver registration and rebuilds, and any
 * later change or invalidation of the adapter rebuilds every child from scratch through reload.
 * onMeasure and onLayout apply the same wrap rule to the children that are not GONE, so when the
 * width is bounded the measured rows match the placed rows. Each child's click listener applies
 * the check mode to the selected states before it calls the tag click listener.
 */
package com.pelterio.pay.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays the views of a ListAdapter out as tags that wrap into rows (8 dp apart) and reports tag
 * taps. Check mode: 0 none (the adapter shows any selection), 1 single, 2 multiple (the tapped
 * view's selected state is toggled).
 */
public class FlowTagLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }

    private ListAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private int tagCheckedMode;
    /**
     * Gap in pixels, used both between tags and between rows: 8 dp times the screen density, so 24
     * px at density 3.
     */
    private final int spacing;
    /**
     * Registered only on the current adapter. Both notifications lead to a full rebuild, so no
     * child view survives a data change.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int mode) {
        this.tagCheckedMode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter first stops a replaced adapter from still rebuilding
        // this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Runs even when adapter is null, and in that case only clears the children.
        reload();
    }

    private void reload() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied into a final local so each child's listener keeps its own
            // position.
            final int position = i;
            // convertView is always null, so the adapter creates a fresh view for every item and
            // no view is reused across reloads.
            final View child = adapter.getView(i, null, this);
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagCheckedMode == 1) {
                        // In single mode every child's selected state is written, so the tapped
                        // child ends up selected and all others cleared, even if it was already
                        // selected.
                        for (int j = 0; j < getChildCount(); j++) {
                            getChildAt(j).setSelected(j == position);
                        }
                    } else if (tagCheckedMode == 2) {
                        // In multiple mode only the tapped child flips. Any other mode value
                        // leaves selection untouched and only reports the click.
                        child.setSelected(!child.isSelected());
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onItemClick(FlowTagLayout.this, child, position);
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available for tags. In UNSPECIFIED mode the spec size is no limit, so unbounded
        // turns wrapping off and every tag goes into one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 check keeps a tag wider than the row from wrapping off an empty row.
            // Example: maxWidth 300 and spacing 24 with tags 120, 150 and 100 wide. After the
            // first tag x is 144. 144 + 150 = 294 fits, and x becomes 318. Then 318 + 100 > 300,
            // so the third tag wraps.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            // x carries a trailing spacing after each tag, so the row's real width is x minus one
            // spacing.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // y already holds every earlier row plus its gap, so only the last row's height is added.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widest + getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the content size within an AT_MOST limit and takes the given size
        // under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge for tags, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, shifted by the left padding. Because it uses the real
            // width, it wraps even when the measure pass was unbounded.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
