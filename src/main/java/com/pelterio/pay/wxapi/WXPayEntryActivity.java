/*
 * Receives WeChat payment and mini-program results and reports them, then always finishes. A type
 * 5 success is broadcast by posting a PayBean on RxBus, and the other outcomes are shown as
 * toasts. On each creation it builds a new shared AppConstant.wx_api and registers the app id,
 * replacing any handle made elsewhere.
 */
package com.pelterio.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.PayBean;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        AppConstant.wx_api =
                WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        AppConstant.wx_api.registerApp("YOUR_WX_APP_ID");

        AppConstant.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest intent, and handleIntent delivers the
        // result when an existing instance is reused.
        setIntent(intent);
        AppConstant.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("PAY", "onPayFinish, errCode = " + resp.errCode);
        // Type 19 shows success for status "20" and otherwise shows failure with errMsg. If either
        // key is missing, a JSONException is thrown and no toast appears.
        if (resp.getType() == 19) { // launch mini program

            WXLaunchMiniProgram.Resp user = (WXLaunchMiniProgram.Resp) resp;
            String extMsg = user.extMsg; // 对应JsApi navigateToMiniProgram 的

            try {
                JSONObject jsonObject = new JSONObject(extMsg);
                String status = jsonObject.getString("status");
                String errMsg = jsonObject.getString("errMsg");
                RxToast.info(getApplicationContext(), "支付" + ("20".equals(status) ? "成功"
                        : "失败," + errMsg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resp.getType() == 5) { // pay

            // 0 posts a PayBean for subscribers elsewhere to react to; -1 is reported as failure
            // and -2 as cancellation. Any other code shows nothing.
            switch (resp.errCode) {
                case 0:
                    RxBus.getDefault().post(new PayBean());
                    break;
                case -1:
                    RxToast.showToast("支付失败");
                    break;
                case -2:
                    RxToast.info("支付取消");
                    break;
            }
        }
        finish();
    }
}
