/*
 * Shows, in a progress web view, the page whose address ServiceManager gives, loading it during
 * init. The screen has no presenter and an empty title, and its refresh and paging hooks do
 * nothing.
 */
package com.pelterio.pay.activity;

import android.ccb.llbt.sdklibrary.R;
import android.os.Bundle;

import butterknife.BindView;

import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.widget.ProgressWebview;

public class BossWebActivity extends BaseActivity {
    /**
     * The view id comes from the sdklibrary R imported above, while the layout comes from
     * com.pelterio.pay.R.
     */
    @BindView(R.id.webView)
    ProgressWebview webview;
    private String url;
    @Override
    public void refreData() {

    }

    @Override
    public void loadMore() {

    }


    @Override
    public void init(Bundle savedInstanceState) {
        // The web view must already be bound when init runs, or this call throws a
        // NullPointerException.
        webview.loadUrl(ServiceManager.INSTANCE.getBossUrl());
    }

    @Override
    public BasePresenterImpl initPresenter() {
        // No presenter is created, so nothing here may use one.
        return null;
    }

    @Override
    public String getTitleStr() {
        return "";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public int getLayout() {
        return com.pelterio.pay.R.layout.activity_boss_web;
    }
}
