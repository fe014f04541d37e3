/*
 * A screen built on BaseActivity that supplies only its presenter, layout resource and a fixed
 * title string.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;

import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.presenter.VerifyIDCardActivityPresenter;
import com.pelterio.pay.view.VerifyIDCardActivityView;

public class VerifyIDCardActivity extends BaseActivity<VerifyIDCardActivityView, VerifyIDCardActivityPresenter> implements VerifyIDCardActivityView {

    @Override
    public VerifyIDCardActivityPresenter initPresenter() {
        return new VerifyIDCardActivityPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_verify_id;
    }

    @Override
    public String getTitleStr() {
        return "实名认证";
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
}
