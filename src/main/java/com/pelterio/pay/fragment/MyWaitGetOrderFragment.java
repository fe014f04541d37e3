/*
 * Shows a paged list of distributed orders in a RecyclerView and lets each row cancel or transfer
 * its order. init builds the adapter over the shared data list, subscribes to sticky factory
 * events and requests the first page. refreData and loadMore move the page counter and ask the
 * presenter again. The presenter answers through setOrder, which replaces the list on page 1 and
 * appends otherwise. After a dealOrder request it answers through setCancelSuccess or setError. A
 * successful action reloads page 1 and posts an UpdateOrderMsg.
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
import com.pelterio.pay.adapter.MyWaitGetOrderAdapter;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.DistributeOrderListVo;
import com.pelterio.pay.bean.DistributeOrderVo;
import com.pelterio.pay.bean.OrderFactoryBean;
import com.pelterio.pay.eventmsg.UpdateOrderMsg;
import com.pelterio.pay.presenter.MyDistributeOrderFragmentPresenter;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.view.MyDistributeOrderFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc:订单里面未完成的
 */
public class MyWaitGetOrderFragment extends BaseFragment<MyDistributeOrderFragmentView, MyDistributeOrderFragmentPresenter>
        implements MyDistributeOrderFragmentView {

    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so click positions index straight into it.
     */
    private final List<DistributeOrderVo> data = new ArrayList<>();
    private MyWaitGetOrderAdapter mAdapter;
    /**
     * Holds the "type" argument, which is handed to the adapter through setMy.
     */
    private int my;
    /**
     * Page counter that starts at 1; only page 1 makes setOrder clear the list.
     */
    private int page = 1;
    private final int pageSize = 10;
    @BindView(R.id.rcl_view)
    RecyclerView rclView;
    //粘性事件中收到的工厂id

    private String orderFactoryId;

    @Override
    protected MyDistributeOrderFragmentPresenter initPresenter() {
        return new MyDistributeOrderFragmentPresenter();
    }

    @Override
    protected void init(Bundle bundle) {
        // Arguments come from newInstance; Bundle.getInt gives 0 if "type" is absent.
        my = getArguments().getInt("type");
        // The adapter and its listeners are built only once per fragment instance.
        if (mAdapter == null) {

            mAdapter = new MyWaitGetOrderAdapter(R.layout.item_my_waitget_order, data);
            mAdapter.setMy(my);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rclView.setLayoutManager(manager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            mAdapter.setEmptyView(R.layout.layout_empty, rclView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_order_cancel://取消派单
                            showLoading();
                            // dealOrder is sent only when MyUtilJava.isFastClick() returns true,
                            // while showLoading runs in either case; "-1" is sent for cancel and
                            // "1" for transfer.
                            if (MyUtilJava.isFastClick()) {
                                mPresenter.dealOrder(data.get(position).getId(), "-1");
                            }
                            break;
                        case R.id.tv_order_redistribute://转单
                            showLoading();
                            if (MyUtilJava.isFastClick()) {
                                mPresenter.dealOrder(data.get(position).getId(), "1");
                            }
                            break;
                    }
                }
            });
        }


        // Sticky subscription, so a factory event posted before this fragment subscribed is still
        // delivered and its id is kept in orderFactoryId.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<OrderFactoryBean>() {
            @Override
            public void onEvent(OrderFactoryBean o) {
                orderFactoryId = o.getFactory_id();
            }
        });

        // onResume also calls refreData, so page 1 can be requested twice on first show; because
        // setOrder clears on page 1, the second answer replaces the rows instead of duplicating
        // them.
        mPresenter.getWaitGetOrder(page,pageSize);
    }

    @Override
    protected void refreData() {
        page = 1;
        mPresenter.getWaitGetOrder(page,pageSize);
    }

    @Override
    protected void loadMore() {
        // Example: after refreData the page is 1, and two loadMore calls then request pages 2 and
        // 3 with pageSize 10, each appended in order.
        page ++;
        mPresenter.getWaitGetOrder(page,pageSize);
    }

    @Override
    protected int getLayout() {

        return R.layout.fragment_myorder;
    }

    public static BaseFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        BaseFragment fragment = new MyWaitGetOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so the list picks up changes made
        // elsewhere.
        refreData();
    }




    @Override
    public void setOrder(DistributeOrderListVo vo) {
       // Page 1 is a fresh load, so the old rows are dropped first; later pages only append.
       if(page == 1){
           data.clear();
       }
       data.addAll(vo.getRecords());
       mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCancelSuccess() {
        hideLoading();
        refreData();
        // The type "1" message tells other RxBus subscribers that an order changed.
        RxBus.getDefault().post(new UpdateOrderMsg().setType("1"));
    }

    @Override
    public void setError() {
        hideLoading();
    }


}
