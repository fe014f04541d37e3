/*
 * Wraps WeChat app payment around the shared SDK handle in AppConstant.wx_api. init creates a
 * single instance, and doPay checks the installed WeChat, validates a JSON parameter string and
 * sends a PayReq. The callback passed to doPay is kept until a caller passes the result code to
 * onResp. onResp reports the result once and then drops the callback. The class also offers an
 * HMAC-SHA256 helper that returns lowercase hex.
 */
package com.pelterio.pay.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelterio.pay.base.AppConstant;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信App支付
 */
public class WechatPay {

    /**
     * These codes are passed to onError, along with the two that follow.
     */
    public static final int NO_OR_LOW_WX = 1;//用户未安装微信或微信版本过低

    public static final int ERROR_PAY_PARAM = 2;//参数异常

    public static final int ERROR_PAY = 3;//支付出错


    /**
     * 支付回调接口类
     */
    public interface WXPayResultCallBack{
       void onSuccess();//支付成功
        void onError(int error_code);//1.未安装微信或版本过低 2.参数异常 3.支付出错
        void onCancel();//支付取消
    }

    /**
     * Set only by init; getInstance returns null before init has been called.
     */
    private static WechatPay sMWechatPay;

    private String mPayParam;

    private WXPayResultCallBack mCallback;


    /**
     * 因为使用了内部存放APP_ID 和检测了支付环境等，全局运用单例模式使用
     */
    public WechatPay(Context context){
        // An existing handle is reused, but registerApp runs on every construction.
        if(AppConstant.wx_api == null){
            AppConstant.wx_api        = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        }
        AppConstant.wx_api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Only the first call creates the instance; later calls, and any context they pass, are
     * ignored.
     */
    public static void init(Context context){
        if(sMWechatPay == null){
            sMWechatPay = new WechatPay(context);
        }
    }


    public static WechatPay getInstance(){
        return sMWechatPay;
    }

    public IWXAPI getWXApi(){
        return AppConstant.wx_api;
    }

    /***
     * 微信支付
     * @param payParam  支付参数（JSON）
     * @param callback 支付回调
     */
    public void doPay(String payParam, WXPayResultCallBack callback){
        // Stored before any checks so that every onError below reaches this callback; a callback
        // still pending from an earlier doPay is replaced.
        this.mPayParam = payParam;
        this.mCallback = callback;

        if(!check()){
            if(mCallback!=null){
                mCallback.onError(NO_OR_LOW_WX);
            }
            return;
        }

        JSONObject json;
        try {
           json = new JSONObject(this.mPayParam);
        } catch (JSONException e) {
            e.printStackTrace();
            if(mCallback!=null){
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        // optString returns "" for a missing key, so a missing key and an empty value both fail.
        // All seven keys must be present and non-empty.
        if(TextUtils.isEmpty(json.optString("appId")) ||
                TextUtils.isEmpty(json.optString("partnerId")) ||
                TextUtils.isEmpty(json.optString("prepayId"))  ||
                TextUtils.isEmpty(json.optString("package"))	||
                TextUtils.isEmpty(json.optString("nonceStr"))	||
                TextUtils.isEmpty(json.optString("timeStamp"))	||
                TextUtils.isEmpty(json.optString("paySign"))){
            if(mCallback!=null){
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }

        // The JSON key "package" maps to packageValue and "paySign" maps to sign. The signature is
        // taken as given and is not computed locally.
        PayReq req 			= new PayReq();
        req.appId 			= json.optString("appId");//微信开放平台审核通过的应用APPID
        req.partnerId 		= json.optString("partnerId");//微信支付分配的商户号
        req.prepayId		= json.optString("prepayId");
        req.packageValue	= json.optString("package");
        req.nonceStr 		= json.optString("nonceStr");
        req.timeStamp		= json.optString("timeStamp");
        req.sign			= json.optString("paySign");
        // sendReq only starts the payment. doPay returns at once, and the outcome arrives later
        // through the SDK callback.
        AppConstant.wx_api.sendReq(req);
    }

    /**
     *  支付结果回调
     * @param resultCode  0 成功 -1 错误 -2 取消
     */
    public void onResp(int resultCode){
        // Codes other than 0, -1 and -2 notify nothing, but they still clear the callback.
        if(this.mCallback!=null){
            if(resultCode == 0){
                mCallback.onSuccess();
            } else if(resultCode == -1){
                mCallback.onError(ERROR_PAY);
            } else if(resultCode == -2){
                mCallback.onCancel();
            }
            this.mCallback = null;
        }
    }

    /**
     * 检查是否有支付的环境
     */
    private boolean check(){
        // 570425345: lowest WeChat API level that supports payment
        return AppConstant.wx_api.isWXAppInstalled() && AppConstant.wx_api.getWXAppSupportAPI() >= 570425345;
    }

    /**
     *
     * HmacSHA256 加密算法
     * @param message
     * @param secret
     * @return
     */
    public static String sha256_HMAC(String message, String secret){
        // Returns an empty string instead of throwing when the Mac cannot be created or
        // initialised.
        String hash = "";
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // The key and the message are both encoded with getBytes, which uses the platform
            // default charset.
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            byte[] bytes = sha256_HMAC.doFinal(message.getBytes());
            hash = byteArrayToHexString(bytes);
            System.out.println(hash);
        } catch (Exception e) {
            System.out.println("Error HmacSHA256 ===========" + e.getMessage());
        }
        System.out.println("Sha256 生成结果："+ hash);
        return hash;
    }
    /**
     * Masks each byte to 0–255 and writes it as two hex digits, adding a leading zero when needed.
     * For example, 0x0A gives "0a" and -1 becomes 255, which gives "ff". A null array yields "".
     */
    private static String byteArrayToHexString(byte[] b){
        StringBuilder hs = new StringBuilder();
        String stmp;
        for (int n = 0; b != null && n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1) {
                hs.append('0');
            }
            hs.append(stmp);
        }
        return hs.toString().toLowerCase();
    }
}
