/*
 * Shows a full-screen payment dialog for an amount passed as one comma-separated string. The user
 * picks a payment method from a list, and a trade request is posted to the payment server when the
 * pay row is tapped. newInstance stores the string in the arguments; initView splits it into
 * factory id, amount and offline id, rejects amounts of zero or less, fills the amount labels and
 * builds the list. The list's click handler records selectedPosition, which later sets the
 * request's type and decides how the returned pay URL is opened. On a non-null response the
 * optional listener is called and the dialog closes; null responses are re-sent a bounded number
 * of times.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.alipay.PayResult;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.CCBPayVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.wxapi.AdapterCCBPay;
import com.pelterio.pay.wxapi.WechatPay;

import java.util.HashMap;
import java.util.Map;

public class PayDialogFragment extends BaseDialogFragment {
    /**
     * Set in onAttach by casting the host context, so a host that is not an Activity throws
     * ClassCastException; used to build the pay helper and the list adapter.
     */
    private Activity activity;
    @BindView(R.id.remaining_time_tv)
    TextView remainingTimeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.materical_class_tv)
    TextView matericalClassTv;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.money1_tv)
    TextView money1Tv;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    private WechatPay wechatPay;
    private String facId = "";
    private String money = "";
    private String offline_id;
    /**
     * Message code that handleMessage treats as a pay result; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast expects msg.obj to be a Map of result fields; an object
                    // of another type throws ClassCastException here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        RxToast.showToast("支付成功");
                        // Only the success status closes the dialog; on any other status it stays
                        // open so the user can choose again.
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
        }
    };


    /**
     * Packs the whole comma-separated string under the key "data"; fragment arguments survive
     * re-creation, so initView can read it again. Expected order is factory id, amount, offline
     * id, e.g. "F1,25.5,7".
     */
    public static PayDialogFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme without an action bar; together with the MATCH_PARENT size set below,
        // the dialog covers the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        // Relies on activity, which is already set because the fragment lifecycle calls onAttach
        // before onCreate.
        wechatPay = new WechatPay(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pay, container);
        unbinder = ButterKnife.bind(this, view);
        // Taps outside do not close the dialog; the close icon, a rejected amount or a trade
        // response do.
        getDialog().setCanceledOnTouchOutside(false);
        // The background set next uses Integer.MIN_VALUE as an ARGB color, 0x80000000, which is
        // half-transparent black behind the content.
        Window window = getDialog().getWindow();
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        // Must run after ButterKnife.bind, because initView writes to the bound views.
        initView();

        return view;
    }


    private void initView() {

        // Splitting "F1,25.5,7" gives facId "F1", money "25.5" and offline_id "7"; fewer than
        // three parts throws ArrayIndexOutOfBoundsException, and extra parts are ignored.
        facId = getArguments().getString("data").split(",")[0];
        money = getArguments().getString("data").split(",")[1];
        offline_id = getArguments().getString("data").split(",")[2];

        // A non-numeric amount makes parseFloat throw NumberFormatException; "0" or "-3" shows a
        // toast and closes the dialog before the labels and list are set up.
        if (Float.parseFloat(money) <= 0) {
            RxToast.info("输入金额需大于0");
            dismissAllowingStateLoss();
            return;
        }


        moneyTv.setText(money + "");
        money1Tv.setText(money + "");

        matericalClassTv.setVisibility(View.GONE);
        // The close icon only dismisses; the pay listener is not called on this path.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // selectedPosition stays 0 until the user taps an item, so the first entry is the default
        // method.
        notifyAdapter();

    }

    AdapterCCBPay adapterPay;
    /**
     * Index of the tapped payment method; the request type is this plus 2, and the success
     * handling switches on it.
     */
    int selectedPosition;

    /**
     * Creates and attaches the adapter on the first call and only refreshes it afterwards, so the
     * item click listener is installed once.
     */
    private void notifyAdapter() {
        if (adapterPay == null) {
            adapterPay = new AdapterCCBPay(activity, 2);
            listView.setAdapter(adapterPay);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                    // Lets the adapter mark the chosen row, while selectedPosition keeps the value
                    // the request reads.
                    adapterPay.setSelectedPosition(position);
                }
            });
        } else {
            adapterPay.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Wired in PayDialogFragment_ViewBinding, which wraps the click in a debouncing listener.
     */
    @OnClick(R.id.pay_ll)
    public void onViewClicked() {
        sendCCBPayRequest();
    }

    /**
     * Counts re-sends after null responses; it is reset on a non-null response or when giving up,
     * and error() leaves it unchanged.
     */
    int tryPayCount = 0;

    private void sendCCBPayRequest() {
        Map<String, String> map = new HashMap<>();
        // Position 0 sends type "2" and position 1 sends type "3".
        map.put("type", String.valueOf(selectedPosition + 2));
        map.put("purpose", "1");
        map.put("factory_id", facId);
        map.put("money", money);
        map.put("offline_id", offline_id);
        OkHttp.post("https://api.trade-host.example/trade/app/pay/trade").add(map).build(new HttpCallBack<CCBPayVo>() {

            @Override
            public void success(CCBPayVo object) {
                // Returns early when the fragment is no longer attached, so nothing is opened,
                // notified or dismissed then.
                if (getContext() == null) {
                    return;
                }
                if (object != null) {
                    Log.e("pay", object.getPayUrl());
                    tryPayCount = 0;
                    // Position 0 opens the URL with toAliPayUrl and position 1 with
                    // goToLocalChrom; any other position opens nothing but still notifies the
                    // listener and closes.
                    switch (selectedPosition) {
                        case 0:
                            MyUtil.INSTANCE.toAliPayUrl(getContext(), object.getPayUrl());
                            dismissAllowingStateLoss();
                            break;
                        case 1:
                            MyUtil.INSTANCE.goToLocalChrom(getContext(), object.getPayUrl());
                            dismissAllowingStateLoss();
                            break;
                    }
                    if (payListener != null) {
                        payListener.OnPayListener();
                    }
                    // Closes the dialog for every non-null response, whatever the position, after
                    // the listener has run.
                    dismissAllowingStateLoss();

                } else {
                    // 无返回结果时最多重试3次
                    if (tryPayCount >= 3) {
                        tryPayCount = 0;
                        RxToast.info("支付失败，请稍后再试");
                    } else {
                        sendCCBPayRequest();
                        tryPayCount++;
                    }
                }

            }

            @Override
            public void error(String error) {
                // Shows the error text and changes no state, so the dialog stays open for another
                // try.
                RxToast.error(error);
            }


        });
    }


    /**
     * Optional; called after a non-null trade response, just before the dialog closes.
     */
    private OnPayListener payListener;

    public void setOnPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
