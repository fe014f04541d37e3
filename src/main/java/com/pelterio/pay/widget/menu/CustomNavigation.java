/*
 * Provides a screen for choosing exactly four shortcut menu entries by dragging them from a grid
 * of all entries into a selection area, and it also opens the matching screen when an entry is
 * tapped. initView copies the app-wide full and current menu lists into local lists, builds three
 * adapters over them and installs the drop listener. The first press of the save button switches
 * to edit mode. In edit mode a long press on the full grid starts a drag whose local state is the
 * item, and showLv's listener adds that item to showItems when the drag ends inside the area. The
 * second press writes showItems to the app-wide list and preferences, posts MenuEditMsg and
 * finishes the host activity.
 */
package com.pelterio.pay.widget.menu;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxBarTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.ChargeActivity;
import com.pelterio.pay.activity.MyOrderActivity;
import com.pelterio.pay.activity.NewQuickOrderActivity;
import com.pelterio.pay.activity.NotFinishActivity;
import com.pelterio.pay.activity.QuickOrderActivity;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.MyApp;
import com.pelterio.pay.eventmsg.MenuEditMsg;
import com.pelterio.pay.eventmsg.ScanCodeMsg;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.neizhuan.activity.NeiZhuanActivity;
import com.pelterio.pay.widget.ManageDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomNavigation extends RelativeLayout {
    /**
     * allItems backs the full grid, showItems the new selection, and oldItems the currently saved
     * selection shown before edit mode.
     */
    RecyclerView allItemRlv,showItemRlv,oldItemRlv;
    List<NavigationItem> allItems,showItems,oldItems;
    ItemMenuAdapter allItemMenuAdapter,showItemMenuAdapter,oldItemMenuAdapter;
    LinearLayout showLv,oldLv,editLv;
    TextView saveBtn,tipTv;
    ImageView cancleTv;
    private static final String BLUE="blue";
    /**
     * 0 means viewing and 1 means editing; it only changes from 0 to 1 and gates both the save
     * action and the start of drags.
     */
    int editTag=0;
    /**
     * Set when a drag enters showLv and cleared when it exits, so at drag end it tells whether the
     * item was released over the selection area.
     */
    boolean isInAddArea=false;
    private final OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };

    public CustomNavigation(Context context) {
        super(context);
        initView(context);
    }

    public CustomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomNavigation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(final Context mContext) {
        View inflate= LayoutInflater.from(mContext).inflate(R.layout.layout_custom_navigation_view,this,true);
        allItemRlv=inflate.findViewById(R.id.allItemRlv);
        showItemRlv=inflate.findViewById(R.id.showItemRlv);
        oldItemRlv=inflate.findViewById(R.id.oldItemRlv);
        editLv=inflate.findViewById(R.id.editLv);
        // Top padding equal to the status bar height keeps the edit bar below the status bar.
        editLv.setPadding(0, RxBarTool.getStatusBarHeight(getContext()),0,0);
        showLv=inflate.findViewById(R.id.showLv);
        oldLv=inflate.findViewById(R.id.oldLv);
        saveBtn=inflate.findViewById(R.id.saveBtn);
        cancleTv=inflate.findViewById(R.id.cancleTv);
        tipTv=inflate.findViewById(R.id.txt1);
        cancleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving; the cast means this view must sit in an Activity context.
                RxActivityTool.finishActivity((Activity) getContext());
            }
        });
        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTag==0){
                    editTag=1;
                    cancleTv.setVisibility(VISIBLE);
                    saveBtn.setText("完成");
                    showLv.setVisibility(VISIBLE);
                    oldLv.setVisibility(GONE);
                }else {
                    // showItems starts empty and only grows through the drop handler, which
                    // refuses a fifth item, so this check lets the save go through only with
                    // exactly four items.
                    if (showItems.size()<4){
                        RxToast.info("快捷功能按钮不得少于4个");
                        return;
                    }
                    // The app-wide list is updated in place before persisting, so it already holds
                    // the new selection when MenuEditMsg is posted.
                    MyApp.showMenuList.clear();
                    MyApp.showMenuList.addAll(showItems);
                    saveMenuList();
                    RxBus.getDefault().post(new MenuEditMsg());
                    RxActivityTool.finishActivity((Activity) getContext());
                }

            }
        });
        allItems=new ArrayList<>();
        allItems.addAll(MyApp.allMenuList);
        showItems=new ArrayList<>();
        oldItems=new ArrayList<>();
        // showItems stays empty so the new selection is built from scratch, while oldItems shows
        // what is saved now.
        oldItems.addAll(MyApp.showMenuList);
        notifyAllAdapter();
        notifyShowAdapter();
        notifyOldAdapter();
        initEvent();
    }

    private void saveMenuList() {
        StringBuilder sb=new StringBuilder();
        // Joins the menu numbers with commas and no trailing comma; menu numbers 2, 5, 7 and 9 are
        // stored under SP_MENU as "2,5,7,9".
        for (int i = 0; i < showItems.size(); i++) {
            sb.append(showItems.get(i).getMenuNo());
            if (i<(showItems.size()-1)){
                sb.append(",");
            }
        }
        RxSPTool.putString(getContext(),"SP_MENU",sb.toString());
    }

    private void initEvent() {
        showLv.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                // Returning true for every action, including ACTION_DRAG_STARTED, is what makes
                // Android keep sending the later drag events to this view.
                switch (dragEvent.getAction()){
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DRAG_STARTED:{
                        if (tipTv.getVisibility()==VISIBLE){
                            //放置该文本
                            //过程中可移走该文本
                            tipTv.setVisibility(GONE);
                        }
                        break;
                    }
                    case DragEvent.ACTION_DRAG_ENTERED:
                        isInAddArea=true;
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        isInAddArea=false;
                        break;
                    case DragEvent.ACTION_DROP:
                        //拖拽完毕，收手触发
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        //拖拽完毕，您的手按到任何角落都会被触发
                        if (isInAddArea) {
                            // Refuses a fifth entry; returning here skips the tip check below, and
                            // the list cannot be empty at this point.
                            if (showItems.size()>=4){
                                showToast(BLUE,"最多只能选择4个模块");
                                return true;
                            }
                            NavigationItem item = (NavigationItem) dragEvent.getLocalState();
                            boolean chongfu=false;
                            // Duplicates are detected by name, not by identity, so two items with
                            // the same name count as the same menu.
                            for (int i = 0; i < showItems.size(); i++) {
                                if (showItems.get(i).getName().equals(item.getName())){
                                    RxToast.info("重复菜单");
                                    chongfu=true;
                                    break;
                                }
                            }
                            if (!chongfu){
                                showItems.add(item);
                                notifyShowAdapter();
                            }
                        }
                        // Brings the hint back whenever a drag ends with nothing selected, undoing
                        // the hide done when the drag started.
                        if (showItems.size()==0){
                            tipTv.setVisibility(VISIBLE);
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void showToast(String tag, String msg) {
        Toast.makeText(getContext(),msg, Toast.LENGTH_SHORT).show();
        // Also logs the message at error level under the given tag.
        Log.e(tag, msg);
    }

    private void notifyOldAdapter() {
        if (oldItemMenuAdapter==null){
            oldItemMenuAdapter=new ItemMenuAdapter(R.layout.layout_my_navigation_show,oldItems);
            LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
            // The saved selection is shown as one horizontal row.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            oldItemRlv.setLayoutManager(layoutManager);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(oldItemMenuAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(oldItemRlv);
            oldItemRlv.setAdapter(oldItemMenuAdapter);
        }else{
            oldItemMenuAdapter.notifyDataSetChanged();
        }
    }

    private void notifyShowAdapter() {
        if (showItemMenuAdapter==null){
            showItemMenuAdapter=new ItemMenuAdapter(R.layout.layout_my_navigation_show,showItems);
            // Four columns match the four-item limit, so a full selection fills one row.
            showItemRlv.setLayoutManager(new GridLayoutManager(getContext(),4));
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(showItemMenuAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(showItemRlv);
            showItemRlv.setAdapter(showItemMenuAdapter);
            showItemMenuAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Removing by adapter position and then calling notifyShowAdapter again takes
                    // its else branch, because the adapter already exists, and refreshes the grid.
                    showItems.remove(position);
                    notifyShowAdapter();
                    return true;
                }
            });
        }else{
            showItemMenuAdapter.notifyDataSetChanged();
        }
    }

    private void notifyAllAdapter() {
        if (allItemMenuAdapter==null){
            allItemMenuAdapter=new ItemMenuAdapter(R.layout.layout_my_navigation_wr,allItems);
            allItemRlv.setLayoutManager(new GridLayoutManager(getContext(),5));
            allItemRlv.setAdapter(allItemMenuAdapter);

            allItemMenuAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Drags can start only after the save button has switched to edit mode;
                    // outside it the long press returns false and is not consumed.
                    if (editTag>0) {
                        // Cleared before each drag because the flag is not reset when a drag ends,
                        // so a stale value from the previous drag could otherwise add the item.
                        isInAddArea=false;
                        Intent intent = new Intent();
                        intent.putExtra("data", allItems.get(position));
                        ClipData.newIntent("label", intent);
                        // The dragged NavigationItem travels as the drag's local state, which the
                        // ENDED handler on showLv reads back.
                        view.startDrag(null, new DragShadowBuilder(view), allItems.get(position), 0);
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        return true;
                    }
                    return false;
                }
            });
            allItemMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps work in both modes and route by the item's target class; most branches
                    // open the target and finish the host, while the quick-order branch opens
                    // without finishing.
                    if (allItems.get(position).getClz() == ChargeActivity.class){//充值单独跳转
                        Bundle bundle = new Bundle();
                        bundle.putString("factory_name", "");
                        bundle.putInt("factory_id", -1);
                        RxActivityTool.skipActivityAndFinish(getContext(),allItems.get(position).getClz(),bundle);
                    }else if (allItems.get(position).getClz() == MyOrderActivity.class){//单独跳转
                        Bundle bundle = new Bundle();
                        bundle.putInt("current", 1);
                        RxActivityTool.skipActivityAndFinish(getContext(),allItems.get(position).getClz(),bundle);
                    }else if (allItems.get(position).getClz() == QuickOrderActivity.class){
                        // When AppConstant.My is set, the customer-type request is skipped and
                        // NewQuickOrderActivity opens directly.
                        if (AppConstant.My){
                            RxActivityTool.skipActivity(getContext(), NewQuickOrderActivity.class);
                        }else {
                            OkHttp.get(ServiceManager.INSTANCE.getSelectCustomerType())
                                    .buildByJson(new HttpCallBack<String>() {
                                @Override
                                public void success(String data) {
                                    // A type of "0" opens QuickOrderActivity and any other value
                                    // opens NewQuickOrderActivity; "2" additionally sets
                                    // AppConstant.ISZIZHANGHU.
                                    if (data.equals("0")) {
                                        RxActivityTool.skipActivity(getContext(), QuickOrderActivity.class);
                                    }else {
                                        RxActivityTool.skipActivity(getContext(), NewQuickOrderActivity.class);
                                    }
                                    //账户类型
                                    if(data.equals("2")) {
                                        //自账户类型
                                        AppConstant.ISZIZHANGHU = true;
                                    }
                                }
                                @Override
                                public void error(String error) {
                                    RxToast.info(error);
                                }
                            });
                        }
                    }else if (allItems.get(position).getClz()== NotFinishActivity.class){
                        // This entry opens nothing itself; it posts ScanCodeMsg and closes the
                        // host activity.
                        RxBus.getDefault().post(new ScanCodeMsg());
                        RxActivityTool.finishActivity((Activity) getContext());
                    }else if (allItems.get(position).getClz()== NeiZhuanActivity.class) {
                        OkHttp.get(ServiceManager.INSTANCE.getCheckFactoryManager())
                                .buildByJson(new HttpCallBack<String>() {
                            @Override
                            public void success(String data) {
                                // A response of "0" shows ManageDialog and keeps this screen open;
                                // any other value opens the target and finishes the host.
                                if (data.equals("0")){//未开通，弹窗提示开通
                                    new ManageDialog(getContext()).showDialog();
                                }else {
                                    RxActivityTool.skipActivityAndFinish(getContext(),allItems.get(position).getClz());
                                }
                            }

                            @Override
                            public void error(String error) {
                                RxToast.info(error);
                            }
                        });
                    }else {
                        RxActivityTool.skipActivityAndFinish(getContext(),allItems.get(position).getClz());
                    }
                }
            });
        }else{
            allItemMenuAdapter.notifyDataSetChanged();
        }
    }
}
