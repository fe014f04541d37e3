/*
 * Shows a paged list of orders for one list type and reacts to taps on each row's buttons. init
 * reads the type argument and subscribes to bus events; refreData, loadMore and every event ask
 * the presenter for a page through getOrder. The presenter answers through setOrder, which fills
 * the shared data list and then calls notifyAdapter to build or refresh the adapter. Scanning runs
 * in order: a row tap stores orderId, onActivityResult parses the scan and stores scanCodeBean,
 * and getDisSuccess later reads both. Cancel and pay successes post UpdateOrderMsg, which reloads
 * every subscribed list whose type matches.
 */
package com.pelterio.pay.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.king.zxing.CaptureActivity;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.CarStopTimeActivity;
import com.pelterio.pay.activity.ElecNoteActivity;
import com.pelterio.pay.activity.LineMapActivity;
import com.pelterio.pay.activity.MarkerMapActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.activity.OrderDetailActivity;
import com.pelterio.pay.activity.OrderProgressActivity;
import com.pelterio.pay.activity.ScanCodeOrderActivity;
import com.pelterio.pay.adapter.MyOrderAdapter;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.LocationBean;
import com.pelterio.pay.bean.MyOrderVo;
import com.pelterio.pay.bean.OrderBean;
import com.pelterio.pay.bean.ParkLocationBean;
import com.pelterio.pay.bean.RouterPathBean;
import com.pelterio.pay.bean.ScanCodeBean;
import com.pelterio.pay.eventmsg.UpdateOrderMsg;
import com.pelterio.pay.presenter.MyOrderFragmentPresenter;
import com.pelterio.pay.util.Arith;
import com.pelterio.pay.util.BDLocationUtils;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.view.MyOrderFragmentView;
import com.pelterio.pay.widget.PlateNumDialog;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment<MyOrderFragmentView, MyOrderFragmentPresenter> implements MyOrderFragmentView {
    @BindView(R.id.rclView)
    RecyclerView rclView;
    /**
     * List filter sent with each getOrder call; it also decides which UpdateOrderMsg events reload
     * this list. The default "0" is replaced in init.
     */
    private String type = "0";
    private MyOrderAdapter mAdapter;
    /**
     * The adapter is built on this same list, so clearing or adding to it and then calling
     * notifyDataSetChanged updates the rows; final keeps that shared reference fixed.
     */
    private final List<MyOrderVo.DataBean> data = new ArrayList<>();
    /**
     * One-based page number, set before each request; setOrder reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private final int pageSize = 10;
    private ScanCodeBean scanCodeBean;
    /**
     * Customer filter sent with each getOrder; it starts empty and is replaced only by a
     * CustomerChooseVo event, as is offline_id, which starts null.
     */
    private String orderFactoryId = "";
    /**
     * Order number of the row whose scan button was last tapped; getDisSuccess reads it once the
     * scan has been checked.
     */
    private String orderId = "";
    /**
     * Name of the chosen customer, copied into rows whose own customer name is null or empty
     * before they are passed on.
     */
    private String cus_name;
    private String offline_id;

    @Override
    protected MyOrderFragmentPresenter initPresenter() {
        return new MyOrderFragmentPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_myorder;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getString("type");
        // Type "1" reloads lists of type "0" or "1", and type "2" reloads types "0", "2" or "3";
        // other values are ignored. For example, a pay success posts "2", so a type "1" list is
        // left as it is.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<UpdateOrderMsg>() {
            @Override
            public void onEvent(UpdateOrderMsg msg) {
                page = 1;
                if (msg.getType().equals("1")) {
                    if (type.equals("0") || type.equals("1")) {
                        showLoading();
                        mPresenter.getOrder(type, page, pageSize, orderFactoryId, offline_id);
                    }
                } else if (msg.getType().equals("2")) {
                    if (type.equals("0") || type.equals("2") || type.equals("3")) {
                        showLoading();
                        mPresenter.getOrder(type, page, pageSize, orderFactoryId, offline_id);
                    }
                }
            }
        });
        // Choosing a customer replaces both filter ids and reloads from page 1, so the old
        // filter's rows are dropped by setOrder.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<CustomerChooseVo>() {
            @Override
            public void onEvent(CustomerChooseVo bean) {
                cus_name = bean.getName();
                orderFactoryId = bean.getFactoryId();
                offline_id = bean.getOfflineId();
                page = 1;
                showLoading();
                mPresenter.getOrder(type, page, pageSize, orderFactoryId, offline_id);
            }
        });
        // Any OrderBean event reloads page 1 whatever this list's type is.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<OrderBean>() {
            @Override
            public void onEvent(OrderBean bean) {
                page = 1;
                showLoading();
                mPresenter.getOrder(type, page, pageSize, orderFactoryId, offline_id);
            }
        });
    }

    /**
     * The first call builds the adapter, layout manager and listeners; each later call only
     * notifies it. The empty view is set again each time because error() may have swapped it.
     */
    private void notifyAdapter() {
        if (mAdapter == null) {
            mAdapter = new MyOrderAdapter(R.layout.item_myorder, data);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            rclView.setLayoutManager(mLinearLayoutManager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            mAdapter.setEmptyView(R.layout.layout_empty, rclView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                    // position indexes the shared data list, which backs the adapter.
                    Bundle bundle = null;
                    switch (view.getId()) {
                        case R.id.eleNoteIv://电子存根
                            // When AppConstant.ISZIZHANGHU is true, the note buttons do nothing.
                            if (AppConstant.ISZIZHANGHU) {
                                return;
                            }
                            bundle = new Bundle();
                            MyOrderVo.DataBean dataBean = data.get(position);
                            // This sets the name on the row object in data itself, so the filled
                            // name stays in the list before the row is sent to ElecNoteActivity as
                            // JSON.
                            if (dataBean.getCustomerName() == null || dataBean.getCustomerName().isEmpty()) {
                                dataBean.setCustomerName(cus_name);
                            }
                            bundle.putString("data", GsonBinder.toJsonStr(dataBean));
                            RxActivityTool.skipActivity(getContext(), ElecNoteActivity.class, bundle);
                            break;
                        case R.id.eleNoteIv_vip://vip专享
                            if (AppConstant.ISZIZHANGHU) {
                                return;
                            }
                            // Only a configInfoId of 4 opens the note; any other level shows the
                            // upgrade dialog.
                            if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 4) {
                                bundle = new Bundle();
                                MyOrderVo.DataBean dataBean1 = data.get(position);
                                if (dataBean1.getCustomerName() == null || dataBean1.getCustomerName().isEmpty()) {
                                    dataBean1.setCustomerName(cus_name);
                                }
                                bundle.putString("data", GsonBinder.toJsonStr(dataBean1));
                                RxActivityTool.skipActivity(getContext(), ElecNoteActivity.class, bundle);
                            } else {
                                showVipUpDia();
                            }
                            break;
                        case R.id.tvOrderProgress://订单进度
                            bundle = new Bundle();
                            bundle.putString("facId", data.get(position).getFactoryId());
                            bundle.putString("orderNo", data.get(position).getOrderNo());
                            RxActivityTool.skipActivity(getContext(), OrderProgressActivity.class, bundle);
                            break;
                        case R.id.btnMoreCar://更多车辆信息
                            //弹框
                            popup(view, data.get(position).getPlateNumber(), data.get(position).getSettlementTime(), orderFactoryId);
                            break;
                        case R.id.tv_order_print://打印
                            bundle = new Bundle();
                            MyOrderVo.DataBean dataBean2 = data.get(position);
                            if (dataBean2.getCustomerName() == null || dataBean2.getCustomerName().isEmpty()) {
                                dataBean2.setCustomerName(cus_name);
                            }
                            bundle.putString("orderVo", GsonBinder.toJsonStr(dataBean2));
                            RxActivityTool.skipActivity(getContext(), OrderDetailActivity.class, bundle);
                            break;
                        case R.id.tvScanQr:
                            // The payment starts only when MyUtilJava.isFastClick() returns true;
                            // the same gate guards cancel.
                            if (MyUtilJava.isFastClick()) {
                                // Joins total price, order number, stone name with quantity, and
                                // factory id, e.g. 120.5, A1, Stone, 3 and F give "120.5,A1,Stone
                                // 3吨,F".
                                String heji = data.get(position).getTotalPrice() + "," + data.get(position).getOrderNo() + "," + data.get(position).getStoneName() + " " + data.get(position).getNum() + "吨," + data.get(position).getFactoryId();
                                mPresenter.payOrder(getActivity(), data.get(position).getOrderNo(), heji);
                            }
                            break;
                        case R.id.tvCancleOrder:
                            if (MyUtilJava.isFastClick()) {
                                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getContext());
                                rxDialogSureCancel.getTitleView().setText("提示");
                                rxDialogSureCancel.getContentView().setText("是否取消订单");
                                rxDialogSureCancel.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The row is read from data when the user confirms, not
                                        // when the dialog opens.
                                        mPresenter.cancelOrder(data.get(position).getId());
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                                rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        rxDialogSureCancel.dismiss();
                                    }
                                });
                                rxDialogSureCancel.show();
                            }
                            break;
                        case R.id.tv_scan_code:
                            // Without camera permission the request is made with code 1 and
                            // nothing else happens, so the user must tap again. With permission
                            // the order number is stored first and the capture screen starts with
                            // request code 1, which onActivityResult checks.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                RxToast.info("请先打开相机权限");
                                ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, 1);
                            } else {
                                orderId = data.get(position).getOrderNo();
                                Intent qrcodeintent = new Intent(getContext(), CaptureActivity.class);
                                startActivityForResult(qrcodeintent, 1);
                            }
                            break;
                        case R.id.tv_change_platenum:
                            // The plate dialog opens with an empty plate; onDone sends the new
                            // plate for the row's id, and cancel does nothing.
                            new PlateNumDialog(getActivity(), "") {
                                @Override
                                public void onDone(StringBuilder plateStr) {
                                    mPresenter.changePlateNum(data.get(position).getId(), plateStr.toString());
                                }

                                @Override
                                public void onCancle() {
                                }
                            }.builder().show();
                            break;
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(R.layout.layout_empty, rclView);
        }
    }

    /**
     * Shows a small menu above the tapped button; each of its three entries calls a presenter
     * method with the row's settlement time and plate and the filter factory id.
     */
    public void popup(View view, final String plateNum, final String time, final String orderFactoryId) {
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.car_more_menu, null, false);
        TextView tvCarPark = contentView.findViewById(R.id.tvCarPark);
        TextView tvCarLine = contentView.findViewById(R.id.tvCarLine);
        TextView tvCarNow = contentView.findViewById(R.id.tvCarNow);
        final PopupWindow window = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // Measuring with UNSPECIFIED gives the menu's natural size before it is shown, which the
        // position below needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 得到contentView的宽，以及高
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int[] location = new int[2];
        window.setAnimationStyle(R.anim.enter_animation);
        window.setTouchable(true);
        view.getLocationOnScreen(location);
        // Returning false lets every touch reach the popup's normal handling.
        window.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Gives the popup a fully transparent background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // x is the anchor's centre minus half the menu width minus 100, and y puts the menu's
        // bottom at the anchor's top. For example, anchor x 300, width 200 and menu width 160 give
        // 300 + 100 - 80 - 100 = 220; anchor top 800 and menu height 120 give 680.
        window.showAtLocation(view,
                Gravity.NO_GRAVITY,
                (location[0] + view.getWidth() / 2)
                        - w / 2 - 100, location[1] - h);
        tvCarPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getGetParkLocation(time, plateNum, orderFactoryId);
            }
        });
        tvCarNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getLearnCarLocation(time, plateNum, orderFactoryId);
            }
        });
        tvCarLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getRouterPath(time, plateNum, orderFactoryId);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 1 is handled, which is the capture screen launched from
        // the row's scan button.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String SCAN_RESULT = data.getStringExtra("SCAN_RESULT");
            // The text must contain "code" and parse as ScanCodeBean JSON; otherwise a toast is
            // shown. On success scanCodeBean is kept for getDisSuccess and its code is sent to the
            // presenter.
            if (SCAN_RESULT.contains("code")) {
                final Gson gson = new Gson();
                try {
                    scanCodeBean = gson.fromJson(SCAN_RESULT, ScanCodeBean.class);
                } catch (JsonSyntaxException e) {
                    RxToast.info("无效二维码");
                    return;
                }
                mPresenter.syncQrCode(scanCodeBean.getCode());
            } else {
                RxToast.info("无效二维码");
            }
        }
    }

    @Override
    protected void refreData() {
        page = 1;
        showLoading();
        mPresenter.getOrder(type, page, pageSize, orderFactoryId, offline_id);
        rclView.scrollToPosition(0);
    }

    @Override
    protected void loadMore() {
        // The page is raised before the request, so setOrder sees a page above 1 and appends.
        page++;
        showLoading();
        mPresenter.getOrder(type, page, pageSize, orderFactoryId, offline_id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the list type under "type", the key init reads.
     */
    public static BaseFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("type", param1);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setOrder(MyOrderVo bean) {
        if (page == 1) {
            data.clear();
            data.addAll(bean.getData());
        } else {
            for (int i = 0; i < bean.getData().size(); i++) {
                if (!isContains(bean.getData().get(i))) {
                    data.add(bean.getData().get(i));
                }
            }
        }
        notifyAdapter();
    }

    /**
     * Matches by order number with a linear scan, so each appended row costs one pass over the
     * list.
     */
    private boolean isContains(MyOrderVo.DataBean data1) {
        boolean isContains = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOrderNo().equals(data1.getOrderNo())) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    @Override
    public void setCancelSuccess() {
        // Posts type "1", which this and the other subscribed lists receive in init's callback and
        // use to reload.
        RxBus.getDefault().post(new UpdateOrderMsg().setType("1"));
    }

    @Override
    public void setCancelFail(String msg) {
        hideLoading();
        RxToast.showToast(msg);
    }

    @Override
    public void setPaySuccess() {
        // Posts type "2" so lists of type "0", "2" and "3" reload.
        RxBus.getDefault().post(new UpdateOrderMsg().setType("2"));
    }

    @Override
    public void setPayFail(String msg) {
        // Messages that contain either of these texts are not shown; any other message is toasted.
        if (!msg.contains("请继续支付") && !msg.contains("请继续在线支付")) {
            RxToast.showToast(msg);
        }
    }

    /**
     * 显示暂无数据及错误信息
     */
    @Override
    public void error(String errorMsg) {
        // The list is emptied and notifyAdapter runs first so that mAdapter exists even when no
        // page has loaded yet.
        data.clear();
        notifyAdapter();
        if (mAdapter != null) {
            mAdapter.setEmptyView(R.layout.layout_order_empty, rclView);
            TextView tv_emptyName = mAdapter.getEmptyView().findViewById(R.id.tv_emptyName);
            // Messages longer than 50 characters are replaced by a fixed text; for example, a
            // 60-character error shows the fixed text, while a 20-character one is shown as it is.
            if (errorMsg != null && errorMsg.length() > 50) {
                tv_emptyName.setText("厂区易购服务异常，请等待修复");
            } else {
                tv_emptyName.setText(errorMsg);
            }
        }
    }

    @Override
    public void syncSuccess(String msg) {
        RxToast.info("扫码成功");
    }


    @Override
    public void getDisSuccess(final ScanCodeBean info) {
        new BDLocationUtils(getContext(), new BDLocationUtils.OnLocationChangeListener() {
            @Override
            public void setLocation(Location location) {
                LatLng disLatLng = new LatLng(info.getPositionX(), info.getPositionY());
                LatLng nowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                double distance = AMapUtils.calculateLineDistance(disLatLng, nowLatLng);
                double distance_n = Arith.getValue(distance, 2);
                if (distance_n > info.getDistance()) {
                    RxToast.info("扫码设备超出装货距离，请在规定距离内扫码");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", scanCodeBean.getCode());
                    bundle.putString("orderId", orderId + "");
                    RxActivityTool.skipActivity(getContext(), ScanCodeOrderActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void getRouterPathSuccess(RouterPathBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        RxActivityTool.skipActivity(getContext(), LineMapActivity.class, bundle);
    }

    @Override
    public void getLocationSuccess(LocationBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        RxActivityTool.skipActivity(getContext(), MarkerMapActivity.class, bundle);
    }

    @Override
    public void getParkLocationSuccess(ParkLocationBean data, String time, String plateNum, String orderFactoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("settlementTime", time);
        bundle.putString("plateNum", plateNum);
        bundle.putString("factoryId", orderFactoryId);
        RxActivityTool.skipActivity(getContext(), CarStopTimeActivity.class, bundle);
    }

    //升级vip的dialog
    private View dialogView;
    private Dialog dialog;

    /**
     * The first call builds the full-screen dialog, wires its close and continue buttons and shows
     * it; later calls show the same dialog again.
     */
    private void showVipUpDia() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.fullscreen_dialog);
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_up, null, false);
            ImageView ivClose = dialogView.findViewById(R.id.ivPopClose);
            Button btnGoon = dialogView.findViewById(R.id.btnGoon);
            dialog.setContentView(dialogView);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Match-parent width and height make the dialog window fill the screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxActivityTool.skipActivity(getContext(), OpenVipActivity.class);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }
    }

}
