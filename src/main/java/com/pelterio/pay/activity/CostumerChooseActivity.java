/*
 * Lists customers so the user can pick one as the current customer and save it. init asks the
 * presenter for the list, and customerChoose receives a list as the view callback. customerChoose
 * copies the list into customerList, stores it in AppConstant.CustomerChooseList, and marks the
 * row whose offline id equals the id saved in shared preferences. notifyData then builds a fresh
 * adapter. Tapping a row toggles it and unchecks the others, and the title-bar confirm saves the
 * checked id and name under AppConstant keys. refreData and loadMore move page but do not trigger
 * a request here.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.CustomerChooseApter;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.presenter.CustomerChoosePresenter;
import com.pelterio.pay.view.CustomerChooseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户选择列表
 */

public class CostumerChooseActivity extends BaseActivity<CustomerChooseView, CustomerChoosePresenter> implements CustomerChooseView {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rclView)
    RecyclerView rclView;
    private List<CustomerChooseVo> customerList = new ArrayList<>();
    private CustomerChooseApter customerChooseApter;
    private int page = 1;
    /**
     * offlinID and facCustomerName hold the currently checked row and are null while no row is
     * checked.
     */
    private String offlinID;
    private String facCustomerName;

    @Override
    public int getLayout() {
        return R.layout.activity_customer_choose;
    }

    @Override
    public CustomerChoosePresenter initPresenter() {
        return new CustomerChoosePresenter();
    }

    @Override
    public void refreData() {
        page = 1;
    }

    @Override
    public void loadMore() {
        page += 1;
    }

    @Override
    public String getTitleStr() {
        return "客户列表";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("确定");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm persists the checked customer to shared preferences. The toast shows
                // whatever was stored.
                if (offlinID == null) {
                    // Nothing is saved until a row has been tapped into the checked state during
                    // this visit. A row that is pre-checked from preferences by customerChoose
                    // does not set offlinID on its own.
                    return;
                }
                RxSPTool.putString(CostumerChooseActivity.this, AppConstant.CUSTOMER_CHOOSE_ID, offlinID);
                RxSPTool.putString(CostumerChooseActivity.this, AppConstant.CUSTOMER_CHOOSE_NAME, facCustomerName);
                RxToast.info("切换成功");
            }
        });

        mPresenter.getCusoumerList();

    }

    /**
     * Runs on every new list. It replaces the adapter and layout manager instead of updating the
     * old ones. The adapter and the click listener both work on the same customerList instance.
     */
    private void notifyData() {
        customerChooseApter = new CustomerChooseApter(R.layout.item_select_order, customerList);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        rclView.setLayoutManager(gridLayoutManager);
        rclView.setAdapter(customerChooseApter);
        rclView.setHasFixedSize(true);
        rclView.setNestedScrollingEnabled(false);
        customerChooseApter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Example: tapping an unchecked row makes isCheck true, unchecks the other rows
                // and records the row's id and name. Tapping that same row again makes isCheck
                // false and clears both values.
                boolean isCheck = !customerList.get(position).getIsSelctor();
                customerList.get(position).setIsSelctor(isCheck);

                for (int i = 0; i < customerList.size(); i++) {
                    // A row is left unchanged only when its offline id is the same reference as
                    // the tapped row's id, and the tapped row itself is always such a row.
                    if (customerList.get(position).getOfflineId() != customerList.get(i).getOfflineId()) {
                        customerList.get(i).setIsSelctor(false);
                    }
                }

                // Needs a full redraw, because the toggle can change the tapped row and any number
                // of other rows.
                customerChooseApter.notifyDataSetChanged();
                // The tapped row's id and name are recorded if the tap checked it, and cleared if
                // the tap unchecked it.
                offlinID = isCheck ? customerList.get(position).getOfflineId() : null;
                facCustomerName = isCheck ? customerList.get(position).getFacCusName() : null;
            }
        });

    }

    @Override
    public void customerChoose(List<CustomerChooseVo> customerChooses) {
        // Clears first, so each call shows only the latest list and never appends to the previous
        // one.
        customerList.clear();
        customerList.addAll(customerChooses);

        // Keeps the received list object, not the copy in customerList, in a static field on
        // AppConstant.
        AppConstant.CustomerChooseList = customerChooses;

        for (int i = 0; i < customerList.size(); i++) {
            // Recomputes every row's flag from the saved id, so stale check marks from earlier
            // data are cleared.
            if (RxSPTool.getString(this, AppConstant.CUSTOMER_CHOOSE_ID).equals(customerList.get(i).getOfflineId())) {
                customerList.get(i).setIsSelctor(true);
            } else {
                customerList.get(i).setIsSelctor(false);
            }
        }
        notifyData();
    }

}
