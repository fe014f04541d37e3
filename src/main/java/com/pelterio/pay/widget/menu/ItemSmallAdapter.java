/*
 * Binds only the image from getLitterImgSrc into each row of a draggable list; unlike the other
 * menu adapters, it sets no name text.
 */
package com.pelterio.pay.widget.menu;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;

import java.util.List;

public class ItemSmallAdapter extends BaseItemDraggableAdapter<NavigationItem, BaseViewHolder> {
    public ItemSmallAdapter(int layoutResId, List<NavigationItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationItem item) {
        ImageView imgIv=helper.getView(R.id.imgIv);
        imgIv.setImageResource(item.getLitterImgSrc());
    }
}
