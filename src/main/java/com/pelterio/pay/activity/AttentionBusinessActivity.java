/*
 * Shows the user's followed businesses in a list, with an edit mode for selecting entries and
 * unfollowing them in one request. init wires the header edit button, the adapter and item taps,
 * then asks for a location fix whose callback tells the presenter to load the list. The list
 * arrives through setBusinessData, which refills the data list that the adapter also renders.
 * After a successful unfollow, setCancelSuccess posts a ChangeAttentionMsg that this activity's
 * own RxBus subscription receives, which starts a new location request and reload. Each item's
 * select flag holds the selection, and isEdit decides whether a tap toggles that flag or opens the
 * detail page.
 */
package com.pelterio.pay.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.AttentionBusinessAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.AttentionBusinessVo;
import com.pelterio.pay.eventmsg.ChangeAttentionMsg;
import com.pelterio.pay.presenter.AttentionBusinessActivityPresenter;
import com.pelterio.pay.util.BDLocationUtils;
import com.pelterio.pay.view.AttentionBusinessActivityView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注工厂
 */

public class AttentionBusinessActivity extends BaseActivity<AttentionBusinessActivityView, AttentionBusinessActivityPresenter> implements AttentionBusinessActivityView {

    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.select_all_tv)
    TextView selectAllTv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rcl_view)
    RecyclerView rclView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private AttentionBusinessAdapter mAdapter;
    /**
     * True while the header button shows "取消"; while set, item taps toggle selection instead of
     * navigating.
     */
    private boolean isEdit;
    /**
     * The adapter holds this same list object, so it is refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<AttentionBusinessVo> data = new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_attention_business;
    }

    @Override
    public AttentionBusinessActivityPresenter initPresenter() {
        return new AttentionBusinessActivityPresenter();
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The header text button switches edit mode: its label, the adapter's edit flag and the
        // bottom action bar all flip together.
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("编辑");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    right_tv.setText("编辑");
                } else {
                    right_tv.setText("取消");
                }
                isEdit = !isEdit;
                if (mAdapter!=null) mAdapter.setIsEdit(isEdit);
                // The bar is flipped from its current shown state rather than from isEdit, so it
                // follows edit mode only while the layout starts with it hidden.
                if (bottomLayout.isShown()) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-to-refresh and load-more are off because the whole list comes from one request,
        // which is why refreData and loadMore are empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // The adapter is built once and bound to data; later updates only notify it.
        if (mAdapter == null) {
            mAdapter = new AttentionBusinessAdapter(R.layout.item_attention_business, data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rclView.setLayoutManager(linearLayoutManager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            // The empty layout shows whenever data has no items.
            mAdapter.setEmptyView(R.layout.layout_empty, rclView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (isEdit) {
                        // In edit mode a tap flips that item's flag, then checkIsAllSelect updates
                        // the select-all label, for example to "取消全选" once the last unselected
                        // item is tapped.
                        boolean isSelect = data.get(position).isSelect();
                        isSelect = !isSelect;
                        data.get(position).setSelect(isSelect);
                        checkIsAllSelect();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The item id is a string, so Integer.parseInt throws
                        // NumberFormatException if it is not numeric.
                        ARouter.getInstance().build("/home/FactoryDetailActivity").withInt("facId", Integer.parseInt(data.get(position).getId())).navigation();
                    }
                }
            });
        }

        // Every ChangeAttentionMsg, including the one this activity posts after unfollowing,
        // starts a new location lookup whose callback reloads the list.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<ChangeAttentionMsg>() {
            @Override
            public void onEvent(ChangeAttentionMsg msg) {
                new BDLocationUtils(context, new BDLocationUtils.OnLocationChangeListener() {
                    @Override
                    public void setLocation(Location location) {
                        mPresenter.getBusiness(location);
                    }
                });
            }
        });
        // The first load waits for a location; nothing is requested until the callback runs.
        new BDLocationUtils(context, new BDLocationUtils.OnLocationChangeListener() {
            @Override
            public void setLocation(Location location) {
                mPresenter.getBusiness(location);
            }
        });
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void setBusinessData(List<AttentionBusinessVo> list) {
        data.clear();
        data.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCancelSuccess() {
        RxToast.success("操作成功");
        // Posting here makes the subscription in init reload the list, and it also reaches any
        // other ChangeAttentionMsg subscriber.
        RxBus.getDefault().post(new ChangeAttentionMsg());
    }

    @Override
    public String getTitleStr() {
        return "企业关注";
    }

    @OnClick({R.id.select_all_tv, R.id.delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_tv:
                // If every item is already selected, all are cleared; otherwise all are selected.
                // With 3 items and 2 selected, all 3 become selected and the label turns to
                // "取消全选". An empty list counts as all selected, so the loop does nothing.
                boolean isAllSelect = checkIsAllSelect();
                for (int i = 0; i < data.size(); i++) {
                    if (isAllSelect) {
                        data.get(i).setSelect(false);
                    }else
                        data.get(i).setSelect(true);
                }
                checkIsAllSelect();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_tv:
                cancleFactory();
                break;
        }
    }

    /**
     * 全选判断
     */
    private boolean checkIsAllSelect() {
        // Starts true, so an empty list reports all selected; the loop does not stop early and
        // checks every item.
        boolean isAllSelect = true;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                isAllSelect = false;
            }
        }
        if (!isAllSelect) {
            selectAllTv.setText("全选");
        }else
            selectAllTv.setText("取消全选");
        return isAllSelect;
    }

    /**
     * 取消关注
     */
    private void cancleFactory() {
        // Joins the selected ids with commas, for example "12" and "7" give "12,7," before the
        // trailing comma is removed; with nothing selected no request is sent.
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect())
                builder.append(data.get(i).getId()+",");
        }
        if (builder.length()>0) {
            builder.replace(builder.length()-1,builder.length(),"");
            mPresenter.setCancel(builder.toString());
        }
    }
}
