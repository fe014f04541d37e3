/*
 * Shows the user's per-factory balances and membership binding quota. init sets up a transparent
 * status bar, wires the balance list and its per-row actions, subscribes to balance-change events
 * and asks the presenter for balance and detail data. Results come back through setMoneyInfo,
 * which fills the three money figures, and setBalance, which refills the shared balanceData list,
 * flags usable entries by membership level and updates the membership row. Row actions open
 * charge, payment detail or voucher screens using fields of the tapped entry.
 */
package com.pelterio.pay.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxBarTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.MyBalanceAdapter;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.BalanceVo;
import com.pelterio.pay.bean.MoneyInfoVo;
import com.pelterio.pay.eventmsg.ChangeBalanceMsg;
import com.pelterio.pay.presenter.MyBalanceActivityPresenter;
import com.pelterio.pay.view.MyBalanceActivityView;
import com.pelterio.pay.widget.VoucherDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseActivity<MyBalanceActivityView, MyBalanceActivityPresenter> implements MyBalanceActivityView {

    @BindView(R.id.tv_money_totalMine)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_money_use)
    TextView tvMoneyUse;
    @BindView(R.id.tv_money_nouse)
    TextView tvMoneyNouse;
    @BindView(R.id.rclView)
    RecyclerView rclView;
    /**
     * Unlike the annotated fields, this and the three TextViews below are looked up with
     * findViewById inside init, so they stay null until init runs.
     */
    RelativeLayout rlCanBind;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    private MyBalanceAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter at construction, so setBalance refills it in
     * place and then notifies the adapter instead of building a new list.
     */
    private final List<BalanceVo> balanceData = new ArrayList<>();
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    TextView tvVipTag;
    TextView tvCanUp;
    TextView tvCanBindUser;
    private Dialog dialog;
    private View dialogView;


    @Override
    public MyBalanceActivityPresenter initPresenter() {
        return new MyBalanceActivityPresenter();
    }

    @Override
    public void init(Bundle b) {
        // On API 21 and above the layout extends under the status bar, which is made transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        rlCanBind = findViewById(R.id.rl_canbind_user);
        tvVipTag = findViewById(R.id.tv_vip_tag);
        tvCanUp = findViewById(R.id.tv_can_up);
        tvCanBindUser = findViewById(R.id.tv_can_bind_user);

        // Both the binding-quota row and the upgrade text open OpenVipActivity.
        rlCanBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxActivityTool.skipActivity(context, OpenVipActivity.class);
            }
        });
        tvCanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxActivityTool.skipActivity(context, OpenVipActivity.class);
            }
        });


        // Pads the top bar by the status bar height so its content stays below the transparent bar
        // set above.
        ll_top.setPadding(0, RxBarTool.getStatusBarHeight(this), 0, 0);
        tvDetail.setVisibility(View.GONE);
        // Pull-to-refresh and load-more are both off, which is why refreData and loadMore do
        // nothing; data reloads only through the calls at the end of init or a ChangeBalanceMsg.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The adapter and its click handling are built only once, even if init runs again.
        if (mAdapter == null) {
            mAdapter = new MyBalanceAdapter(R.layout.item_balance, balanceData);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rclView.setLayoutManager(manager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_charge:
                            // Entries with factory id 421 skip the network check and open
                            // CunLiangActivity with only the offline id; every other entry records
                            // a "Recharge" analytics event first.
                            if(balanceData.get(position).getFactoryId() == 421) {
                                Bundle b = new Bundle();
                                b.putString("offline_id", "" + balanceData.get(position).getOfflineId());
                                RxActivityTool.skipActivity(context, CunLiangActivity.class, b);
                            } else {
                                MobclickAgent.onEvent(MyBalanceActivity.this, "Recharge");
                                // Charging goes ahead only when getPingFactory is "1"; otherwise a
                                // toast says the factory network is unavailable and asks the user
                                // to retry later. The offline id is passed as a string built with
                                // "" + value.
                                if (balanceData.get(position).getPingFactory().equals("1")) {
                                    Bundle b = new Bundle();
                                    b.putString("factory_name", balanceData.get(position).getFacName());
                                    b.putInt("factory_id", balanceData.get(position).getFactoryId());
                                    b.putString("offline_id", "" + balanceData.get(position).getOfflineId());
                                    RxActivityTool.skipActivity(MyBalanceActivity.this, ChargeActivity.class, b);
                                } else {
                                    RxToast.info("厂区网络异常,请稍后重试");
                                }
                            }
                            break;
                        case R.id.tv_pay:
                            // Payment detail uses the same "1" check and passes the factory id as
                            // an int under "facId", with the offline id and sale version as
                            // strings.
                            if (balanceData.get(position).getPingFactory().equals("1")) {
                                Bundle b = new Bundle();
                                b.putInt("facId", balanceData.get(position).getFactoryId());
                                b.putString("offline_id","" + balanceData.get(position).getOfflineId());
                                b.putString("newSaleVersion","" + balanceData.get(position).getNewSaleVersion());
                                RxActivityTool.skipActivity(context, BalanceInfoActivity.class, b);
                            } else {
                                RxToast.info("厂区网络异常,请稍后重试");
                            }
                            break;
                        case R.id.voucherTv:
                            // Opens a voucher dialog for the tapped entry's address.
                            VoucherDialog voucherDialog = new VoucherDialog(MyBalanceActivity.this.context,balanceData.get(position).getAddress());
                            voucherDialog.show();
                            break;
                    }
                }
            });
        }
        // Any ChangeBalanceMsg posted on the default bus re-requests both the totals and the
        // per-factory list, the same two calls made just below for the first load.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<ChangeBalanceMsg>() {
            @Override
            public void onEvent(ChangeBalanceMsg rxBus) {
                mPresenter.getBalance();
                mPresenter.getBalanceDetail();
            }
        });
        mPresenter.getBalance();
        mPresenter.getBalanceDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mybalance;
    }

    @Override
    public String getTitleStr() {
        return null;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    /**
     * iv_back comes from the rxui library's resources rather than this app's R. The detail button
     * opens BalanceInfoActivity with no extras, unlike the per-row pay action, and init hides it.
     */
    @OnClick({com.vondear.rxui.R.id.iv_back, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.vondear.rxui.R.id.iv_back:
                onBackIv();
                break;
            case R.id.tv_detail:
                RxActivityTool.skipActivity(this, BalanceInfoActivity.class);
                break;
        }
    }

    @Override
    public void setMoneyInfo(MoneyInfoVo moneyInfoVo) {
        // The total is shown as returned; the available and frozen amounts get the "元" (yuan)
        // suffix.
        if (tvMoneyTotal != null && tvMoneyUse != null && tvMoneyNouse != null) {
            tvMoneyTotal.setText(moneyInfoVo.getBalance());
            tvMoneyUse.setText(moneyInfoVo.getAvailable() + "元");
            tvMoneyNouse.setText(moneyInfoVo.getFrozenFunds() + "元");
        }
        // A balance string of exactly "-168" masks all three figures with "***", overwriting what
        // was just set.
        if (moneyInfoVo.getBalance().equals("-168")) {
            tvMoneyTotal.setText("***");
            tvMoneyUse.setText("***");
            tvMoneyNouse.setText("***");
        }
    }

    @Override
    public void setBalance(List<BalanceVo> balanceVoList) {
        // The list contents are replaced before the guards below, so if USER_VO or context is null
        // the new entries are stored but neither flagged usable nor redrawn.
        balanceData.clear();
        balanceData.addAll(balanceVoList);

        if (AppConstant.USER_VO == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Levels 0 and 4 make every entry usable. Other levels flag only the first
        // min(bindingCustomer, size) entries; for example, a limit of 3 with 5 entries flags
        // indexes 0 to 2 and leaves 3 and 4 untouched.
        if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 4 || AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0) {
            for (int i = 0; i < balanceData.size(); i++) {
                balanceData.get(i).setCanUse(true);
            }
        } else {
            int canBind = Math.min(AppConstant.USER_VO.getMemberLevel().getBindingCustomer(), balanceVoList.size());
            for (int i = 0; i < canBind; i++) {
                balanceData.get(i).setCanUse(true);
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }


        // Level 0 hides the quota row entirely; every other level shows it.
        if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0) {
            rlCanBind.setVisibility(View.GONE);
        } else {
            rlCanBind.setVisibility(View.VISIBLE);
            // count is the smaller of the chosen-customer list size and the level's binding limit,
            // so 5 chosen with a limit of 3 shows "3/3", and 2 chosen shows "2/3".
            String count = "";
//            校准绑定客户
            if (AppConstant.CustomerChooseList.size() > AppConstant.USER_VO.getMemberLevel().getBindingCustomer()) {
                count += AppConstant.USER_VO.getMemberLevel().getBindingCustomer();
            } else {
                count += AppConstant.CustomerChooseList.size();
            }
            // Levels 1 to 3 differ only in the tag text (ordinary, silver, gold). Level 4
            // (diamond) hides the upgrade link and shows only the bound count with no limit. Any
            // other id leaves the tag and quota text unchanged.
            switch (AppConstant.USER_VO.getMemberLevel().getConfigInfoId()) {
                case 1:
                    tvVipTag.setText("普通会员  ·  ");
                    tvCanBindUser.setText("可绑定客户" + count + "/" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer());
                    break;
                case 2:
                    tvVipTag.setText("银矿会员  ·  ");
                    tvCanBindUser.setText("可绑定客户" + count + "/" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer());
                    break;
                case 3:
                    tvVipTag.setText("金矿会员  ·  ");
                    tvCanBindUser.setText("可绑定客户" + count + "/" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer());
                    break;
                case 4:
                    tvVipTag.setText("钻石会员  ·  ");
                    tvCanUp.setVisibility(View.GONE);
                    tvCanBindUser.setText("已绑定客户" + AppConstant.CustomerChooseList.size());
                    break;
            }
        }

    }

    /**
     * Builds a full-screen upgrade dialog on the first call and reuses it afterwards; close
     * dismisses it, and the continue button opens OpenVipActivity.
     */
    private void showVipUpDia() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.fullscreen_dialog);
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false);

            ImageView ivClose = dialogView.findViewById(R.id.ivPopClose);
            Button btnGoon = dialogView.findViewById(R.id.btnGoon);

            dialog.setContentView(dialogView);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            lp.width = -1;
            lp.height = -1;
            dialog.getWindow().setAttributes(lp);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxActivityTool.skipActivity(context, OpenVipActivity.class);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }

        } else {
            // Later calls just show the cached dialog again; its layout and listeners were set
            // once.
            dialog.show();
        }

    }
}
