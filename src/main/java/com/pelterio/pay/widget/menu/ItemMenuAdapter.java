/*
 * Binds each item's menu image and name into a draggable list; CustomNavigation uses it for the
 * full grid, the new selection and the saved row.
 */
package com.pelterio.pay.widget.menu;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;

import java.util.List;

public class ItemMenuAdapter extends BaseItemDraggableAdapter<NavigationItem, BaseViewHolder> {
    public ItemMenuAdapter(int layoutResId, List<NavigationItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NavigationItem item) {
        ImageView imgIv=helper.getView(R.id.imgIv);
        // Uses getMenuImgSrc rather than the getImgSrc used by ItemAdapter.
        imgIv.setImageResource(item.getMenuImgSrc());
        helper.setText(R.id.nameTv,item.getName());
    }
}
