/*
 * Draws spending statistics as a chart in a WebView that loads a local echarts.html page. init
 * reads the chart type and a dash-separated time, then asks the presenter for data. The presenter
 * answers through setStoneData, setCarData or setFactoryData. Each turns the rows into name/value
 * pairs, serializes them to JSON and passes them to reSetWebData. reSetWebData waits for the page
 * to finish loading the first time, then calls the page's setRecords function. An empty result
 * hides the WebView and shows a no-data image.
 */
package com.pelterio.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.StatisticCarVo;
import com.pelterio.pay.bean.StatisticFactoryVo;
import com.pelterio.pay.bean.StatisticStoneVo;
import com.pelterio.pay.eventmsg.UpdateStatisticPrice;
import com.pelterio.pay.presenter.ProcessWebviewFragmentPresenter;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.view.ProcessWebviewFragmentView;
import com.pelterio.pay.widget.ProgressWebview;

import java.util.ArrayList;
import java.util.List;

public class ProcessWebviewFragment extends BaseFragment<ProcessWebviewFragmentView, ProcessWebviewFragmentPresenter>
        implements ProcessWebviewFragmentView {
    @BindView(com.vondear.rxfeature.R.id.webview)
    ProgressWebview webview;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    private String type;
    private String time;
    /**
     * Latest serialized chart data; it is read when the page-finish callback fires, so the newest
     * data stored before then is the one drawn.
     */
    private String webData = "";

    /**
     * Stays false until the first onPageFinish and decides whether reSetWebData must wait for the
     * page or can push data right away.
     */
    boolean isWebLoad = false;

    @Override
    protected ProcessWebviewFragmentPresenter initPresenter() {
        return new ProcessWebviewFragmentPresenter();
    }

    @Override
    protected void init(Bundle bundle) {
        type = getArguments().getString("type");
        time = getArguments().getString("time");
        // type is compared with equals, so a missing "type" argument throws NullPointerException;
        // a value other than "1", "2" or "3" loads no page but still requests data.
        if (type.equals("1")) {
            webview.loadUrl("file:///android_asset/echarts.html");

        } else if (type.equals("2")) {
            webview.loadUrl("file:///android_asset/echarts.html");

        } else if (type.equals("3")) {
            webview.loadUrl("file:///android_asset/echarts.html");

        }
        // time must split on "-" into at least three parts, which become the first three
        // arguments; with fewer parts, index [2] throws ArrayIndexOutOfBoundsException, and any
        // extra parts are ignored.
        mPresenter.getSpendData(time.split("-")[0], time.split("-")[1], time.split("-")[2], type);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_webview;
    }

    public static BaseFragment newInstance(String type, String time) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("time", time);
        BaseFragment fragment = new ProcessWebviewFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setStoneData(StatisticStoneVo vo) {
        // An empty list returns before webData changes, so the previous JSON stays stored and no
        // price event is posted.
        if (vo.getData().size() == 0) {
            webview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
            return;
        } else {
            webview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        }
        List<WebData> list = new ArrayList<>();
        for (StatisticStoneVo.DataBean bean : vo.getData()) {
            WebData data = new WebData();
            data.setName(bean.getStone_name());
            // The money value is stored as text through string concatenation.
            data.setValue(bean.getMoney() + "");
            list.add(data);
        }
        webData = GsonBinder.toJsonStr(list);
        reSetWebData();

        // Sticky post, so a subscriber that registers later still gets the total; only stone data
        // posts it.
        RxBus.getDefault().postSticky(new UpdateStatisticPrice(vo.getTotal()));
    }

    private void reSetWebData() {
        if (!isWebLoad) {
            // Before the first load finishes, the page is reloaded and the data is pushed from the
            // page-finish callback.
            webview.reload();
            webview.setOnWebViewListener(new ProgressWebview.onWebViewListener() {
                @Override
                public void onPageFinish(WebView view) {
                    isWebLoad = true;
                    // Builds a JavaScript call with an empty first argument and the JSON array
                    // inlined as a literal, such as setRecords('',[...]); the returned value is
                    // ignored.
                    webview.evaluateJavascript("setRecords('',"+webData+")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }

                @Override
                public void onProgressChange(WebView webView, int i) {

                }
            });
        } else {webview.evaluateJavascript("setRecords('',"+webData+")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

        }
    }

    @Override
    public void setCarData(StatisticCarVo vo) {
        if (vo.getData().size() == 0) {
            webview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
            return;
        } else {
            webview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        }
        List<WebData> list = new ArrayList<>();
        for (StatisticCarVo.DataBean bean : vo.getData()) {
            WebData data = new WebData();
            data.setName(bean.getPlate_number());
            data.setValue(bean.getMoney() + "");
            list.add(data);
        }
        webData = GsonBinder.toJsonStr(list);
        reSetWebData();

    }

    @Override
    public void setFactoryData(StatisticFactoryVo vo) {
        if (vo.getData().size() == 0) {
            webview.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
            return;
        } else {
            webview.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.GONE);
        }
        List<WebData> list = new ArrayList<>();
        for (StatisticFactoryVo.DataBean bean : vo.getData()) {
            WebData data = new WebData();
            data.setName(bean.getFac_name());
            data.setValue(bean.getMoney() + "");
            list.add(data);
        }
        webData = GsonBinder.toJsonStr(list);
        reSetWebData();

    }

    /**
     * Keeps the type from the arguments and sends the new time, which must follow the same
     * three-part rule.
     */
    public void refreshData(String time) {
        mPresenter.getSpendData(time.split("-")[0], time.split("-")[1], time.split("-")[2], type);
    }

    /**
     * Name/value pair serialized into the list that the chart page receives; the value is kept as
     * a string.
     */
    private class WebData {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
