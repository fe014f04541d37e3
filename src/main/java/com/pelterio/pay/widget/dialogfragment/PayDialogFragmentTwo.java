/*
 * Shows a full-screen payment dialog for an existing order, lets the user pick a payment method,
 * and posts a trade request carrying the order number. newInstance stores one comma-separated
 * string; initView splits it into amount, order number, material class and factory id, rejects
 * amounts of zero or less and fills the labels. onCreateView also makes sure the shared WeChat API
 * object in AppConstant exists and is registered, and blocks the Back key and outside taps, so the
 * user leaves through the close icon. The selected list position sets the request type and how the
 * returned pay URL is opened.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseDialogFragment;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.CCBPayVo;
import com.pelterio.pay.http.HttpCallBack;
import com.pelterio.pay.http.OkHttp;
import com.pelterio.pay.wxapi.AdapterCCBPay;
import com.pelterio.pay.wxapi.WechatPay;

import java.util.HashMap;
import java.util.Map;

public class PayDialogFragmentTwo extends BaseDialogFragment {
    /**
     * Set in onAttach by casting the host context, so a host that is not an Activity throws
     * ClassCastException.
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
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views are
     * only usable in between.
     */
    Unbinder unbinder;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    private WechatPay wechatPay;
    private String orderId = "";
    private String money = "";
    private String facId;

    /**
     * Expected order is amount, order number, material class, factory id, e.g. "50.5,A100,X,F1".
     */
    public static PayDialogFragmentTwo newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        PayDialogFragmentTwo fragment = new PayDialogFragmentTwo();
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
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_NoActionBar_Fullscreen);
        // Relies on activity, which onAttach has already set.
        wechatPay = new WechatPay(activity);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_pay, container);
        // AppConstant.wx_api is static shared state: it is created only while still null, then
        // registered with the same app id string on every view creation.
        if (AppConstant.wx_api == null) {
            AppConstant.wx_api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        }
        AppConstant.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        unbinder = ButterKnife.bind(this, view);
        // Taps outside do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        // The background set next is Integer.MIN_VALUE as an ARGB color, 0x80000000,
        // half-transparent black.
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
        // 屏蔽返回键

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            // Consumes every Back key event, both down and up, so Back never closes the dialog;
            // other keys fall through to default handling.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }


    private void initView() {

        // Splitting "50.5,A100,X,F1" gives money "50.5", orderId "A100" and facId "F1", with "X"
        // shown as the material class below; fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        money = getArguments().getString("data").split(",")[0];
        orderId = getArguments().getString("data").split(",")[1];
        facId = getArguments().getString("data").split(",")[3];


        // The amount may have a fractional part, such as "50.5". Zero or less closes the
        // dialog.
        if (Double.parseDouble(money) <= 0) {
            RxToast.info("金额需大于0");
            dismissAllowingStateLoss();
            return;
        }


        moneyTv.setText(money + "");
        money1Tv.setText(money + "");

        // The third field fills the material class label, which stays visible in this dialog.
        matericalClassTv.setText(getArguments().getString("data").split(",")[2]);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing also notifies the pay listener, so the host hears when the user leaves
                // the dialog as well as after a trade response.
                dismissAllowingStateLoss();
                if (payListener != null) {
                    payListener.OnPayListener();
                }
            }
        });

        notifyAdapter();

    }

    AdapterCCBPay adapterPay;
    /**
     * Index of the tapped payment method; 0 until the user taps an item.
     */
    int selectedPosition;

    /**
     * Creates and attaches the adapter on the first call and only refreshes it afterwards, so the
     * click listener is installed once.
     */
    private void notifyAdapter() {
        if (adapterPay == null) {
            adapterPay = new AdapterCCBPay(activity, 2);
            listView.setAdapter(adapterPay);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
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
        // Drops the view references bound in onCreateView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @OnClick(R.id.pay_ll)
    public void onViewClicked() {
        sendCCBPayRequest();
    }

    /**
     * Counts re-sends after null responses; reset on a non-null response or when giving up,
     * unchanged by error().
     */
    int tryPayCount = 0;

    private void sendCCBPayRequest() {
        // Position 0 gives type 2 and position 1 gives type 3.
        int type = selectedPosition + 2;

        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // Sends order_no and purpose "2", where the first dialog sends offline_id and purpose "1".
        map.put("purpose", "2");
        map.put("order_no", orderId);
        map.put("factory_id", facId);
        map.put("money", money);
        OkHttp.post("https://api.trade-host.example/trade/app/pay/trade").add(map).build(new HttpCallBack<CCBPayVo>() {

            @Override
            public void success(CCBPayVo object) {
                // A non-null response resets the counter, opens the URL by position (0 with
                // toAliPayUrl, 1 with goToLocalChrom), calls the listener, then closes the dialog.
                if (object != null) {
                    tryPayCount = 0;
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
                // Shows the error text and leaves the dialog open for another try.
                RxToast.error(error);
            }


        });
    }


    /**
     * Optional; called on close icon taps and after non-null trade responses.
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
