/*
 * Receives WeChat SDK callbacks routed to this activity, acts on auth, mini-program, pay and share
 * responses, and then closes. The SDK handle is shared through AppConstant.wx_api and is created
 * here only if it is still null. A successful auth response goes to login, which posts the code to
 * the server and stores the returned token in AppConstant.Token and in shared preferences. It then
 * registers the device and opens MainActivity or WxBindActivity depending on the isBand flag.
 */
package com.pelterio.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.MainActivity;
import com.pelterio.pay.activity.WxBindActivity;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.bean.LoginVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.widget.PaySuccessDialog;
import com.pelterio.pay.widget.dialogfragment.PayZJDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private String openId;
    private String access;

    @Override
    protected void onCreate(Bundle savedInstanceState) throws NullPointerException {
        super.onCreate(savedInstanceState);
        // The window is made fullscreen with a drawable background and no layout, so only that
        // background shows while the response is handled.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Drawable drawable = getResources().getDrawable(R.drawable.wxbkcolor);
        getWindow().setBackgroundDrawable(drawable);
        // Unlike the other entry points, this creates the handle with signature checking off and
        // does not call registerApp.
        if (AppConstant.wx_api == null) {
            AppConstant.wx_api =
                    WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        }
        // handleIntent parses the launching intent and dispatches to onReq or onResp on this
        // instance.
        AppConstant.wx_api.handleIntent(WXEntryActivity.this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK is examined further by response type; cancel, denial and any other code just
        // log and close the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                if (resp.getType() == 1) { // SendAuth
                    Log.i("WXTest", "onResp OK");

                    // Type 1 is an auth response, and its code is exchanged on the server. The
                    // activity is not finished here, because login either navigates away or
                    // finishes on error.
                    SendAuth.Resp sendAuthResp = ((SendAuth.Resp) resp);
                    //The basic login success will return code
                    login(sendAuthResp.code);
                } else if (resp.getType() == 19) { // launch mini program

                    // extMsg must be JSON holding both "status" and "errMsg". getString throws
                    // JSONException if either is missing, which skips the dialog and the toast,
                    // but finish still runs.
                    WXLaunchMiniProgram.Resp user = (WXLaunchMiniProgram.Resp) resp;
                    String extMsg = user.extMsg; // 对应JsApi navigateToMiniProgram 的
                    try {
                        JSONObject jsonObject = new JSONObject(extMsg);
                        String status = jsonObject.getString("status");
                        String errMsg = jsonObject.getString("errMsg");
                        // Status "20" counts as success. The dialog is shown on the current
                        // foreground activity, since this one is about to finish, and the open
                        // payment dialog fragment is dismissed.
                        if ("20".equals(status)) {
                            new PaySuccessDialog(RxActivityTool.currentActivity()).show();
                            PayZJDialogFragment.dismissDialog();
                        } else {
                            RxToast.info("支付失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                } else if (resp.getType() == 5) { // pay
                    switch (resp.errCode) {
                        case 0:
                            break;
                        case -1:
                            RxToast.showToast("支付取消");
                            break;
                        case -2:
                            RxToast.info("支付失败");
                            break;
                    }
                    finish();
                } else if (resp.getType() == 2) {
                    //我分享的以后 回调
                    finish();
                }
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                finish();
                break;
        }
    }

    /**
     * Chains two posts, where device registration runs only after the login post succeeds. An
     * error in either shows the server message and closes this activity, and an exception thrown
     * while building the request also closes it.
     */
    private void login(String code) {
        try {
            OkHttp.post("https://pay.example/login/wechatLogin")
                    .add("code", code)
                    .buildByJson(new HttpCallBack<LoginVo>() {
                        @Override
                        public void success(LoginVo loginVo) {
                            // The token is kept in memory and persisted under "Authorization" so
                            // later requests and app launches can use it.
                            AppConstant.Token = loginVo.getToken();
                            RxSPTool.putString(WXEntryActivity.this, "Authorization", AppConstant.Token);
                            // Registers the device by its Android ID and its manufacturer plus
                            // model. The response body is ignored, and only success or failure
                            // matters.
                            OkHttp.post(ServiceManager.INSTANCE.getEquipmentAdd())
                                    .add("deviceToken", RxDeviceTool.getAndroidId(WXEntryActivity.this))
                                    .add("facilityName", RxDeviceTool.getBuildMANUFACTURER() + "  " + RxDeviceTool.getBuildBrandModel())
                                    .buildByJson(new HttpCallBack<String>() {
                                        @Override
                                        public void success(String payVo) {
                                            // loginVo is captured from the outer callback. "1"
                                            // means the account is already bound and goes to the
                                            // main screen; any other value goes to the binding
                                            // screen.
                                            if (loginVo.getIsBand().equals("1")) {
                                                RxActivityTool.skipActivityAndFinishAll(WXEntryActivity.this, MainActivity.class);
                                            } else {
                                                RxActivityTool.skipActivityAndFinishAll(WXEntryActivity.this, WxBindActivity.class);
                                            }
                                        }

                                        @Override
                                        public void error(String msg) {
                                            RxToast.info(msg);
                                            finish();
                                        }
                                    });
                        }

                        @Override
                        public void error(String msg) {
                            RxToast.info(msg);
                            finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Passing zero for both animations suppresses the transition as this translucent-looking
        // activity closes.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) throws NullPointerException {
        // Ignore intents that carry no WeChat command
        if (RxDataTool.isEmpty(intent.getStringExtra("_wxapi_command_type")))
            return;
        // The intent reaches super only when it carries a WeChat command type. handleIntent is not
        // called here, so a new intent does not trigger onResp in this activity.
        super.onNewIntent(intent);
    }
}
