/*
 * Shows the scannable code screen for a shipping order and keeps it up to date. The presenter
 * passes the user's uncompleted orders to setUnCompleteOrders, which selects the first one and
 * requests its ship order. setShipOrder stores the result and, by shipping status, fills the
 * status view with the in, loading or out layout; it then starts a timer that reloads the order
 * once its code expires. A WebSocket opened in setUserVisibleHint pushes status changes, and an
 * RxBus event or onResume can re-request the order. shipOrderVo and selectOrderVo are the shared
 * state that every view and callback reads.
 */
package com.pelterio.pay.activity;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.rxbus.RxBus;
import com.classic.common.MultipleStatusView;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxfeature.tool.RxBarCode;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxPermissionsTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.MyUnCompleteOrderVo;
import com.pelterio.pay.bean.ScanCodeOrderDetailVo;
import com.pelterio.pay.bean.ShipOrderVo;
import com.pelterio.pay.presenter.ScanCodePresenter;
import com.pelterio.pay.util.BDLocationUtils;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.util.RxQRCode;
import com.pelterio.pay.view.ScanCodeView;
import com.pelterio.pay.widget.dialogfragment.ChangeOrderDialogFragment;
import com.pelterio.pay.widget.dialogfragment.HorCodeDialogFragment;
import com.pelterio.pay.widget.dialogfragment.OnPayListener;
import com.pelterio.pay.widget.dialogfragment.QrCodeDialogFragment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

/**
 * Implements ScanCodeView so the presenter can hand results back through setShipOrder and
 * setUnCompleteOrders. context, viewActivity and mPresenter are not declared here, so they come
 * from BaseActivity.
 */
