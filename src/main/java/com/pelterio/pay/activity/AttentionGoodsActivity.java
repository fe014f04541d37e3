/*
 * Shows the user's followed stone listings, with an edit mode for selecting entries and
 * unfollowing them in one request. init wires the header edit button, the adapter and item taps,
 * then waits for a location fix before asking the presenter for the list. The list comes back
 * through setGoodsData, which refills the data list that the adapter renders. After a successful
 * unfollow, setCancelSuccess posts a ChangeAttentionMsg that this activity's own subscription
 * turns into a fresh location lookup and reload. Outside edit mode, a tap opens
 * StoneDetailActivity unless the item is marked as no longer on sale.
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

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.AttentionGoodsAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.AttentionGoodsVo;
import com.pelterio.pay.eventmsg.ChangeAttentionMsg;
import com.pelterio.pay.presenter.AttentionGoodsActivityPresenter;
import com.pelterio.pay.util.BDLocationUtils;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.view.AttentionGoodsActivityView;

import java.util.ArrayList;
import java.util.List;

/**
 * 料石关注
 */

public class AttentionGoodsActivity extends BaseActivity<AttentionGoodsActivityView, AttentionGoodsActivityPresenter> implements AttentionGoodsActivityView {
    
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
    
    private AttentionGoodsAdapter mAdapter;
    /**
     * Final because the adapter keeps this exact list; it is only ever cleared and refilled.
     */
    private final List<AttentionGoodsVo> data = new ArrayList<>();

    @Override
    public int getLayout() {
        // This screen uses the same layout as the business list, so both activities bind the same
        // view ids.
        return R.layout.activity_attention_business;
    }

    @Override
    public AttentionGoodsActivityPresenter initPresenter() {
        return new AttentionGoodsActivityPresenter();
    }

    @Override
    public void initEventAndData() {

    }

    /**
     * When set, item taps toggle selection instead of opening the detail screen.
     */
    private boolean isEdit;

    @Override
    public void init(Bundle savedInstanceState) {
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("编辑");
        // Toggling edit mode changes the button label, the adapter's edit flag and the bottom bar
        // together.
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    right_tv.setText("编辑");
                } else {
                    right_tv.setText("取消");
                }
                isEdit = !isEdit;
                if (mAdapter != null) mAdapter.setIsEdit(isEdit);
                // The bar flips from whether it is shown now, not from isEdit, so the two match
                // only while the bar starts hidden.
                if (bottomLayout.isShown()) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Refresh and load-more are disabled because the full list is fetched at once.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        if (mAdapter == null) {
            mAdapter = new AttentionGoodsAdapter(R.layout.item_attention_goods, data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rclView.setLayoutManager(linearLayoutManager);
            rclView.setAdapter(mAdapter);
            mAdapter.setEmptyView(R.layout.layout_empty, rclView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // In edit mode the tapped item's flag flips and the select-all label is
                    // updated before redrawing.
                    if (isEdit) {
                        boolean isSelect = data.get(position).isSelect();
                        isSelect = !isSelect;
                        data.get(position).setSelect(isSelect);
                        checkIsAllSelect();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A sellStatus of "0" blocks navigation with a toast; null or any other
                        // value opens the detail page.
                        if (data.get(position).getSellStatus() != null && data.get(position).getSellStatus().equals("0")) {
                            RxToast.info("该料类已失效");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Both "stoneId" and "isEnter" carry the item's id, and "facStoneVo"
                        // carries the whole item serialized to JSON.
                        bundle.putInt("stoneId", data.get(position).getId());
                        bundle.putInt("isEnter", data.get(position).getId());
                        bundle.putString("facStoneVo", GsonBinder.toJsonStr(data.get(position)));
                        RxActivityTool.skipActivity(AttentionGoodsActivity.this, StoneDetailActivity.class, bundle);
                    }
                }
            });


        }

        // Each ChangeAttentionMsg, including the one posted after an unfollow here, reloads the
        // list once a new location arrives.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<ChangeAttentionMsg>() {
            @Override
            public void onEvent(ChangeAttentionMsg msg) {
                new BDLocationUtils(context, new BDLocationUtils.OnLocationChangeListener() {
                    @Override
                    public void setLocation(Location location) {
                        mPresenter.getGoods(location);
                    }
                });
            }
        });
        // The first load waits for the location callback.
        new BDLocationUtils(context, new BDLocationUtils.OnLocationChangeListener() {
            @Override
            public void setLocation(Location location) {
                mPresenter.getGoods(location);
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
    public void setGoodsData(List<AttentionGoodsVo> list) {
        // Replacing the contents in place keeps the adapter pointed at the same list.
        data.clear();
        data.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCancelSuccess() {
        RxToast.success("操作成功");
        // This post triggers the reload subscribed in init, as well as any other listeners for
        // this message.
        RxBus.getDefault().post(new ChangeAttentionMsg());
    }

    @Override
    public String getTitleStr() {
        return "料类关注";
    }

    @OnClick({R.id.select_all_tv, R.id.delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_tv:
                // Selects every item unless all are already selected, in which case all are
                // cleared; an empty list counts as all selected and nothing changes.
                boolean isAllSelect = checkIsAllSelect();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelect(!isAllSelect);
                }
                // Called again so the label matches the new state, for example switching from "全选"
                // to "取消全选" after selecting everything.
                checkIsAllSelect();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.delete_tv:
                cancleGoods();
                break;
            default:
                break;
        }
    }

    /**
     * 全选判断
     */
    private boolean checkIsAllSelect() {
        // Starts true, so an empty list counts as fully selected; the loop checks every item.
        boolean isAllSelect = true;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                isAllSelect = false;
            }
        }
        if (!isAllSelect) {
            selectAllTv.setText("全选");
        } else
            selectAllTv.setText("取消全选");
        return isAllSelect;
    }

    /**
     * 取消关注
     */
    private void cancleGoods() {
        // A comma goes before each id after the first, so selected ids 4 and 9 give "4,9"; if
        // nothing is selected, no request is made.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                if (builder.length() > 0) builder.append(",");
                builder.append(data.get(i).getId());
            }
        }
        if (builder.length() > 0) {
            mPresenter.setCancel(builder.toString());
        }
    }
}
