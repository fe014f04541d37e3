/*
 * Binds each item's image and name into a draggable list, and for the item at layout position 3
 * publishes its row view as a sticky ShowGuidViewMsg.
 */
package com.pelterio.pay.widget.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelterio.pay.R;
import com.pelterio.pay.eventmsg.ShowGuidViewMsg;

import java.util.List;

public class ItemAdapter extends BaseItemDraggableAdapter<NavigationItem, BaseViewHolder> {
    public ItemAdapter(int layoutResId, List<NavigationItem> data) {
        super(layoutResId, data);
    }
    LinearLayout orderView;
    @Override
    protected void convert(BaseViewHolder helper, NavigationItem item) {
        LinearLayout itemLv=helper.getView(R.id.itemLv);
        // Position 3 is the fourth row; the sticky post lets subscribers that register after
        // binding still receive the view, and orderView keeps the most recently bound one.
        if (helper.getLayoutPosition()==3){
            orderView=itemLv;
            RxBus.getDefault().postSticky(new ShowGuidViewMsg(orderView));
        }
        ImageView imgIv=helper.getView(R.id.imgIv);
        imgIv.setImageResource(item.getImgSrc());
        helper.setText(R.id.nameTv,item.getName());
    }

    /**
     * Returns null until the item at position 3 has been bound.
     */
    public View getOrderView() {
        return orderView;
    }
}
