/*
 * Recharge screen: init reads the factory name, the offline id and a numeric factory id from the
 * extras. A FactoryVo bus event can replace that factory later. The confirm button checks that an
 * amount was entered and that the factory id is not "-1", then hands the payment to MyUtil.
 * setBalanceInfo switches between the account panel and the no-account panel.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.FactoryBalanceVo;
import com.pelterio.pay.bean.FactoryVo;
import com.pelterio.pay.presenter.ChargeActivityPresenter;
import com.pelterio.pay.util.EditTextJudgeNumberWatcher;
import com.pelterio.pay.view.ChargeActivityView;

public class ChargeActivity extends BaseActivity<ChargeActivityView, ChargeActivityPresenter> implements ChargeActivityView {
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_noaccount)
    LinearLayout ll_noaccount;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    private String factory_name;
    private String offline_id;
    private String factory_id;

    @Override
    public ChargeActivityPresenter initPresenter() {
        return new ChargeActivityPresenter();
    }

    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getTitleStr() {
        return "充值";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        factory_name = getIntent().getExtras().getString("factory_name");
        offline_id = getIntent().getExtras().getString("offline_id");
        // getInt returns 0 for a missing extra, so the id becomes "0" and not "-1". Only a caller
        // that passes -1 triggers the choose-factory message.
        factory_id = getIntent().getExtras().getInt("factory_id") + "";
        tvFactoryName.setText(factory_name);
        // The subscription is not sticky, so only FactoryVo events posted after init arrive. Each
        // one replaces both the factory id and the displayed name.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<FactoryVo>() {
            @Override
            public void onEvent(FactoryVo factoryVo) {
                factory_id = factoryVo.getId();
                tvFactoryName.setText(factoryVo.getFacName());
            }
        });
        et_money.addTextChangedListener(new EditTextJudgeNumberWatcher(et_money));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_charge;
    }


    @OnClick({R.id.tv_sure, R.id.ll_fac})
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the factory row is bound but does nothing here.
            case R.id.ll_fac:
                break;

            case R.id.tv_sure:
                String money = et_money.getText().toString().trim();
                // Blank input is rejected here. This step does not check the amount's format.
                if (RxDataTool.isEmpty(money)) {
                    RxToast.info("请输入充值金额");
                    return;
                }
                // The amount is checked before the factory, so with both missing only the amount
                // message shows.
                if (factory_id.equals("-1")) {
                    RxToast.info("请选择厂区");
                    return;
                }
                // The callback passed is an empty lambda, so this screen takes no action when it
                // is invoked.
                MyUtil.INSTANCE.pay(getSupportFragmentManager(), factory_id, money, offline_id, () -> {});

                break;
        }
    }

    /**
     * Does nothing but delegate to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setBalanceInfo(FactoryBalanceVo balanceInfo) {
        // A status of 0 shows the no-account panel. Any other value shows the balance with a ¥
        // prefix, so a balance of 12.5 displays as ¥12.5.
        if (balanceInfo.getStatus() == 0) {
            ll_account.setVisibility(View.GONE);
            ll_noaccount.setVisibility(View.VISIBLE);
        } else {
            ll_account.setVisibility(View.VISIBLE);
            ll_noaccount.setVisibility(View.GONE);
            tv_balance.setText("¥" + balanceInfo.getBalance());
        }
    }



}
