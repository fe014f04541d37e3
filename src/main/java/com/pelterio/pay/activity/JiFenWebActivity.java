/*
 * Full-screen web page hosted by AgentWeb inside webLv, with its own header title and close
 * button. init reads the "url" extra and loads it straight away. A JavaScript object named "app"
 * lets the page close the activity. When a page finishes loading, its title replaces the header
 * text if the title is short enough. The back icon steps back through AgentWeb, the close icon
 * finishes the activity, and pause, resume and destroy are forwarded to AgentWeb. No presenter is
 * used.
 */
package com.pelterio.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BasePresenterImpl;
import com.pelterio.pay.widget.ProgressWebview;

public class JiFenWebActivity extends BaseActivity {
    @BindView(com.vondear.rxfeature.R.id.webview)
    ProgressWebview webview;
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.webLv)
    LinearLayout webLv;
    private String titleStr = "";
    private String url;
    private AgentWeb mAgentWeb;


    @Override
    public int getLayout() {
        return R.layout.layout_webview_jifen;
    }

    @Override
    public BasePresenterImpl initPresenter() {
        return null;
    }

    @Override
    public void refreData() {
    }

    @Override
    public void loadMore() {
    }

    @Override
    public String getTitleStr() {
        return "";
    }

    @Override
    public void initEventAndData() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Expects extras that contain a "url" entry. url must be set before setWeb, because setWeb
        // loads it immediately.
        url = getIntent().getExtras().getString("url");
        setWeb();
    }

    private void setWeb() {

        // -1 is MATCH_PARENT, so the web view fills webLv in both width and height.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(webLv, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .addJavascriptInterface("app", new MyJs())
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        String title2 = view.getTitle();
                        // Example: a 12-character title is shown. An empty title, or one of 20 or
                        // more characters, leaves the header unchanged.
                        if (!TextUtils.isEmpty(title2) && title2.length() < 20) {
                            titleTv.setText(title2);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onBackIv() {
        // Steps back through AgentWeb instead of closing the screen. Only closeIv calls finish.
        mAgentWeb.back();
    }

    @OnClick(R.id.closeIv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before the activity's own onPause and resumed before its onResume.
        // mAgentWeb is assigned in init, so these handlers assume init has already run.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    private class MyJs {
        @JavascriptInterface
        public void finishActivity() {
            finish();
        }
    }
}
