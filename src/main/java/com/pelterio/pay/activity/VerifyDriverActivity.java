/*
 * A screen built on BaseActivity that supplies only its presenter, layout resource and a fixed
 * title string.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;

import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.presenter.VerifyDriverActivityPresenter;
import com.pelterio.pay.view.VerifyDriverActivityView;

public class VerifyDriverActivity extends BaseActivity<VerifyDriverActivityView, VerifyDriverActivityPresenter> implements VerifyDriverActivityView {
    @Override
    public VerifyDriverActivityPresenter initPresenter() {
        return new VerifyDriverActivityPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_verify_driver;
    }

    @Override
    public String getTitleStr() {
        return "驾驶认证";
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
