/*
 * Shows the supported banks as a paged list. The presenter is asked for a page number, and
 * setBankData is its callback. A single page counter decides whether results replace the list or
 * extend it. refreData and loadMore move that counter before each request.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelterio.pay.R;
import com.pelterio.pay.adapter.SupportBankAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.SupportBankBean;
import com.pelterio.pay.presenter.SupportBankActivityPresenter;
import com.pelterio.pay.view.SupportBankActivityView;

import java.util.ArrayList;
import java.util.List;

public class SupportBankActivity extends BaseActivity<SupportBankActivityView, SupportBankActivityPresenter>
        implements SupportBankActivityView {

    @BindView(R.id.rv_bank)
    RecyclerView rv_bank;
    private SupportBankAdapter mAdapter;
    /**
     * Shared with the adapter, which is built on this same list; it is changed in place, followed
     * by notifyDataSetChanged.
     */
    private List<SupportBankBean.DataBean> banks = new ArrayList<>();

    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_support_bank;
    }

    @Override
    public SupportBankActivityPresenter initPresenter() {
        return new SupportBankActivityPresenter();
    }

    @Override
    public String getTitleStr() {
        return "支持银行卡";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter and layout manager are set up only once, even if init runs again.
        if (mAdapter == null) {
            mAdapter = new SupportBankAdapter(R.layout.item_support_bank, banks);
            rv_bank.setLayoutManager(new LinearLayoutManager(this));
            rv_bank.setAdapter(mAdapter);
        }
        // The page is sent as a string; the first request is always page 1.
        mPresenter.getData("" + page);
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void refreData() {
        page=1;
        mPresenter.getData("" + page);
    }

    @Override
    public void loadMore() {
        // The counter goes up before the request, e.g. from 1 to 2, so the reply for page 2 is
        // appended.
        page++;
        mPresenter.getData("" + page);
    }


    @Override
    public void setBankData(SupportBankBean banksData) {
        // Page 1 replaces the list and later pages append, e.g. after refreData resets page to 1
        // the old rows are cleared first.
        if (page == 1) banks.clear();
        banks.addAll(banksData.getData());
        mAdapter.notifyDataSetChanged();
    }
}
