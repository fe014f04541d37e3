/*
 * Shows the same paged order list as MyDistributeOrderFragment, with its own adapter and row
 * layout and row buttons to cancel or redistribute an order. Each onResume reloads from page 1,
 * and loadMore steps the page while loadingMore marks the request so setError can undo it.
 * setOrder replaces or appends rows depending on page. After a cancel succeeds the list reloads
 * and an UpdateOrderMsg of type "1" is posted on RxBus.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.MyDistributeOrderNewAdapter;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.DistributeOrderListVo;
import com.pelterio.pay.bean.DistributeOrderVo;
import com.pelterio.pay.eventmsg.UpdateOrderMsg;
import com.pelterio.pay.presenter.MyDistributeOrderFragmentPresenter;
import com.pelterio.pay.view.MyDistributeOrderFragmentView;

import java.util.ArrayList;
import java.util.List;

public class MyDistributeOrderNewFragment extends BaseFragment<MyDistributeOrderFragmentView, MyDistributeOrderFragmentPresenter> implements MyDistributeOrderFragmentView {

    @BindView(R.id.rclView)
    RecyclerView rclView;
    private MyDistributeOrderNewAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is final, so it is emptied and refilled in place and
     * never swapped.
     */
    private final List<DistributeOrderVo> data = new ArrayList<>();
    private int page = 1;
    /**
     * Set only while a loadMore request is pending, so setError knows whether page needs stepping
     * back.
     */
    private boolean loadingMore;
    private final int pageSize = 10;
    private int my;

    @Override
    protected int getLayout() {
        return R.layout.fragment_myorder;
    }

    @Override
    protected MyDistributeOrderFragmentPresenter initPresenter() {
        return new MyDistributeOrderFragmentPresenter();
    }

    @Override
    protected void init(Bundle bundle) {

        my = getArguments().getInt("type");
        if (mAdapter == null) {
            mAdapter = new MyDistributeOrderNewAdapter(R.layout.item_my_distribute_order_new, data);
            mAdapter.setMy(my);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rclView.setLayoutManager(manager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            mAdapter.setEmptyView(R.layout.layout_empty,rclView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Both buttons pass the tapped row's order id to the presenter: one asks
                        // to cancel the order, the other to redistribute it.
                        case R.id.tv_order_cancel:
                            mPresenter.cancelOrder(data.get(position).getId());
                            break;
                        case R.id.tv_order_redistribute:
                            mPresenter.reDistributeOrder(data.get(position).getId());
                            break;
                    }
                }
            });
        }

        mPresenter.getOrder(page, pageSize);
    }


    @Override
    protected void refreData() {
        page = 1;
        loadingMore = false;
        mPresenter.getOrder(page, pageSize);
    }

    @Override
    protected void loadMore() {
        page++;
        loadingMore = true;
        mPresenter.getOrder(page, pageSize);
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume, so any extra pages loaded before leaving are dropped
        // when setOrder clears the list.
        super.onResume();
        refreData();
    }

    public static BaseFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        MyDistributeOrderNewFragment fragment = new MyDistributeOrderNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setError() {
        // Rolls back only a failed loadMore, for example page 2 back to 1, so the next loadMore
        // requests the same page again.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void setOrder(DistributeOrderListVo vo) {
        loadingMore = false;
        if (page == 1) {
            data.clear();
        }
        data.addAll(vo.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCancelSuccess() {
        refreData();
        // Posted right after the reload starts; receivers read "1" from getType on the event.
        RxBus.getDefault().post(new UpdateOrderMsg().setType("1"));
    }
}
