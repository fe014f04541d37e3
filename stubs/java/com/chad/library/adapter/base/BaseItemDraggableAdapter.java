// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): adapter base that allows item dragging.
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Dragging stays off until a caller turns it on, which nothing here does, so this behaves like
 * BaseQuickAdapter.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
