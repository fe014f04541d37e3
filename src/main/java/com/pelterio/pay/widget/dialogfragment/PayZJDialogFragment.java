/*
 * Shows a full-screen payment dialog for an amount and factory that arrive as a JSON argument,
 * lists the payment methods, and starts the one chosen. initView parses the argument, wires the
 * card picker and close button, listens for card selections over RxBus and builds the method list.
 * Tapping a row sets PAY_TYPE, which onViewClicked and sendCCBPayRequest read to either open
 * another activity, call the balance-account endpoint, or post a trade request and pass the reply
 * to the CPCN SDK or a verification-code dialog. A loading dialog held in rxDialogLoading spans
 * each request. The newest instance is also kept statically so dismissDialog can close it.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.AcceptanceApplicationActivity;
import com.pelterio.pay.activity.LargeMoneyChargeActivity;
import com.pelterio.pay.alipay.PayResult;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.AliPaySuccessVo;
import com.pelterio.pay.bean.MyBankCardVo;
import com.pelterio.pay.bean.PayFragmentVo;
import com.pelterio.pay.bean.PayTypeVo;
import com.pelterio.pay.bean.WxPaySuccessVo;
import com.pelterio.pay.eventmsg.ChangeBalanceMsg;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.util.Arith;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.widget.PaySuccessDialog;
import com.pelterio.pay.widget.PayVerifyCodeDialog;
import com.pelterio.pay.widget.RxDialogAppLoading;
import com.pelterio.pay.wxapi.AdapterRecyPay;
import com.pelterio.pay.wxapi.WechatPay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayZJDialogFragment extends BaseDialogFragment {

    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.rootRv)
    RelativeLayout rootRv;

    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.bank_num_tv)
    TextView bankNumTv;

    @BindView(R.id.selectBankLv)
    LinearLayout selectBankLv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.bank_logo_iv)
    ImageView bankLogoIv;
    @BindView(R.id.tv_noCardChoose)
    TextView tv_noCardChoose;
    @BindView(R.id.ll_bankcardImg)
    LinearLayout ll_bankcardImg;

    @BindView(R.id.cardName)
    LinearLayout cardName;



    private OnPayListener payListener;
    AdapterRecyPay adapterRecyPay;
    Unbinder unbinder;
    private Activity activity;
    /**
     * Last instance returned by newInstance; read by dismissDialog and cleared in onDestroy only
     * when it still points at the instance being destroyed, so a newer dialog's reference survives
     * an older one's teardown.
     */
    private static PayZJDialogFragment fragment;

    private PayFragmentVo payFragmentVo;

    /**
     * facId, money and offline_id are copied from the parsed PayFragmentVo in initView and sent
     * with each request; money must parse as a double, since initView and notifyRecyAdapter both
     * call Double.parseDouble on it.
     */
    private String facId = "";
    private String money = "";
    private String offline_id;
    private WechatPay wechatPay;
    /**
     * Turns an SDK_PAY_FLAG message whose obj is a result map into a PayResult; on success it
     * posts ChangeBalanceMsg so balance listeners can refresh and closes the dialog, otherwise it
     * only shows a failure toast. Messages with any other what value are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        RxBus.getDefault().post(new ChangeBalanceMsg());
                        RxToast.showToast("支付成功");
                        dismiss();

                    } else {
                        RxToast.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Selected payment method code, set from the tapped PayTypeVo row. It starts at 2, so paying
     * without tapping a row goes through payByMoneyPackage; 3 needs a bank card, 4 opens
     * AcceptanceApplicationActivity, 5 and 6 open LargeMoneyChargeActivity, and 0 and 1 are sent
     * as trade types 6 and 7.
     */
    private int PAY_TYPE = 2;
    /**
     * Card used by method 3; filled by the sticky RxBus subscription and reset to null when
     * setBankView is given null.
     */
    private MyBankCardVo selectBankVo = null;

    /**
     * Stores the JSON string under the key "data", which initView parses as PayFragmentVo, and
     * records the new instance in the static field, replacing any earlier one.
     */
    public static PayZJDialogFragment newInstance(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment = new PayZJDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing when no instance is recorded; the state-loss variant lets it run even after the
     * host has saved its state.
     */
    public static void dismissDialog() {
        if (fragment != null)
            fragment.dismissAllowingStateLoss();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so the host must be an Activity; the stored value feeds
        // WechatPay, the list's layout manager and the CPCN SDK calls.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        wechatPay = new WechatPay(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pay_zj, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // initView must run after ButterKnife.bind because it reads the bound views.
        initView();
        return view;
    }


    /**
     * Builds the method list on the first call and only refreshes it afterwards. The fee shown is
     * money times 0.003 through Arith.mul with scale 2, and the total is money plus that fee: for
     * money "1000" the fee is 3.0 and the total 1003.0, both passed to setRate as strings.
     */
    private void notifyRecyAdapter() {

        if (adapterRecyPay == null) {
            List<PayTypeVo> payTypes = PayTypeVo.getPayTypes();
            adapterRecyPay = new AdapterRecyPay(R.layout.adapter_pay, payTypes);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapterRecyPay);
            double v = Double.parseDouble(money);
            double mul = Arith.mul(v, 0.003, 2);
            double add = Arith.add(v, mul);
            adapterRecyPay.setRate(mul + "", add + "");
            adapterRecyPay.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap stores the row's pay type and highlights the row; the card picker is
                    // shown only for type 3, and if no card has been chosen yet the no-card hint
                    // takes the place of the card name and logo.
                    PAY_TYPE = payTypes.get(position).getPayType();
                    adapterRecyPay.setSelectedPosition(position);
                    if (PAY_TYPE == 3) {
                        selectBankLv.setVisibility(View.VISIBLE);
                        if (selectBankVo == null) {
                            tv_noCardChoose.setVisibility(View.VISIBLE);
                            cardName.setVisibility(View.INVISIBLE);
                            ll_bankcardImg.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        selectBankLv.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            adapterRecyPay.notifyDataSetChanged();
        }

    }

    private void initView() {
        // The arguments must hold the "data" string set by newInstance.
        payFragmentVo = GsonBinder.toObj(getArguments().getString("data"), PayFragmentVo.class);
        facId = payFragmentVo.getFacId();
        money = payFragmentVo.getMoney();
        offline_id = payFragmentVo.getOffline_id();

        // Purpose 1 needs an amount above 100; at 100 or less a toast is shown and the dialog
        // closes before any listener, subscription or list is set up, so the amount text is never
        // filled in.
        if (payFragmentVo.getPayType() == 1) {
            if (Double.parseDouble(money) <= 100.0) {
                RxToast.info("输入金额需大于100.0");
                dismissAllowingStateLoss();
                return;
            }
        }

        selectBankLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card picker is opened as a child fragment, so it lives in this dialog's
                // fragment manager.
                SelectBankDialogFragment fragmen = new SelectBankDialogFragment();
                fragmen.show(getChildFragmentManager(), "select");
            }
        });
        moneyTv.setText(String.format("¥%s", money));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Sticky subscription: a MyBankCardVo posted before this dialog opened is delivered too,
        // so an earlier choice still appears; it is removed in onDestroyView.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<MyBankCardVo>() {
            @Override
            public void onEvent(MyBankCardVo data) {
                selectBankVo = data;
                setBankView(data);
            }
        });

        // Shows whatever card is held at this point; null shows the no-card hint.
        setBankView(selectBankVo);
        notifyRecyAdapter();
    }

    /**
     * With a card, shows its bank name, formatted number and a logo loaded from the base logo URL
     * plus the bank type and ".png"; the bank type must be a key of AppConstant.BankInfoMap
     * because toString is called on the value. With null, the selection is cleared and the hint is
     * shown.
     */
    private void setBankView(MyBankCardVo data) {
        if (data != null) {
            tv_noCardChoose.setVisibility(View.GONE);
            cardName.setVisibility(View.VISIBLE);
            ll_bankcardImg.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(ServiceManager.INSTANCE.getBaseBankLogoUrl() + data.getBankType() + ".png").into(bankLogoIv);
            bankNameTv.setText(AppConstant.BankInfoMap.get(data.getBankType()).toString());
            bankNumTv.setText(RxDataTool.formatCard(data.getAccountNo()));
        } else {
            selectBankVo = null;
            tv_noCardChoose.setVisibility(View.VISIBLE);
            cardName.setVisibility(View.GONE);
            ll_bankcardImg.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes before unbinding so no card event reaches views that unbind has set to
        // null.
        RxBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    RxDialogAppLoading rxDialogLoading = null;
    int tryPayCount = 0;

    /**
     * Bound to pay_ll by the generated binding with a debouncing listener. Method 4 only opens
     * another activity; every other method shows the loading dialog first, and sendCCBPayRequest
     * dismisses it on each outcome.
     */
    @OnClick(R.id.pay_ll)
    public void onViewClicked() {

        if (PAY_TYPE == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("facId", facId);
            bundle.putString("money", money);
            RxActivityTool.skipActivity(getContext(), AcceptanceApplicationActivity.class, bundle);
        } else {
            rxDialogLoading = MyUtil.INSTANCE.showAppDialog(getContext());
            sendCCBPayRequest();
        }

    }

    private void sendCCBPayRequest() {

        // purpose is the PayFragmentVo pay type, orderNo is added only for purpose 2, and the
        // per-method type and bankId are added in the switch below.
        Map<String, String> map = new HashMap<>();
        map.put("purpose", payFragmentVo.getPayType() + "");

        map.put("factoryId", facId);
        map.put("money", money);
        map.put("offlineId", offline_id);
        if (payFragmentVo.getPayType() == 2) {
            map.put("orderNo", payFragmentVo.getOrderNo());
        }
        switch (PAY_TYPE) {
            case 0:
                map.put("type", "6");
                break;
            case 1:
                map.put("type", "7");
                break;
            case 2:
                // Method 2 posts the same map, without a type, to the balance-account URL and
                // returns before the trade request.
                payByMoneyPackage(map);
                return;
            case 3:
                map.put("type", "5");
                // Method 3 cannot go on without a card; the loader shown by onViewClicked is
                // dismissed here because no request will finish it.
                if (selectBankVo == null) {
                    RxToast.info("请先选择银行卡");
                    if (rxDialogLoading!=null){
                        rxDialogLoading.dismiss();
                    }
                    return;
                }
                map.put("bankId", String.valueOf(selectBankVo.getId()));

                break;
            case 5:
            // Methods 5 and 6 leave this dialog for LargeMoneyChargeActivity with the order
            // identifiers, closing the loader and the dialog.
            case 6:
                Bundle bundle = new Bundle();
                bundle.putString("offline_id", offline_id);
                bundle.putString("fac_id", facId);
                bundle.putString("money", money);
                RxActivityTool.skipActivity(getContext(), LargeMoneyChargeActivity.class, bundle);
                if (rxDialogLoading!=null){
                    rxDialogLoading.dismiss();
                }
                dismissAllowingStateLoss();
                return;
            default:
                // Any code not handled above, including 4, which onViewClicked handles before
                // calling here, ends in an exception.
                throw new IllegalStateException("Unexpected value: " + PAY_TYPE);
        }


        // Only methods 0, 1 and 3 reach this request.
        OkHttp.post("https://api.example/app/pay/trade")
                .add(map)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String body) {
                        if (rxDialogLoading!=null){
                            rxDialogLoading.dismiss();
                        }
                        // The reply is acted on only when AppConstant.PAY_METHOD is 2; otherwise a
                        // successful reply just closes the loader. The switch reads PAY_TYPE as it
                        // stands when the reply arrives.
                        if (AppConstant.PAY_METHOD == 2) {
                            switch (PAY_TYPE) {
                                case 0:
                                    // Method 0: the auth code from the reply goes to the CPCN
                                    // zhifubaoPay call; on status "9000" the dialog closes and a
                                    // success dialog appears, otherwise the SDK's result text is
                                    // shown.
                                    AliPaySuccessVo vo2 = GsonBinder.toObj(body, AliPaySuccessVo.class);
                                    CPCNPay.zhifubaoPay(activity, vo2.getAuth_code(), new ZhifubaoCallback() {
                                        @Override
                                        public void onResult(com.cpcn.cpcn_pay_sdk.PayResult result) {
                                            if (result.getResultStatus().equals("9000")) {
                                                dismissAllowingStateLoss();
                                                new PaySuccessDialog(getContext()).show();
                                                RxToast.success("支付成功，预计最多20分钟到账，请注意查收");

                                            } else {
                                                RxToast.info(result.getResult());
                                            }

                                        }
                                    });
                                    break;
                                case 1:
                                    // Method 1: the auth code from the reply starts CPCN
                                    // weixinPay; no result is handled here.
                                    WxPaySuccessVo vo = GsonBinder.toObj(body, WxPaySuccessVo.class);
                                    CPCNPay.weixinPay(activity, "YOUR_WECHAT_APP_ID", vo.getauth_code());
                                    break;
                                case 3:
                                    //银行卡
                                    if (selectBankVo == null) {
                                        RxToast.info("请先选择银行卡");
                                        return;
                                    }
                                    // Method 3: the raw reply goes to PayVerifyCodeDialog, and
                                    // when that dialog reports success a success dialog of variant
                                    // 3 is shown and this dialog closes.
                                    PayVerifyCodeDialog mPayVerifyCodeDialog = new PayVerifyCodeDialog(getContext(), body);
                                    mPayVerifyCodeDialog.setOnUpdateAppClickListener(new PayVerifyCodeDialog.OnPayListener() {
                                        @Override
                                        public void onSuccess() {
                                            new PaySuccessDialog(getContext(),3).show();
                                            dismissAllowingStateLoss();
                                        }
                                    });
                                    mPayVerifyCodeDialog.show();
                                    break;
                                default:
                                    throw new IllegalStateException("Unexpected value: " + PAY_TYPE);
                            }


                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (rxDialogLoading!=null){
                            rxDialogLoading.dismiss();
                        }
                        RxToast.info(msg);
                    }
                });
    }

    /**
     * Success shows PaySuccessDialog and closes this dialog; failure shows the message and leaves
     * it open.
     */
    private void payByMoneyPackage(Map<String, String> map) {
        OkHttp.post(ServiceManager.INSTANCE.getPayByZJAccountUrl())
                .add(map)
                .buildByJson(new HttpCallBack<String>() {
                    @Override
                    public void success(String body) {
                        if (rxDialogLoading!=null){
                            rxDialogLoading.dismiss();
                        }
                        new PaySuccessDialog(getContext()).show();
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void error(String msg) {
                        RxToast.info(msg);
                        if (rxDialogLoading!=null){
                            rxDialogLoading.dismiss();
                        }
                    }
                });
    }

    /**
     * Only stores the listener in payListener.
     */
    public void setOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }

}