public class ScanCodeActivity extends BaseActivity<ScanCodeView, ScanCodePresenter> implements ScanCodeView {
    /**
     * Milliseconds added to outTime on each expiry-timer tick. It equals the 1000 ms period
     * scheduled in refreQrCode, so outTime tracks roughly how long ago the order was last loaded.
     */
    int delayTime = 1000;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.blueLeftLv)
    LinearLayout blueLeftLv;
    @BindView(R.id.blueTitleTv)
    TextView blueTitleTv;
    /**
     * This field has no BindView annotation; init looks it up under the blueRightTv1 id. It stays
     * null until init runs, and it serves as the order-switch button.
     */
    TextView blueRightTv;
    @BindView(R.id.blueToolbar)
    RelativeLayout blueToolbar;
    Unbinder unbinder;

    /**
     * The show methods write one of these values into STATE when they inflate their layout.
     */
    private static final int EMPTY = 102;
    private static final int IN = 103;
    private static final int LOADING = 104;

    private static final int OUT = 105;
    /**
     * STATE is static, so its value is shared by every instance of this activity and outlives any
     * one of them.
     */
    private static int STATE = 101;

    /**
     * PAY_CODE and GO_TO_RECENT_ORDER_DETAIL are the message codes the pay and print buttons send
     * to handler. PAY_SUCCESS is the STATE value for the success view.
     */
    private static final int PAY_CODE = 1001;
    private static final int RECEIVE_ORDER_CODE = 1002;
    private static final int SHOP_CODE = 1003;
    private static final int GO_TO_RECENT_ORDER_DETAIL = 1004;
    private static final int PAY_SUCCESS = 1005;
    TextView inTv;
    TextView loadingTv;
    TextView outTv;
    private TextView pullTimeTv;
    TextView orderNumTv;
    TextView payTv;
    TextView stoneNameTv;
    private TextView piNumTv;
    private TextView maoNumTv;
    TextView numTv;
    TextView plateNumTv;
    private TextView customerTv;
    TextView nagivationTv;
    private TextView printTv;
    ImageView codeIv;
    private ImageView horCodeIv;
    /**
     * Milliseconds counted by the expiry timer since setShipOrder last reset it to zero. It is
     * compared with the code's expiry, which is given in minutes and converted to milliseconds.
     */
    int outTime;
    /**
     * Created by refreQrCode and torn down by destoryTimer. A null timer means no countdown is
     * running, and refreQrCode relies on that to avoid starting a second one.
     */
    Timer timer;
    TimerTask timerTask;
    boolean showQueueLineTip = false;
    private TextView codeTv;
    private RelativeLayout parentRl;
    private TextView queueLineTv;
    private TextView queueLineEndTv;
    private TextView queueLineStartTv;
    private RelativeLayout queueLineRv;
    private TextView countTv;
    private TextView moneyTv;
    private TextView outTimeTv;

    /**
     * The order currently on screen, replaced on every setShipOrder. The show methods, the click
     * listeners and the handler all dereference it, so they depend on a non-null order having
     * arrived first.
     */
    ShipOrderVo shipOrderVo;
    private TextView facNameTv;
    /**
     * The five-second countdown of the success view. It is cancelled before being replaced and
     * again in onDestroy.
     */
    private CountDownTimer paySuccessTimer;
    /**
     * Built with the no-argument constructor during field initialisation, so messages are handled
     * on the thread that constructs the activity, which is the main thread. The pay and print taps
     * are routed through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The literal 1001 has the same value as PAY_CODE, which the pay buttons of the in and
            // loading layouts send.
            if (msg.what == 1001) {
                try {
                    String stoneName = shipOrderVo.getStoneName();
                    String orderNo = shipOrderVo.getOrderNo();
                    int facId = shipOrderVo.getFactoryId();
                    // Builds a comma-separated summary: total price, then stone name, two spaces
                    // and quantity with a ton suffix, then order number, then factory id. For
                    // example, price 350.0, stone Gravel, quantity 20, order A1 and factory 7 give
                    // "350.0,Gravel  20吨,A1,7". The out layout builds its string in a different
                    // field order.
                    String orderDetailStr = shipOrderVo.getTotalPrice() + "," + stoneName + "  " + shipOrderVo.getNum() + "吨," + orderNo + "," + facId;
                    MyUtil.INSTANCE.settlement(getSupportFragmentManager(), orderDetailStr, new OnPayListener() {
                        @Override
                        public void OnPayListener() {


                        }
                    });
                } catch (Exception e) {
                    // If shipOrderVo is still null, the resulting NullPointerException is caught
                    // here and the tap has no visible effect.
                    e.printStackTrace();
                }
            } else if (msg.what == GO_TO_RECENT_ORDER_DETAIL) {
                // The paid order opens in the order detail screen, which reads the same field names.
                Bundle bundle = new Bundle();
                bundle.putString("orderVo", GsonBinder.toJsonStr(shipOrderVo));
                RxActivityTool.skipActivity(context, OrderDetailActivity.class, bundle);
            }
        }
    };
    private final int recentOrderId = 0;
    private ScanCodeOrderDetailVo scanCodeOrderDetailVo;
    /**
     * The order picked from the list. It stays null until setUnCompleteOrders finds at least one
     * order or an RxBus event arrives, and its id is what every reload requests.
     */
    private MyUnCompleteOrderVo selectOrderVo = null;
    /**
     * Created on the first visible hint and reconnected on later ones. onDestroy closes it and
     * sets it back to null.
     */
    private WebSocketClient socket;
    private TextView receiveOrderTv;
    private LinearLayout recentOrderDetailLl;
    private TextView recentOrderDetailTv;

    /**
     * A final list that setUnCompleteOrders refills in place. The switch button passes it to the
     * change-order dialog as JSON.
     */
    private final List<MyUnCompleteOrderVo> unCompleteOrderVos = new ArrayList<>();
    private RelativePopupWindow mPopupView;
    LinearLayout llTopFac;
    LinearLayout llFac;
    TextView factoryNameTop;
    TextView factoryName;

    @Override
    public ScanCodePresenter initPresenter() {
        return new ScanCodePresenter();
    }

    /**
     * Re-requests the selected order. If the current order's status is 2 or lower, it first waits
     * for a BDLocationUtils fix and stores it in AppConstant.BD_LOCATION, and it reloads only when
     * that fix is non-null. Higher statuses, or no order loaded yet, reload at once. Nothing is
     * requested while selectOrderVo is null.
     */
    @Override
    public void refreData() {

        if (shipOrderVo != null) {
            if (shipOrderVo.getShippingStatus() <= 2) {
                new BDLocationUtils(context, new BDLocationUtils.OnLocationChangeListener() {
                    @Override
                    public void setLocation(Location location) {
                        if (location != null) {
                            AppConstant.BD_LOCATION = location;
                            if (selectOrderVo != null) {
                                mPresenter.getShipOrder(selectOrderVo.getOrderId());
                            }
                        }
                    }
                });

            } else {
                if (selectOrderVo != null) {
                    mPresenter.getShipOrder(selectOrderVo.getOrderId());

                }
            }
        } else {
            if (selectOrderVo != null) {
                mPresenter.getShipOrder(selectOrderVo.getOrderId());

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreData();


    }

    private boolean isToUser = false;


    @Override
    public void init(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        empty_retry_view = findViewById(R.id.empty_retry_view);
        rl_empty_layout = findViewById(R.id.rl_empty_layout);
        blueRightTv = findViewById(R.id.blueRightTv1);
        mPresenter.setContext(this);
        blueRightTv.setVisibility(View.VISIBLE);
        blueRightTv.setText("切换订单");
        RxPermissionsTool.with(this).addPermission(Manifest.permission.WRITE_SETTINGS).addPermission(Manifest.permission.CHANGE_CONFIGURATION).initPermission();
        MyUtil.INSTANCE.setBlueToolBar(this, viewActivity, "二维码");
        mPresenter.getUnCompleteOrders();
        refreshLayout.setEnableLoadMore(false);
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

        setUserVisibleHint(true);

    }

    @Override
    public void initEventAndData() {
        RxBus.getDefault().subscribe(this, new RxBus.Callback<MyUnCompleteOrderVo>() {
            @Override
            public void onEvent(MyUnCompleteOrderVo selectOrderVo) {
                ScanCodeActivity.this.selectOrderVo = selectOrderVo;
                mPresenter.getShipOrder(ScanCodeActivity.this.selectOrderVo.getOrderId());

            }
        });
        blueRightTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With an empty order list the switch tap does nothing, and setUnCompleteOrders
                // also hides the button in that case.
                if (unCompleteOrderVos != null && unCompleteOrderVos.size() > 0) {

                    ChangeOrderDialogFragment fragment = ChangeOrderDialogFragment.Companion.newInstance(GsonBinder.toJsonStr(unCompleteOrderVos));
                    fragment.show(getSupportFragmentManager(), "true");

                }
            }
        });

    }


    /**
     * Used for statuses 0 and 4. It inflates the in layout into multipleStatusView, replacing
     * whatever was shown, and rebinds the shared view fields to the new layout. Each show method
     * reassigns the same fields, so they always point at the latest layout. It requires a non-null
     * shipOrderVo.
     */
    private void showInView() {
        STATE = IN;
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        View view = View.inflate(context, R.layout.fragment_scan_code_in, null);
        multipleStatusView.showContent(view, param);
        inTv = view.findViewById(R.id.in_tv);
        loadingTv = view.findViewById(R.id.loading_tv);
        outTv = view.findViewById(R.id.out_tv);
        facNameTv = view.findViewById(R.id.facName_tv);
        facNameTv.setText(shipOrderVo.getFacName());
        pullTimeTv = view.findViewById(R.id.pull_time_tv);
        factoryNameTop = view.findViewById(R.id.factoryNameTop);
        factoryName = view.findViewById(R.id.factoryName);
        llTopFac = view.findViewById(R.id.llTopFac);
        llFac = view.findViewById(R.id.llFac);
        // Factory 448 shows the name of its sub-factory
        if (shipOrderVo.getFactoryId() == 448) {
            llTopFac.setVisibility(View.VISIBLE);
            llFac.setVisibility(View.VISIBLE);
            factoryNameTop.setText(shipOrderVo.getSonFactoryName());
            factoryName.setText(shipOrderVo.getSonFactoryName());
        } else {
            llTopFac.setVisibility(View.GONE);
            llFac.setVisibility(View.GONE);
        }
        // Shows the part of the booking time before its first space, or the whole value if it has
        // none. A value made only of spaces splits into an empty array, and the fallback then
        // shows the raw value.
        pullTimeTv.setText((shipOrderVo.getBookTime().split(" ").length > 0 ? shipOrderVo.getBookTime().split(" ")[0] : shipOrderVo.getBookTime()));
        orderNumTv = view.findViewById(R.id.order_num_tv);
        orderNumTv.setText(shipOrderVo.getOrderNo());
        payTv = view.findViewById(R.id.pay_tv);
        stoneNameTv = view.findViewById(R.id.stone_name_tv);
        stoneNameTv.setText(shipOrderVo.getStoneName());
        numTv = view.findViewById(R.id.num_tv);
        numTv.setText(shipOrderVo.getNum() + "");
        plateNumTv = view.findViewById(R.id.plate_num_tv);
        plateNumTv.setText(shipOrderVo.getPlateNumber());
        customerTv = view.findViewById(R.id.customer_tv);
        customerTv.setText(shipOrderVo.getCustomerName());
        codeIv = view.findViewById(R.id.code_iv);
        queueLineRv = view.findViewById(R.id.queueLineRv);
        queueLineTv = view.findViewById(R.id.queueLineNumTv);
        // The queue row appears only for a positive queue position. Zero or a negative value hides
        // it.
        if (shipOrderVo.getQueueUpLine() > 0) {
            queueLineRv.setVisibility(View.VISIBLE);
            queueLineTv.setText(shipOrderVo.getQueueUpLine() + "");
        } else {
            queueLineRv.setVisibility(View.GONE);
        }
        // Both codes encode getStr_no: a 200 dp square QR code and a barcode 1000 px wide and 60
        // dp tall. A background colour of 0 is fully transparent. Tapping either code opens a
        // dialog built from the same string.
        RxQRCode.builder(shipOrderVo.getStr_no()).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(RxImageTool.dp2px((float) 200)).into(codeIv);
        codeIv.setOnClickListener(qrCodeListener);
        codeTv = view.findViewById(R.id.code_tv);
        codeTv.setText(shipOrderVo.getStr_no());
        horCodeIv = view.findViewById(R.id.hor_code_iv);
        RxBarCode.builder(shipOrderVo.getStr_no()).backColor(0).codeColor(Color.BLACK).codeWidth(1000).codeHeight(RxImageTool.dp2px(60)).into(horCodeIv);
        horCodeIv.setOnClickListener(horCodeListener);
        nagivationTv = view.findViewById(R.id.nagivation_tv);
        nagivationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.INSTANCE.setUpMapByMine(context, shipOrderVo.getFacName(), shipOrderVo.getPositionX() + "", shipOrderVo.getPositionY() + "");
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded to the handler only when MyUtilJava.isFastClick returns
                // true.
                if (MyUtilJava.isFastClick()) {
                    handler.sendEmptyMessage(PAY_CODE);

                }

            }
        });
        parentRl = view.findViewById(R.id.parent_rl);
    }

    /**
     * Shared by all three layouts and kept beyond any single one of them, so it checks for an
     * order before opening the dialog.
     */
    private final View.OnClickListener horCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shipOrderVo != null) {
                HorCodeDialogFragment horCodeDialogFragment = HorCodeDialogFragment.newInstance(shipOrderVo.getStr_no());
                horCodeDialogFragment.show(getSupportFragmentManager(), "bar");
            }
        }
    };

    private final View.OnClickListener qrCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shipOrderVo != null) {
                QrCodeDialogFragment qrCodeDialogFragment = QrCodeDialogFragment.newInstance(shipOrderVo.getStr_no());
                qrCodeDialogFragment.show(getSupportFragmentManager(), "bar");
            }
        }
    };

    ImageView empty_retry_view;
    RelativeLayout rl_empty_layout;

    /**
     * Used for statuses 1 and 2. Unlike the in layout, it shows tare, gross and net weight and the
     * entry time instead of the booking date. Its pay button is hidden but still wired to the same
     * PAY_CODE path.
     */
    private void showLoadingView() {
        STATE = LOADING;
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        View view = View.inflate(context, R.layout.fragment_scan_code_loading, null);
        multipleStatusView.showContent(view, param);
        orderNumTv = view.findViewById(R.id.order_num_tv);
        orderNumTv.setText(shipOrderVo.getOrderNo());
        facNameTv = view.findViewById(R.id.facName_tv);
        facNameTv.setText(shipOrderVo.getFacName());
        payTv = view.findViewById(R.id.pay_tv);
        stoneNameTv = view.findViewById(R.id.stone_name_tv);
        stoneNameTv.setText(shipOrderVo.getStoneName());
        piNumTv = view.findViewById(R.id.pi_num_tv);
        factoryNameTop = view.findViewById(R.id.factoryNameTop);
        factoryName = view.findViewById(R.id.factoryName);
        llTopFac = view.findViewById(R.id.llTopFac);
        llFac = view.findViewById(R.id.llFac);
        if (shipOrderVo.getFactoryId() == 448) {
            llTopFac.setVisibility(View.VISIBLE);
            llFac.setVisibility(View.VISIBLE);
            factoryNameTop.setText(shipOrderVo.getSonFactoryName());
            factoryName.setText(shipOrderVo.getSonFactoryName());
        } else {
            llTopFac.setVisibility(View.GONE);
            llFac.setVisibility(View.GONE);
        }
        // Each weight arrives as a string and is parsed as a float. A value of zero or below shows
        // "--", so "0" becomes "--" and "12.5" is shown as is. A non-numeric string throws
        // NumberFormatException out of this method.
        if (Float.parseFloat(shipOrderVo.getTareWeight()) <= 0) {

            piNumTv.setText("--");
        } else {
            piNumTv.setText(shipOrderVo.getTareWeight() + "");

        }
        maoNumTv = view.findViewById(R.id.mao_num_tv);
        if (Float.parseFloat(shipOrderVo.getGrossWeight()) <= 0) {
            maoNumTv.setText("--");

        } else {
            maoNumTv.setText(shipOrderVo.getGrossWeight() + "");

        }
        numTv = view.findViewById(R.id.num_tv);
        if (Float.parseFloat(shipOrderVo.getWeight()) <= 0) {
            numTv.setText("--");

        } else {
            numTv.setText(shipOrderVo.getWeight() + "");

        }
        plateNumTv = view.findViewById(R.id.plate_num_tv);
        plateNumTv.setText(shipOrderVo.getPlateNumber());
        customerTv = view.findViewById(R.id.customer_tv);
        customerTv.setText(shipOrderVo.getCustomerName());
        codeIv = view.findViewById(R.id.code_iv);
        codeTv = view.findViewById(R.id.code_tv);
        codeTv.setText(shipOrderVo.getStr_no());
        pullTimeTv = view.findViewById(R.id.pull_time_tv);
        pullTimeTv.setText(shipOrderVo.getInTime());
        queueLineRv = view.findViewById(R.id.queueLineRv);
        queueLineTv = view.findViewById(R.id.queueLineNumTv);
        if (shipOrderVo.getQueueUpLine() > 0) {
            queueLineRv.setVisibility(View.VISIBLE);
            queueLineTv.setText(shipOrderVo.getQueueUpLine() + "");
        } else {
            queueLineRv.setVisibility(View.GONE);
        }
        RxQRCode.builder(shipOrderVo.getStr_no()).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(RxImageTool.dp2px((float) 200)).into(codeIv);
        codeIv.setOnClickListener(qrCodeListener);
        horCodeIv = view.findViewById(R.id.hor_code_iv);
        RxBarCode.builder(shipOrderVo.getStr_no()).backColor(0).codeColor(Color.BLACK).codeWidth(1000).codeHeight(RxImageTool.dp2px(60)).into(horCodeIv);
        horCodeIv.setOnClickListener(horCodeListener);
        nagivationTv = view.findViewById(R.id.nagivation_tv);
        nagivationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.INSTANCE.setUpMapByMine(context, shipOrderVo.getFacName(), shipOrderVo.getPositionX() + "", shipOrderVo.getPositionY() + "");
            }
        });
        payTv.setVisibility(View.GONE);
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtilJava.isFastClick()) {
                    handler.sendEmptyMessage(PAY_CODE);
                }
            }
        });
    }

    /**
     * Used for status 3. Here the pay tap goes straight to the presenter's settleOrder instead of
     * through the handler.
     */
    private void showOutView() {
        STATE = OUT;
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        View view = View.inflate(context, R.layout.fragment_scan_code_out, null);
        multipleStatusView.showContent(view, param);
        orderNumTv = view.findViewById(R.id.order_num_tv);
        orderNumTv.setText(shipOrderVo.getOrderNo());
        payTv = view.findViewById(R.id.pay_tv);
        factoryNameTop = view.findViewById(R.id.factoryNameTop);
        factoryName = view.findViewById(R.id.factoryName);
        llTopFac = view.findViewById(R.id.llTopFac);
        llFac = view.findViewById(R.id.llFac);
        if (shipOrderVo.getFactoryId() == 448) {
            llTopFac.setVisibility(View.VISIBLE);
            llFac.setVisibility(View.VISIBLE);
            factoryNameTop.setText(shipOrderVo.getSonFactoryName());
            factoryName.setText(shipOrderVo.getSonFactoryName());
        } else {
            llTopFac.setVisibility(View.GONE);
            llFac.setVisibility(View.GONE);
        }
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtilJava.isFastClick()) {
                    // Puts the order number before the stone name and uses one space before the
                    // quantity. For example, price 350.0, order A1, stone Gravel, quantity 20 and
                    // factory 7 give "350.0,A1,Gravel 20吨,7".
                    String details = shipOrderVo.getTotalPrice() + "," + shipOrderVo.getOrderNo() + "," + shipOrderVo.getStoneName() + " " + shipOrderVo.getNum() + "吨," + shipOrderVo.getFactoryId();
                    mPresenter.settleOrder(ScanCodeActivity.this, shipOrderVo.getOrderNo(), details);
                }
            }
        });
        stoneNameTv = view.findViewById(R.id.stone_name_tv);
        stoneNameTv.setText(shipOrderVo.getStoneName());
        facNameTv = view.findViewById(R.id.facName_tv);
        facNameTv.setText(shipOrderVo.getFacName());
        piNumTv = view.findViewById(R.id.pi_num_tv);
        if (Float.parseFloat(shipOrderVo.getTareWeight()) <= 0) {

            piNumTv.setText("--");
        } else {
            piNumTv.setText(shipOrderVo.getTareWeight() + "");

        }
        maoNumTv = view.findViewById(R.id.mao_num_tv);
        if (Float.parseFloat(shipOrderVo.getGrossWeight()) <= 0) {
            maoNumTv.setText("--");

        } else {
            maoNumTv.setText(shipOrderVo.getGrossWeight() + "");

        }
        numTv = view.findViewById(R.id.num_tv);
        if (Float.parseFloat(shipOrderVo.getWeight()) <= 0) {
            numTv.setText("--");

        } else {
            numTv.setText(shipOrderVo.getWeight() + "");

        }
        plateNumTv = view.findViewById(R.id.plate_num_tv);
        plateNumTv.setText(shipOrderVo.getPlateNumber());
        customerTv = view.findViewById(R.id.customer_tv);
        customerTv.setText(shipOrderVo.getCustomerName());
        codeIv = view.findViewById(R.id.code_iv);
        codeTv = view.findViewById(R.id.code_tv);
        codeTv.setText(shipOrderVo.getStr_no());
        pullTimeTv = view.findViewById(R.id.pull_time_tv);
        pullTimeTv.setText(shipOrderVo.getInTime());
        RxQRCode.builder(shipOrderVo.getStr_no()).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(RxImageTool.dp2px((float) 200)).into(codeIv);
        codeIv.setOnClickListener(qrCodeListener);
        horCodeIv = view.findViewById(R.id.hor_code_iv);
        RxBarCode.builder(shipOrderVo.getStr_no()).backColor(0).codeColor(Color.BLACK).codeWidth(1000).codeHeight(RxImageTool.dp2px(60)).into(horCodeIv);
        horCodeIv.setOnClickListener(horCodeListener);
        nagivationTv = view.findViewById(R.id.nagivation_tv);
        nagivationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtil.INSTANCE.setUpMapByMine(context, shipOrderVo.getFacName(), shipOrderVo.getPositionX() + "", shipOrderVo.getPositionY() + "");
            }
        });
    }


    /**
     * Shown when the socket reports status 4. Any earlier countdown is cancelled first, so
     * repeated messages do not leave two timers ticking into the same views.
     */
    private void showPaySuccessView() {
        STATE = PAY_SUCCESS;
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        View view = View.inflate(context, R.layout.fragment_scan_code_pay_success, null);
        multipleStatusView.showContent(view, param);
        countTv = view.findViewById(R.id.count_tv);
        printTv = view.findViewById(R.id.print_tv);
        if (paySuccessTimer != null) {
            paySuccessTimer.cancel();
        }
        paySuccessTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so a tick at 4990 ms left shows "4 S".
                countTv.setText(String.format("%d S", millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the order list is reloaded, which selects the first
                // order again and redraws the screen from its status.
                mPresenter.getUnCompleteOrders();

            }
        };
        paySuccessTimer.start();
        printTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the handler, which serialises the current order into the detail
                // screen's bundle.
                handler.sendEmptyMessage(GO_TO_RECENT_ORDER_DETAIL);
            }
        });

    }


    @Override
    public int getLayout() {
        return R.layout.activity_scan_code;
    }

    @Override
    public String getTitleStr() {
        return "";
    }

    @Override
    public void loadMore() {

    }

    /**
     * Sets brightness: any order status from 0 to 4 sets it to 255, while any other status or no
     * order resets it. It then opens the socket, or closes it when the hint is false. In this
     * class it is called only from init, with true.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isToUser = isVisibleToUser;
        if (isVisibleToUser) {

            if (shipOrderVo != null) {
                switch (shipOrderVo.getShippingStatus()) {
                    case 0:
                        MyUtil.INSTANCE.setLight(this, 255);

                        break;
                    case 1:

                    case 2:
                        MyUtil.INSTANCE.setLight(this, 255);
                        break;
                    case 3:
                        MyUtil.INSTANCE.setLight(this, 255);


                        break;
                    case 4:
                        MyUtil.INSTANCE.setLight(this, 255);

                        break;
                    default:
                        MyUtil.INSTANCE.resetLight(this);
                        break;
                }
            } else {
                MyUtil.INSTANCE.resetLight(this);

            }
            if (socket == null) {
                // The socket URL is the trade socket base URL with AppConstant.Token appended.
                socket = new WebSocketClient(URI.create(ServiceManager.INSTANCE.getTradeSocketUrl() + AppConstant.Token)) {


                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        Log.e("aaaa", "链接成功");
                    }

                    @Override
                    public void onMessage(final String message) {
                        Log.e("aaaa", "服务器返回了" + message);
                        // onMessage runs on the socket's own thread, so the view changes are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(message);
                                    if (object.has("status")) {
                                        // Status 4 swaps in the success view, and any other status
                                        // re-requests the selected order. A message without a
                                        // status key is ignored. Unparsable JSON, or a null
                                        // selectOrderVo, is caught and only printed.
                                        if (object.getInt("status") == 4) {
                                            showPaySuccessView();
                                        } else {
                                            mPresenter.getShipOrder(selectOrderVo.getOrderId());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        //The close codes are documented in class org.java_websocket.framing.CloseFrame
                        if (remote) {
                            Log.e("aaaa", "服务器断开链接了");
                        } else {
                            Log.e("aaaa", "客户端断开链接了");
                        }

                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.e("aaaa", "错误" + ex.getMessage());
                    }
                };

            } else {
                // An existing client is reconnected rather than rebuilt, so the listener above is
                // created once per activity.
                socket.reconnect();
            }

            // connectBlocking waits for the handshake, so it runs on a new thread to keep the UI
            // thread free.
            new Thread() {
                public void run() {
                    try {
                        socket.connectBlocking();
                    } catch (InterruptedException e) {
                        // 处理异常
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            if (socket != null) {
                socket.close();
            }

        }

    }


    // Reloads the order once the code has outlived its expiry (given in minutes)
    private synchronized void refreQrCode() {
        // Starts a countdown only when none is running. Since setShipOrder calls this on every
        // load and resets outTime to 0, a running timer is kept and simply counts again from zero.
        // The method is synchronized with destoryTimer, so creating and cancelling the timer from
        // the UI and timer threads cannot interleave.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (shipOrderVo != null) {
                        // With an expiry of 5, the limit is 300000 ms. outTime stops growing at
                        // 301000, so the reload fires on the next tick, about 301 seconds after
                        // the first tick. While the screen is not visible, the check repeats every
                        // second without reloading.
                        if (outTime > shipOrderVo.getStr_no_expire() * 60 * 1000) {

                            Log.e("sx", outTime + "-------" + shipOrderVo.getStr_no_expire());

                            if (isToUser) {
                                Log.e("sx", outTime + "-------刷新" + shipOrderVo.getStr_no_expire());
                                if (selectOrderVo != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.getShipOrder(selectOrderVo.getOrderId());

                                        }
                                    });
                                }
                                // The reload calls setShipOrder, which calls refreQrCode again and
                                // starts a new timer, because this one is nulled here.
                                destoryTimer();

                            }
                        } else {
                            outTime += delayTime;
                            Log.e("sx", outTime + "-------" + shipOrderVo.getStr_no_expire());
                        }
                    } else {
                        destoryTimer();
                    }

                }
            };
            // The first run comes after 100 ms, then one run every 1000 ms on the Timer's own
            // background thread.
            timer.schedule(timerTask, 100, 1000);

        }

    }

    /**
     * Cancels the Timer and its task and clears both fields. With no timer it does nothing, so the
     * task, the expiry path and onDestroy can all call it.
     */
    private synchronized void destoryTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Stores the order and resets outTime, so each load restarts the expiry count. A null order,
     * or views that are not yet bound, show a toast and the empty state instead. Statuses 0 and 4
     * use the in layout, 1 and 2 the loading layout, and 3 the out layout, and each of them starts
     * the expiry timer. Any other status keeps the current content but still sets brightness to
     * 255.
     */
    @Override
    public void setShipOrder(ShipOrderVo shipOrderVo1) {
        shipOrderVo = shipOrderVo1;
        outTime = 0;
        if (shipOrderVo1 != null && multipleStatusView != null) {
            // An empty customer name is replaced before any layout reads it, so all three layouts
            // show the default label.
            if (shipOrderVo1.getCustomerName().isEmpty()) {
                shipOrderVo1.setCustomerName("个人支付");
            }
            switch (shipOrderVo1.getShippingStatus()) {
                case 0:

                case 4:

                    showInView();
                    refreQrCode();
                    MyUtil.INSTANCE.setLight(this, 255);

                    break;
                case 1:

                case 2:
                    showLoadingView();
                    refreQrCode();

                    MyUtil.INSTANCE.setLight(this, 255);

                    break;
                case 3:
                    showOutView();
                    refreQrCode();

                    MyUtil.INSTANCE.setLight(this, 255);

                    break;
                default:

                    MyUtil.INSTANCE.setLight(this, 255);

                    break;
            }

        } else {
            RxToast.info("请先下单，再启用扫码功能");
            if (multipleStatusView != null) {
                multipleStatusView.showEmpty();
            }
        }
    }

    /**
     * Closes the socket, cancels the success countdown and stops the expiry timer, so no socket
     * message, countdown tick or timer tick reaches this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (paySuccessTimer != null) {
            paySuccessTimer.cancel();
            paySuccessTimer = null;
        }
        destoryTimer();


    }


    /**
     * Copies the list into unCompleteOrderVos and always selects its first entry. Each reload of
     * the list, including the one after the payment countdown, therefore returns to the first
     * order even if another was chosen. An empty list shows the empty layout and hides the switch
     * button.
     */
    @Override
    public void setUnCompleteOrders(List<? extends MyUnCompleteOrderVo> list) {
        unCompleteOrderVos.clear();
        unCompleteOrderVos.addAll(list);

        if (unCompleteOrderVos != null && unCompleteOrderVos.size() > 0) {
            selectOrderVo = unCompleteOrderVos.get(0);
            mPresenter.getShipOrder(selectOrderVo.getOrderId());

            empty_retry_view.setVisibility(View.GONE);
            rl_empty_layout.setVisibility(View.GONE);
            blueRightTv.setVisibility(View.VISIBLE);
        } else {
            empty_retry_view.setVisibility(View.VISIBLE);
            rl_empty_layout.setVisibility(View.VISIBLE);
            blueRightTv.setVisibility(View.GONE);
        }
    }

}
