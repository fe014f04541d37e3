/*
 * Shows a full-screen dimmed dialog that asks the server for a payment-collection page for a given
 * amount and type, shows that page in a web view, and lets the user share its link. newInstance
 * stores money and type in the arguments. onCreateView sizes the window and calls initView, which
 * rejects small amounts, wires the buttons and sends the first request. A successful response sets
 * webUrl, which both loads the page and unlocks sharing. Share outcomes come back through
 * mShareListener and reach the user as toasts posted through handler.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.bean.WxPaySuccessVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.widget.ProgressWebview;
import com.pelterio.pay.widget.ShareDialog;

import java.util.HashMap;
import java.util.Map;

public class CollectMoneyQrCodeDialogFragment extends BaseDialogFragment {
    private Activity activity;
    private LinearLayout left_ll;
    private TextView right_tv;
    private LinearLayout goToShareLv;
    private ProgressWebview progressWebview;

    public static CollectMoneyQrCodeDialogFragment newInstance(String param1, String param2) {
        Bundle args = new Bundle();
        CollectMoneyQrCodeDialogFragment fragment = new CollectMoneyQrCodeDialogFragment();
        args.putString("money", param1);
        args.putString("type", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null until a trade request succeeds; the share button refuses to share while it is
     * null or empty, and each later successful request overwrites it.
     */
    private String webUrl;
    private String money;

    private String type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; attaching to any other context makes this cast throw a
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A no-action-bar theme, together with the MATCH_PARENT window set in onCreateView, makes
        // the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_collect_money_qrcode, container);
        // Outside taps do not close the dialog, so left_ll is the only close control wired here.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = this.getDialog().getWindow();
        // 0x80000000 is black at alpha 0x80 (128 of 255), roughly half-transparent, so the screen
        // behind stays faintly visible.
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(inflate);
        return inflate;
    }

    int windowWidth = 360;


    private void initView(View view) {
        money = getArguments().getString("money");
        // money must be a numeric string, since null or text such as "abc" throws here. The bound
        // is exclusive: "100" gives 100.0 <= 100.0 and closes the dialog with a toast, while
        // "100.01" goes on. The early return leaves every listener unset and sends no request.
        if (Double.parseDouble(money) <= 100.0) {
            RxToast.info("输入金额需大于100.0");
            dismissAllowingStateLoss();
            return;
        }
        type = getArguments().getString("type");
        progressWebview = view.findViewById(R.id.webView);
        right_tv = view.findViewById(R.id.right_tv);
        // Re-sends the same request, so the user can retry after an error or fetch a fresh page;
        // each success reloads the web view.
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCollectMoneyQrCode();
            }
        });
        left_ll = view.findViewById(R.id.left_ll);
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });


        goToShareLv = view.findViewById(R.id.goToShareLv);
        goToShareLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks sharing before the first successful response, because shareWechat passes
                // webUrl as the shared page.
                if (webUrl == null || webUrl.isEmpty()) {
                    RxToast.info("请等待二维码生成之后再分享");
                } else {
                    shareWechat();
                }
            }
        });

        getCollectMoneyQrCode();
    }

    private void getCollectMoneyQrCode() {
        Map<String, String> params = new HashMap<>();
        params.put("purpose", "3");
        params.put("money", money);
        params.put("type", type);
        // Body keys: purpose fixed at "3", and money and type exactly as given to newInstance;
        // buildByJson sends them as JSON and calls back error or success.
        OkHttp.post("https://api.example/app/pay/trade")
                .add(params)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void error(String message) {
                        RxToast.info(message);
                    }

                    @Override
                    public void success(String obj) {
                        // The response string is parsed as WxPaySuccessVo, and its url is both
                        // kept for sharing and loaded into the web view.
                        WxPaySuccessVo wxPaySuccessVo = GsonBinder.toObj(obj, WxPaySuccessVo.class);
                        webUrl = wxPaySuccessVo.getUrl();
                        progressWebview.loadUrl(wxPaySuccessVo.getUrl());
                    }
                });
    }

    private ShareDialog customDialog;

    private void showShareDialog() {
        customDialog = new ShareDialog(getContext(), R.layout.dialog_share,
                new int[]{R.id.btn_cancel, R.id.wechatLv, R.id.wechatCircleLv, R.id.qqLl, R.id.smsLl}, 0,
                true, true, Gravity.BOTTOM);
        customDialog.setOnDialogItemClickListener(new ShareDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(ShareDialog customDialog, View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        customDialog.dismiss();
                        break;
                    case R.id.wechatLv:
                        if (MyUtilJava.isWeixinAvilible(getContext())) {
                            shareWechat();
                        } else {
                            RxToast.info("请先安装微信客户端");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void shareWechat() {
        ShareParams params = new ShareParams();
        params.setTitle(getResources().getString(R.string.app_name));
        params.setShareType(Platform.SHARE_WEBPAGE);
        // type must be non-null here; type "9" selects one share caption and every other value
        // selects the second one.
        if (type.equals("9")) {
            params.setText("易购收款，点击识别二维码");
        } else {
            params.setText("易购收款，点击打开，使用支付宝扫一扫");
        }
        params.setImageUrl("http://cdn.example/logo/logo.png");
        params.setImageData(RxImageTool.getBitmap(R.mipmap.ic_logo));
        params.setUrl(webUrl);
        // The outcome is reported to mShareListener as complete, error or cancel.
        JShareInterface.share(Wechat.Name, params, mShareListener);

    }

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper; the share
     * callbacks post here so the toast runs on that thread whichever thread the share SDK calls
     * back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RxToast.info(String.valueOf(msg.obj));
        }
    };

    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // For an error whose message is "timeout" and code 40009, the toast shows the
                // failure prefix followed by "timeout---40009"; a null message shows as "null".
                msg.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
