/*
 * Lists distribution orders in a RecyclerView, 10 per request, with an empty-state view when there
 * are none. init passes the type argument to the adapter and loads page 1. refreData and loadMore
 * reset or advance page, and loadingMore records which one is pending so setError can undo a
 * failed page step. setOrder replaces the rows on page 1 and appends otherwise, and a successful
 * cancel reloads from page 1.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.MyDistributeOrderAdapter;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.DistributeOrderListVo;
import com.pelterio.pay.bean.DistributeOrderVo;
import com.pelterio.pay.presenter.MyDistributeOrderFragmentPresenter;
import com.pelterio.pay.view.MyDistributeOrderFragmentView;
import com.pelterio.pay.widget.DistributeOrderSuccessDialog;

import java.util.ArrayList;
import java.util.List;

public class MyDistributeOrderFragment extends BaseFragment<MyDistributeOrderFragmentView, MyDistributeOrderFragmentPresenter> implements MyDistributeOrderFragmentView {

    @BindView(R.id.rclView)
    RecyclerView rclView;
    private MyDistributeOrderAdapter mAdapter;
    private List<DistributeOrderVo> data = new ArrayList<>();
    private int page = 1;
    /**
     * True only while a loadMore request is pending; setOrder, setError and refreData all clear
     * it.
     */
    private boolean loadingMore;
    private int pageSize = 10;
    private int my;
    private String orderFactoryId = "";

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
            mAdapter = new MyDistributeOrderAdapter(R.layout.item_my_distribute_order, data);
            // The type argument goes to the adapter, which uses it when drawing rows.
            mAdapter.setMy(my);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rclView.setLayoutManager(manager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            // Shows layout_empty in the list whenever data has no rows.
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
                        // The row buttons act on the order at the tapped position. Cancel sends
                        // its id to the presenter, and the phone icon opens
                        // DistributeOrderSuccessDialog for that id.
                        case R.id.tv_cancelOrderNew:
                            mPresenter.cancelOrder(data.get(position).getId());
                            break;
                        case R.id.iv_callPhone:
                            DistributeOrderSuccessDialog dialog = new DistributeOrderSuccessDialog(getContext(), data.get(position).getId());
                            dialog.show();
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

    public static BaseFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        MyDistributeOrderFragment fragment = new MyDistributeOrderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setError() {
        // Only a failed loadMore is rolled back. If page 3 fails, page returns to 2 so the next
        // loadMore asks for 3 again; a failed refresh leaves page at 1.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void setOrder(DistributeOrderListVo vo) {
        loadingMore = false;
        // Page 1 replaces earlier rows, so the reload after a cancel shows the list fresh rather
        // than appended.
        if (page == 1) {
            data.clear();
        }
        data.addAll(vo.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCancelSuccess() {
        refreData();
    }
}
