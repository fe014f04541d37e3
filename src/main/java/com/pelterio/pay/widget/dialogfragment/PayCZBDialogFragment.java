/*
 * Presents a full-screen payment sheet built from a JSON PayFragmentVo. It shows the amount and a
 * bank card, and a tap on pay_ll posts a trade request whose reply opens a PayVerifyCodeDialog;
 * that dialog's success closes the sheet. ButterKnife binds the views in onCreateView before
 * initView uses them, and onDestroyView unregisters from RxBus and then unbinds. The card display
 * starts from AppConstant.DefaultBankVo and follows sticky MyBankCardVo events.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.alipay.PayResult;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.bean.MyBankCardVo;
import com.pelterio.pay.bean.PayFragmentVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.widget.PayVerifyCodeDialog;
import com.pelterio.pay.wxapi.WechatPay;

import java.util.HashMap;
import java.util.Map;

public class PayCZBDialogFragment extends BaseDialogFragment {
    Unbinder unbinder;
    private Activity activity;
    private PayFragmentVo payFragmentVo;
    private OnPayListener payListener;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.rootRv)
    RelativeLayout rootRv;
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;
    @BindView(R.id.bankNumTv)
    TextView bankNumTv;
    @BindView(R.id.selectBankLv)
    LinearLayout selectBankLv;
    @BindView(R.id.sureTv)
    TextView sureTv;
    @BindView(R.id.bankLogoIv)
    ImageView bankLogoIv;

    /**
     * data must be the JSON form of a PayFragmentVo; it is parsed only when the view is created.
     */
    public static PayCZBDialogFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        PayCZBDialogFragment fragment = new PayCZBDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private WechatPay wechatPay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        // onAttach runs before onCreate, so activity is already set when WechatPay is built from
        // it.
        wechatPay = new WechatPay(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_pay_czb, container);
        // Binding must come before initView, which reads the bound views; unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = this.getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView();
        return inflate;
    }

    private String facId = "";
    private String money = "";

    private String offline_id;

    private void initView() {
        // Parsed anew each time the view is created; money must be a numeric string because it is
        // parsed as a float just below.
        payFragmentVo = GsonBinder.toObj(getArguments().getString("data"), PayFragmentVo.class);

        facId = payFragmentVo.getFacId();
        money = payFragmentVo.getMoney();
        offline_id = payFragmentVo.getOffline_id();
        // Zero and negative amounts close the sheet with a toast: "0" and "-1" stop here, while
        // "0.01" goes on. The early return skips the bank listener, the RxBus subscription and the
        // amount label.
        if (Float.parseFloat(money) <= 0.0) {
            RxToast.info("输入金额需大于0");
            dismissAllowingStateLoss();
            return;
        }
        selectBankLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBankDialogFragment selectBankDialogFragment = new SelectBankDialogFragment();
                selectBankDialogFragment.show(getChildFragmentManager(), "select");
            }
        });
        // For example, money "12.50" shows as ¥12.50; the string is displayed as received, not
        // reformatted.
        moneyTv.setText(String.format("¥%s", money));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Sticky subscription: a MyBankCardVo posted before this call is also delivered, and each
        // later one refreshes the card views until onDestroyView unregisters.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<MyBankCardVo>() {
            @Override
            public void onEvent(MyBankCardVo vo) {
                setBankView(vo);
            }
        });
        // Also shows the default card; with a null default the card views keep their layout
        // contents.
        setBankView(AppConstant.DefaultBankVo);

    }

    private void setBankView(MyBankCardVo vo) {
        if (vo != null) {
            // The logo URL is the base URL plus the bank type plus ".png", so type 3 gives base +
            // "3.png". The bank type must be a key of BankInfoMap, or get returns null and
            // toString throws.
            Glide.with(getContext()).load(ServiceManager.INSTANCE.getBaseBankLogoUrl() + vo.getBankType() + ".png").into(bankLogoIv);
            bankNameTv.setText(AppConstant.BankInfoMap.get(vo.getBankType()).toString());
            bankNumTv.setText(RxDataTool.formatCard(vo.getAccountNo()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops RxBus from delivering cards to setBankView after the
        // bound views are cleared.
        RxBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private static final int SDK_PAY_FLAG = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must hold the Map<String, String> result; messages with any other
                    // what value fall to the default branch and are ignored.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        RxToast.showToast("支付成功");
                        dismiss();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        RxToast.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Reached through the binding class's debounced listener on pay_ll.
     */
    @OnClick(R.id.pay_ll)
    public void onViewClicked() {
        sendCCBPayRequest();
    }

    /**
     * purpose carries the pay type, and type is fixed at "4". orderNo is sent only for pay type 2.
     * bankId is read from AppConstant.DefaultBankVo at tap time; with none set, no request is sent.
     */
    private void sendCCBPayRequest() {
        Map<String, String> body = new HashMap<>();
        // payType is appended to "" to send it as text, so 2 becomes "2".
        body.put("purpose", payFragmentVo.getPayType() + "");
        body.put("factoryId", facId);
        body.put("money", money);
        body.put("offlineId", offline_id);
        body.put("type", "4");
        if (payFragmentVo.getPayType() == 2) {
            body.put("orderNo", payFragmentVo.getOrderNo());
        }
        if (AppConstant.DefaultBankVo == null) {
            RxToast.info("请选择银行卡");
            return;
        }
        // The card id is sent as a decimal string.
        body.put("bankId", String.valueOf(AppConstant.DefaultBankVo.getId()));
        OkHttp.post("https://api.example/app/pay/trade")
                .add(body)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void error(String message) {
                        RxToast.info(message);
                    }

                    @Override
                    public void success(String obj) {
                        // The raw response string is handed to the code dialog unparsed, and only
                        // its onSuccess callback closes this sheet.
                        PayVerifyCodeDialog verifyCodeDialog = new PayVerifyCodeDialog(getContext(), obj);
                        verifyCodeDialog.setOnUpdateAppClickListener(new PayVerifyCodeDialog.OnPayListener() {
                            @Override
                            public void onSuccess() {
                                dismissAllowingStateLoss();
                            }
                        });
                        verifyCodeDialog.show();
                    }
                });

    }


    int tryPayCount = 0;

    public void setOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
