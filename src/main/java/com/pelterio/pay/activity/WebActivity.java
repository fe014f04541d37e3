/*
 * Shows a web page in a ProgressWebview with no presenter. Init reads the "title" and "url"
 * extras, writes the title into title_tv and loads the URL. The webview id comes from the
 * library's R class, while the layout comes from the app's own R.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.vondear.rxfeature.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.widget.ProgressWebview;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    ProgressWebview webview;
    private String titleStr="";
    private String url;

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are read from this bundle, so the intent must carry extras.
        Bundle bundle = this.getIntent().getExtras();
        titleStr = bundle.getString("title");
        title_tv.setText(titleStr);
        url = bundle.getString("url");
        webview.loadUrl(url);
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public int getLayout() {
        return com.pelterio.pay.R.layout.layout_webview;
    }

    @Override
    public String getTitleStr() {
        // Fixed title; init writes the "title" extra into title_tv.
        return "网页";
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
