package com.pelterio.pay.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For horizontal lists: onLoadMore() runs when the list, moving left, can scroll no further right.
 */
public abstract class LeftRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx > 0 && !recyclerView.canScrollHorizontally(1)) {
            onLoadMore();
        }
    }
}
