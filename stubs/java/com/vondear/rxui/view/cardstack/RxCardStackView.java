// Stand-in for RxTool (com.vondear:RxUI) RxCardStackView: overlapping card stack; a tapped card opens in full.
package com.vondear.rxui.view.cardstack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.vondear.rxui.view.cardstack.tools.RxAdapterStack;

import java.util.ArrayList;
import java.util.List;

public class RxCardStackView extends ViewGroup {

    /** Values passed to ViewHolder.onAnimationStateChange. */
    private static final int ANIMATION_STATE_START = 0;
    private static final int ANIMATION_STATE_END = 1;

    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private final int mOverlapGap;
    private final int mCollapsedGap;
    private RxAdapterStack<?> mAdapter;
    private ItemExpendListener mItemExpendListener;
    private int mSelectPosition = -1;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }
    };

    public RxCardStackView(Context context) {
        this(context, null);
    }

    public RxCardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mOverlapGap = (int) (60 * density);
        mCollapsedGap = (int) (10 * density);
    }

    public void setAdapter(RxAdapterStack<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        refreshViews();
    }

    public void setItemExpendListener(ItemExpendListener itemExpendListener) {
        mItemExpendListener = itemExpendListener;
    }

    private void refreshViews() {
        removeAllViews();
        mViewHolders.clear();
        mSelectPosition = -1;
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = mAdapter.createAndBind(this, i);
            final int position = i;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardClick(position);
                }
            });
            mViewHolders.add(holder);
            addView(holder.itemView);
        }
    }

    private void onCardClick(int position) {
        int old = mSelectPosition;
        mSelectPosition = old == position ? -1 : position;
        if (old >= 0) {
            changeState(mViewHolders.get(old), false);
        }
        if (mSelectPosition >= 0) {
            changeState(mViewHolders.get(mSelectPosition), true);
        }
        if (mItemExpendListener != null) {
            mItemExpendListener.onItemExpend(mSelectPosition >= 0);
        }
        requestLayout();
    }

    private static void changeState(ViewHolder holder, boolean select) {
        // Start and end are reported back to back with no movement in this stub, unlike RxTool's
        // card stack, which animates the cards between the two calls.
        holder.onAnimationStateChange(ANIMATION_STATE_START, select);
        holder.onItemExpand(select);
        holder.onAnimationStateChange(ANIMATION_STATE_END, select);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidth, childHeight);
            bottom = Math.max(bottom, childTop(i) + child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(bottom + getPaddingBottom(), heightMeasureSpec));
    }

    /** Collapsed: each card shows its top mOverlapGap. Selected: that card on top, the rest piled below it. */
    private int childTop(int index) {
        int top = getPaddingTop();
        if (mSelectPosition < 0) {
            return top + index * mOverlapGap;
        }
        if (index == mSelectPosition) {
            return top;
        }
        int rank = index < mSelectPosition ? index : index - 1;
        return top + getChildAt(mSelectPosition).getMeasuredHeight() + mCollapsedGap * (rank + 1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = childTop(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public abstract static class ViewHolder {
        public View itemView;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public abstract void onItemExpand(boolean b);

        /** state is 0 when a card starts opening or closing, 1 when it is done. */
        public void onAnimationStateChange(int state, boolean willBeSelect) {
        }
    }
}
