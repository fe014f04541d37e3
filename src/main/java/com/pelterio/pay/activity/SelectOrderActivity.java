/*
 * Lists a user's orders behind a slide-out filter panel (ll_select) where one factory entry, one
 * stone type, a time range, weight and money ranges and a plate number are chosen. The presenter
 * answers getCusoumerList through setFactory, a factory tap calls getStone and is answered through
 * setStone, and getOrder is answered through setOrder. Filter state (orderFactory, offline_id,
 * subUserId, cusName, page) is shared by the click handlers, loadMore and refreData. Ids passed in
 * the launch extras (outFacId, outStoneId) preselect rows when the lists arrive. The membership
 * level in AppConstant.USER_VO decides how many factory entries can be chosen and which order
 * actions open.
 */
package com.pelterio.pay.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.MyOrderAdapter;
import com.pelterio.pay.adapter.SelectOrderFactoryAdapter;
import com.pelterio.pay.adapter.SelectOrderStoneAdapter;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.bean.CustomerChooseVo;
import com.pelterio.pay.bean.LocationBean;
import com.pelterio.pay.bean.MyOrderVo;
import com.pelterio.pay.bean.ParkLocationBean;
import com.pelterio.pay.bean.RouterPathBean;
import com.pelterio.pay.bean.SelectStoneVo;
import com.pelterio.pay.presenter.SelectOrderActivityPresenter;
import com.pelterio.pay.util.GsonBinder;
import com.pelterio.pay.view.SelectOrderActivityView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectOrderActivity extends BaseActivity<SelectOrderActivityView, SelectOrderActivityPresenter> implements SelectOrderActivityView {
    @BindView(R.id.rv_factory)
    RecyclerView rvFactory;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    /**
     * True while the filter panel is meant to be on screen; callers flip it before calling
     * selectMove, which reads the new value.
     */
    private boolean isShow = true;
    /**
     * Filled in place by setFactory and handed to each new SelectOrderFactoryAdapter, so select
     * and canChose flags set here show directly in the list.
     */
    private final List<CustomerChooseVo> factoryList = new ArrayList<>();
    private SelectOrderFactoryAdapter factoryAdapter;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rv_stone)
    RecyclerView rvStone;
    @BindView(R.id.plateNumTv)
    TextView plateNumTv;
    @BindView(R.id.et_min_weight)
    EditText etMinWeight;
    @BindView(R.id.et_max_weight)
    EditText etMaxWeight;
    @BindView(R.id.et_min_money)
    EditText etMinMoney;
    @BindView(R.id.et_max_money)
    EditText etMaxMoney;
    @BindView(R.id.rclView)
    RecyclerView rclView;
    private SelectOrderStoneAdapter stoneAdapter;
    private final List<SelectStoneVo> stoneList = new ArrayList<>();
    /**
     * Set from the launch extras and to the id of the last tapped stone, including a tap that
     * deselects it; order queries build their stone filter through getSelectStone instead.
     */
    private int stoneId;
    private Dialog dialog;
    /**
     * Pickers are built lazily on first use and reused; tv_reset nulls both so the next tap builds
     * fresh ones.
     */
    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;

    /**
     * Factory id from the launch extras; setFactory preselects the matching row and
     * getSelectFactory falls back to it when no row is selected. Both account tabs and reset clear
     * it.
     */
    private String outFacId;
    /**
     * Stone id from the launch extras, kept as a string; setStone parses it to preselect a stone
     * and getSelectStone falls back to it.
     */
    private String outStoneId;

    private String settlementTime;

    @Override
    public SelectOrderActivityPresenter initPresenter() {
        return new SelectOrderActivityPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The right title button toggles the filter panel; it starts labelled as the cancel action
        // because isShow starts true.
        right_tv.setText("取消");
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                selectMove();
            }
        });

        rlVipGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(context, OpenVipActivity.class);
            }
        });


        tvCanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(context, OpenVipActivity.class);
            }
        });

        tvCanUp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(context, OpenVipActivity.class);
            }
        });
        // For the sub-account login the account chooser is hidden and seleZhangHu is set to "zi"
        // here, before the customer list request below reads it.
        if (AppConstant.ISZIZHANGHU) {
            llChooseUser.setVisibility(View.GONE);
            seleZhangHu = "zi";

        } else {
            llChooseUser.setVisibility(View.VISIBLE);
        }

        // A configInfoId of 0 hides rlVipGo1; any other level shows it.
        if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0) {
            rlVipGo1.setVisibility(View.GONE);
        } else {
            rlVipGo1.setVisibility(View.VISIBLE);
        }

        mPresenter.getCusoumerList(seleZhangHu);


        setVipTag();
        right_tv.setVisibility(View.VISIBLE);


        // Builds the factory list with "ZHU" at first; setFactory rebuilds it with the current
        // seleZhangHu once the list arrives.
        notifyFactoryApter("ZHU");


        // Stones are shown in a two-column grid, spaced by GridDivider.
        if (stoneAdapter == null) {
            stoneAdapter = new SelectOrderStoneAdapter(R.layout.item_select_order, stoneList);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            rvStone.setLayoutManager(layoutManager);
            rvStone.setAdapter(stoneAdapter);
            rvStone.setHasFixedSize(true);
            rvStone.setNestedScrollingEnabled(false);
            rvStone.addItemDecoration(new GridDivider());
            stoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Single choice: the tapped stone's flag is flipped, then every stone with a
                    // different id is cleared, so tapping a selected stone leaves none selected.
                    boolean isT = !stoneList.get(position).isSelect();
                    stoneList.get(position).setSelect(isT);
                    for (int i = 0; i < stoneList.size(); i++) {
                        if (stoneList.get(position).getStone_id() != stoneList.get(i).getStone_id()) {
                            stoneList.get(i).setSelect(false);
                        }
                    }
                    stoneAdapter.notifyDataSetChanged();
                    stoneId = stoneList.get(position).getStone_id();

                }
            });
        }

        if (orderAdapter == null) {
            orderAdapter = new MyOrderAdapter(R.layout.item_myorder, orderList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rclView.setLayoutManager(layoutManager);
            rclView.setAdapter(orderAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);
            // The empty layout is shown while orderList holds no items.
            orderAdapter.setEmptyView(R.layout.layout_empty, rclView);
            orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.btnMoreCar:
                        // Opens the car menu for this order's plate, settlement time and factory;
                        // see popup.
                        popup(view, orderList.get(position).getPlateNumber(), orderList.get(position).getSettlementTime(), orderList.get(position).getFactoryId());
                        break;
                    case R.id.tv_order_print:
                        Bundle bundle = new Bundle();
                        MyOrderVo.DataBean dataBean = orderList.get(position);
                        // An order without a customer name gets cusName, the name taken from the
                        // chosen factory row, written into the list item itself before it is
                        // serialised for the detail screen.
                        if (dataBean.getCustomerName() == null || dataBean.getCustomerName().isEmpty()) {
                            dataBean.setCustomerName(cusName);
                        }
                        bundle.putString("orderVo", GsonBinder.toJsonStr(orderList.get(position)));
                        RxActivityTool.skipActivity(context, OrderDetailActivity.class, bundle);
                        break;
                    case R.id.tvOrderProgress:
                        Bundle b = new Bundle();
                        b.putString("facId", orderList.get(position).getFactoryId());
                        b.putString("orderNo", orderList.get(position).getOrderNo());
                        // Inside this lambda this is the activity, so it works as the Context for
                        // the jump.
                        RxActivityTool.skipActivity(this, OrderProgressActivity.class, b);
                        break;
                    case R.id.eleNoteIv_vip:
                        // Only configInfoId 4 opens the electronic note from the member icon;
                        // other levels get the upgrade dialog.
                        if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 4) {
                            Bundle bundle2 = new Bundle();
                            MyOrderVo.DataBean dataBean1 = orderList.get(position);
                            if (dataBean1.getCustomerName() == null || dataBean1.getCustomerName().isEmpty()) {
                                dataBean1.setCustomerName(cusName);
                            }
                            bundle2.putString("data", GsonBinder.toJsonStr(dataBean1));
                            RxActivityTool.skipActivity(context, ElecNoteActivity.class, bundle2);
                        } else {
                            showVipUpDia();
                        }
                        break;
                    case R.id.eleNoteIv:
                        // For the sub-account login this icon does nothing.
                        if (AppConstant.ISZIZHANGHU) {
                            return;
                        }
                        Bundle bundle2 = new Bundle();
                        MyOrderVo.DataBean dataBean1 = orderList.get(position);
                        if (dataBean1.getCustomerName() == null || dataBean1.getCustomerName().isEmpty()) {
                            dataBean1.setCustomerName(cusName);
                        }
                        bundle2.putString("data", GsonBinder.toJsonStr(dataBean1));
                        RxActivityTool.skipActivity(context, ElecNoteActivity.class, bundle2);
                        break;
                }
            });
        }

        mPresenter.getCusoumerList(seleZhangHu);

        // Without extras the screen waits for the user to filter; the remaining steps apply only
        // when opened from another screen with preset filters.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        String stoneId = bundle.getString("stoneId");
        String facId = bundle.getString("facId");
        String startTime = bundle.getString("startTime");
        String endTime = bundle.getString("endTime");
        String offline_id = bundle.getString("offline_id");
        cusName = bundle.getString("cus_name");
        subUserId = bundle.getString("subId");
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        outStoneId = stoneId;
        orderFactory = facId;
        // The stone id must be numeric; a non-numeric value makes Integer.parseInt throw.
        if (stoneId != null && !stoneId.isEmpty()) {
            this.stoneId = Integer.parseInt(stoneId);
        }
        outFacId = facId;
        this.offline_id = offline_id;
        // Only a preset stone id triggers an immediate query; without it the extras are just
        // stored and the panel stays open.
        if (stoneId == null || stoneId.isEmpty()) return;
        // Closes the panel the same way tv_sure does: flag flipped, dim background hidden, panel
        // moved right by its measured width.
        isShow = !isShow;
        view_bg.setVisibility(View.GONE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_select, "translationX", measureView(ll_select));
        objectAnimator.setDuration(500);
        objectAnimator.start();
        right_tv.setText("筛选");
        // Both texts are parsed with the same yyyy-MM-dd HH:mm pattern the pickers write; when
        // either result is -1 the order check is skipped, otherwise a start after the end shows a
        // toast and stops before querying.
        long t1 = RxTimeTool.string2Milliseconds(tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        long t2 = RxTimeTool.string2Milliseconds(tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        if (t1 == -1 || t2 == -1) {
        } else if (t1 > t2) {
            RxToast.showToast("起始时间不能大于结束时间");
            return;
        }
        // This first query passes the raw facId and stoneId extras, not getSelectFactory and
        // getSelectStone, because the factory and stone lists may not have arrived yet.
        page = 1;
        mPresenter.getOrder(subUserId, page, pageSize, tvStartTime.getText().toString(), tvEndTime.getText().toString(), facId, stoneId, etMinWeight.getText().toString().trim(), etMaxWeight.getText().toString().trim(), etMinMoney.getText().toString().trim(), etMaxMoney.getText().toString().trim(), plateNumTv.getText().toString(), this.offline_id);
    }

    /**
     * Creates a new adapter on every call, so flags already set in factoryList show up. Returns
     * before binding when rvFactory is null.
     */
    private void notifyFactoryApter(String seleZhangHu) {
        factoryAdapter = new SelectOrderFactoryAdapter(R.layout.item_select_order, factoryList, seleZhangHu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (rvFactory == null) {
            return;
        }
        rvFactory.setLayoutManager(layoutManager);
        rvFactory.setAdapter(factoryAdapter);
        rvFactory.setHasFixedSize(true);
        rvFactory.setNestedScrollingEnabled(false);
        factoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rows whose canChose flag setFactory left false ignore taps.
                if (!factoryList.get(position).isCanChose()) {
                    return;
                }
                // The new state is read before all flags are cleared, so a second tap on the same
                // row deselects it and leaves orderFactory empty.
                boolean isT = !factoryList.get(position).isSelect();
                for (int i = 0; i < factoryList.size(); i++) {
                    factoryList.get(i).setSelect(false);
                }
                factoryList.get(position).setSelect(isT);
                factoryAdapter.notifyDataSetChanged();
                orderFactory = isT ? factoryList.get(position).getFactoryId() : "";
                // offline_id, cusName and subUserId are taken from the tapped row even when the
                // tap deselected it.
                offline_id = factoryList.get(position).getOfflineId();
                cusName = factoryList.get(position).getCustomerName();
                // The display name wins over the customer name when the row has one; the
                // assignment above is only kept when getName is null.
                if (factoryList.get(position).getName() == null) {
                    cusName = factoryList.get(position).getCustomerName();
                } else {
                    cusName = factoryList.get(position).getName();
                }

                subUserId = factoryList.get(position).getSubUserId();
                // Requests the stones of this factory; the answer replaces the stone grid through
                // setStone.
                mPresenter.getStone(factoryList.get(position).getFactoryId());
            }
        });
    }

    /**
     * Shows the member tag and limits. canBind is the smaller of the customer count and the
     * binding limit: with 5 customers and a limit of 3 the text reads 3/3, with 2 customers it
     * reads 2/3.
     */
    private void setVipTag() {
        String canBind = "" + AppConstant.CustomerChooseList.size();
        if (AppConstant.CustomerChooseList.size() > AppConstant.USER_VO.getMemberLevel().getBindingCustomer()) {
            canBind = "" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer();
        }

        // Level 0 hides the member bar; levels 1 to 3 show the viewable days and bind counts,
        // level 4 hides the upgrade link and shows only the bound count. Other levels leave the
        // texts as they are.
        if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0) {
            rlVipGo.setVisibility(View.GONE);
        } else {
            rlVipGo.setVisibility(View.VISIBLE);
            switch (AppConstant.USER_VO.getMemberLevel().getConfigInfoId()) {
                case 1:
                    tvVipTag.setText("普通会员  ·  ");
                    tvVipTag1.setText("普通会员  ·  ");
                    tvCanBindUser.setText("可查看" + AppConstant.USER_VO.getMemberLevel().getOrderStatistics() + "天");
                    tvCanBindUser1.setText("可绑定客户" + canBind + "/" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer());

                    break;
                case 2:
                    tvVipTag.setText("银矿会员  ·  ");
                    tvVipTag1.setText("银矿会员  ·  ");
                    tvCanBindUser.setText("可查看" + AppConstant.USER_VO.getMemberLevel().getOrderStatistics() + "天");
                    tvCanBindUser1.setText("可绑定客户" + canBind + "/" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer());
                    break;
                case 3:
                    tvVipTag.setText("金矿会员  ·  ");
                    tvVipTag1.setText("金矿会员  ·  ");
                    tvCanBindUser.setText("可查看" + AppConstant.USER_VO.getMemberLevel().getOrderStatistics() + "天");
                    tvCanBindUser1.setText("可绑定客户" + canBind + "/" + AppConstant.USER_VO.getMemberLevel().getBindingCustomer());
                    break;
                case 4:
                    tvVipTag.setText("钻石会员  ·  ");
                    tvVipTag1.setText("钻石会员  ·  ");
                    tvCanUp.setVisibility(View.GONE);
                    tvCanBindUser.setText("不限制时间");
                    tvCanBindUser1.setText("已绑定客户" + AppConstant.CustomerChooseList.size());
                    break;
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_order_select;
    }

    @Override
    public String getTitleStr() {
        return "筛选订单";
    }

    @Override
    public void initEventAndData() {


    }

    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlVipGo)
    RelativeLayout rlVipGo;
    @BindView(R.id.rlVipGo1)
    RelativeLayout rlVipGo1;
    @BindView(R.id.tvVipTag)
    TextView tvVipTag;
    @BindView(R.id.tvVipTag1)
    TextView tvVipTag1;
    @BindView(R.id.tvZhuZhangHao)
    TextView tvZhuZhangHao;
    @BindView(R.id.tvZiZhangHao)
    TextView tvZiZhangHao;

    @BindView(R.id.tvCanBindUser)
    TextView tvCanBindUser;
    @BindView(R.id.tvCanBindUser1)
    TextView tvCanBindUser1;
    @BindView(R.id.tvCanUp)
    TextView tvCanUp;
    @BindView(R.id.tvCanUp1)
    TextView tvCanUp1;
    @BindView(R.id.llChooseUser)
    LinearLayout llChooseUser;
    private MyOrderAdapter orderAdapter;
    private final List<MyOrderVo.DataBean> orderList = new ArrayList<>();
    /**
     * An empty string means no factory chosen; tv_sure refuses to query in that state.
     */
    private String orderFactory = "";
    /**
     * Reset to 1 for each new query and raised by loadMore; setOrder reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Sent with every query as the number of orders per page.
     */
    private final int pageSize = 10;
    private String subUserId = "";
    private String offline_id;

    @Override
    public void loadMore() {
        page += 1;
        mPresenter.getOrder(subUserId, page, pageSize, tvStartTime.getText().toString(), tvEndTime.getText().toString(), getSelectFactory(), "" + getSelectStone(), etMinWeight.getText().toString().trim(), etMaxWeight.getText().toString().trim(), etMinMoney.getText().toString().trim(), etMaxMoney.getText().toString().trim(), plateNumTv.getText().toString(), offline_id);
    }

    @OnClick({R.id.tvZhuZhangHao, R.id.tvZiZhangHao, R.id.tv_end_time, R.id.tv_reset, R.id.tv_start_time, R.id.tv_sure, R.id.view_bg, R.id.plateNumTv})
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to the main account clears the factory and stone choice and the preset
            // ids, then reloads the factory list for "ZHU" and restyles both tabs.
            case R.id.tvZhuZhangHao:
                if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0) {
                    rlVipGo1.setVisibility(View.GONE);
                } else {
                    rlVipGo1.setVisibility(View.VISIBLE);
                }

                orderFactory = "";
                outFacId = null;
                outStoneId = null;
                for (int i = 0; i < factoryList.size(); i++) {
                    factoryList.get(i).setSelect(false);
                    // The view selected state is cleared for the row views currently laid out; the
                    // data flags are cleared for the whole list.
                    if (rvFactory.getChildAt(i) != null) rvFactory.getChildAt(i).setSelected(false);
                    factoryAdapter.notifyDataSetChanged();
                }
                // Stones belong to a factory, so the grid is emptied until a factory is picked
                // again.
                stoneList.clear();
                stoneAdapter.notifyDataSetChanged();
                seleZhangHu = "ZHU";
                mPresenter.getCusoumerList(seleZhangHu);
                tvZhuZhangHao.setBackgroundResource(R.drawable.bg_blue_3dp);
                tvZiZhangHao.setBackgroundResource(R.drawable.bg_graw_3dp);
                tvZhuZhangHao.setTextColor(0xFFFFFFFF);
                tvZiZhangHao.setTextColor(getColor(R.color.text_black));
                break;
            case R.id.tvZiZhangHao:
                // The sub-account tab always hides rlVipGo1, whatever the member level.
                rlVipGo1.setVisibility(View.GONE);
                outFacId = null;
                outStoneId = null;
                orderFactory = "";
                for (int i = 0; i < factoryList.size(); i++) {
                    factoryList.get(i).setSelect(false);
                    if (rvFactory.getChildAt(i) != null) rvFactory.getChildAt(i).setSelected(false);
                    factoryAdapter.notifyDataSetChanged();
                }
                stoneList.clear();
                stoneAdapter.notifyDataSetChanged();
                seleZhangHu = "zi";

                mPresenter.getCusoumerList(seleZhangHu);

                tvZhuZhangHao.setBackgroundResource(R.drawable.bg_graw_3dp);
                tvZiZhangHao.setBackgroundResource(R.drawable.bg_blue_3dp);
                tvZhuZhangHao.setTextColor(getColor(R.color.text_black));
                tvZiZhangHao.setTextColor(0xFFFFFFFF);


                break;
            case R.id.plateNumTv:

                break;

            // Clears every filter field and selection but keeps the loaded stone list and runs no
            // query; the results stay until tv_sure is pressed.
            case R.id.tv_reset:
                tvStartTime.setText("");
                tvEndTime.setText("");
                plateNumTv.setText("");
                outFacId = null;
                outStoneId = null;
                pvStartTime = null;
                pvEndTime = null;
                orderFactory = "";
                for (int i = 0; i < factoryList.size(); i++) {
                    factoryList.get(i).setSelect(false);
                    if (rvFactory.getChildAt(i) != null) rvFactory.getChildAt(i).setSelected(false);
                    factoryAdapter.notifyDataSetChanged();
                }
                for (int i = 0; i < stoneList.size(); i++) {
                    stoneList.get(i).setSelect(false);
                    if (rvStone.getChildAt(i) != null) rvStone.getChildAt(i).setSelected(false);
                    stoneAdapter.notifyDataSetChanged();
                }
                etMinWeight.setText("");
                etMaxWeight.setText("");
                etMinMoney.setText("");
                etMaxMoney.setText("");
                break;
            case R.id.tv_start_time:
                // The picker is built on the first tap (or after a reset) and shown on each tap.
                initStartTimePicker();
                pvStartTime.show();
                break;
            case R.id.tv_end_time:
                initEndTimePicker();
                pvEndTime.show();
                break;
            case R.id.tv_sure:
                // An empty start time counts as 0 and an empty end time as the latest possible
                // time. With only one of them filled, the check passes.
                long t1 = TextUtils.isEmpty(tvStartTime.getText().toString()) ? 0 : RxTimeTool.string2Milliseconds(tvStartTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                long t2 = TextUtils.isEmpty(tvEndTime.getText().toString()) ? Long.MAX_VALUE : RxTimeTool.string2Milliseconds(tvEndTime.getText().toString(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));


                if (t1 == -1 || t2 == -1) {
                } else if (t1 > t2) {
                    RxToast.showToast("起始时间不能大于结束时间");
                    return;
                }
                // The factory check runs after the time check, so a bad time range is reported
                // first.
                if (orderFactory == null || orderFactory.equals("")) {
                    RxToast.info("请选择厂区");
                    return;
                }
                // A confirmed filter always starts again from the first page.
                page = 1;
                mPresenter.getOrder(subUserId, page, pageSize, tvStartTime.getText().toString(), tvEndTime.getText().toString(), getSelectFactory(), getSelectStone(), etMinWeight.getText().toString().trim(), etMaxWeight.getText().toString().trim(), etMinMoney.getText().toString().trim(), etMaxMoney.getText().toString().trim(), plateNumTv.getText().toString(), offline_id);
                isShow = !isShow;
                view_bg.setVisibility(View.GONE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_select, "translationX", measureView(ll_select));
                objectAnimator.setDuration(500);
                objectAnimator.start();
                right_tv.setText("筛选");
                break;
            // Tapping the dim background behind the open panel closes it.
            case R.id.view_bg:
                isShow = !isShow;
                selectMove();
                break;
        }
    }

    private String cusName;

    private String seleZhangHu = "ZHU";

    /**
     * Builds the start picker once: year, month, day, hour and minute columns with no seconds, and
     * no date after the moment it was built.
     */
    private void initStartTimePicker() {
        if (pvStartTime == null) {
            pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String time = RxTimeTool.date2String(date);
                    // The first 16 characters match the length of the yyyy-MM-dd HH:mm pattern
                    // that tv_sure parses back.
                    tvStartTime.setText(time.substring(0, 16));
                }

                @Override
                public void onTimeSelect(String date) {

                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                    Log.i("pvTime", "onTimeSelectChanged");
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(null, Calendar.getInstance())
                    .isCenterLabel(true)
                    .setTitleText("请选择时间")
                    .setTitleColor(0xFF057DFF)
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("pvTime", "onCancelClickListener");
                        }
                    })
                    .build();

            // The layout changes apply only when the picker runs inside a dialog; its container is
            // stretched full width and pinned to the bottom.
            Dialog mDialog = pvStartTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvStartTime.getDialogContainerLayout().setLayoutParams(params);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    window.setDimAmount(0.1f);
                }
            }
        }
    }

    /**
     * Same setup as initStartTimePicker, but the chosen time goes to tvEndTime.
     */
    private void initEndTimePicker() {
        if (pvEndTime == null) {
            pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String time = RxTimeTool.date2String(date);
                    // Cut to 16 characters for the same yyyy-MM-dd HH:mm parse used on tv_sure.
                    tvEndTime.setText(time.substring(0, 16));
                }

                @Override
                public void onTimeSelect(String date) {

                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                    Log.i("pvTime", "onTimeSelectChanged");
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(null, Calendar.getInstance())
                    .isCenterLabel(true)
                    .setTitleText("请选择时间")
                    .setTitleColor(0xFF057DFF)
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("pvTime", "onCancelClickListener");
                        }
                    })
                    .build();

            Dialog mDialog = pvEndTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvEndTime.getDialogContainerLayout().setLayoutParams(params);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    window.setDimAmount(0.1f);
                }
            }
        }
    }

    /**
     * Animates the panel over 500 ms: to translationX 0 when isShow is true, otherwise right by
     * its measured width; the dim background and the button label follow the same state.
     */
    private void selectMove() {
        if (isShow) {
            view_bg.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_select, "translationX", 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();
            right_tv.setText("取消");
            return;
        }
        view_bg.setVisibility(View.GONE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ll_select, "translationX", measureView(ll_select));
        objectAnimator.setDuration(500);
        objectAnimator.start();
        right_tv.setText("筛选");
    }


    @Override
    public void refreData() {
        page = 1;
        mPresenter.getOrder(subUserId, page, pageSize, tvStartTime.getText().toString(), tvEndTime.getText().toString(), getSelectFactory(), "" + getSelectStone(), etMinWeight.getText().toString().trim(), etMaxWeight.getText().toString().trim(), etMinMoney.getText().toString().trim(), etMaxMoney.getText().toString().trim(), plateNumTv.getText().toString(), offline_id);
    }

    /**
     * Returns the width used to push the panel off to the right. A fixed layout width gives an
     * exact spec, so a width of 300px returns 300; MATCH_PARENT or WRAP_CONTENT are measured
     * against an unspecified parent and give the content's natural width.
     */
    public static int measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative
        // constants and fall to an unspecified height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredWidth();
    }


    /**
     * Shows the car menu above the anchor, with its three items each calling the presenter with
     * the order's settlement time, plate and factory.
     */
    public void popup(View view, String plateNum, String date, String factoryId) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.car_more_menu, null, false);
        TextView tvCarPark = contentView.findViewById(R.id.tvCarPark);
        TextView tvCarLine = contentView.findViewById(R.id.tvCarLine);
        TextView tvCarNow = contentView.findViewById(R.id.tvCarNow);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The content is measured before showing because the popup size is needed to place it.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWindow_width = contentView.getMeasuredWidth();
        int popupWindow_height = contentView.getMeasuredHeight();
        // 计算偏移量
        int[] location = new int[2];
        // 设置弹成动画
        popupWindow.setAnimationStyle(R.anim.enter_animation);
        popupWindow.setTouchable(true);
        // 获得anchor在窗口的坐标
        view.getLocationOnScreen(location);
        // Returning false lets every touch reach the popup as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 显示popupWindow
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                (location[0] + view.getWidth() / 2) - popupWindow_width / 2 - 100, location[1] - popupWindow_height);
        // Park time request; the answer arrives in getParkLocationSuccess.
        tvCarPark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getGetParkLocation(date, plateNum, factoryId);
            }
        });

        // Current position request; the answer arrives in getLocationSuccess.
        tvCarNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getLearnCarLocation(date, plateNum, factoryId);
            }
        });

        // Route request; the answer arrives in getRouterPathSuccess.
        tvCarLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getRouterPath(date, plateNum, factoryId);
            }
        });


    }


    @Override
    public void getRouterPathSuccess(RouterPathBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        RxActivityTool.skipActivity(context, LineMapActivity.class, bundle);
    }

    @Override
    public void getLocationSuccess(LocationBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        RxActivityTool.skipActivity(context, MarkerMapActivity.class, bundle);
    }


    @Override
    public void getParkLocationSuccess(ParkLocationBean bean, String date, String plateNum, String factoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("settlementTime", date);
        bundle.putString("plateNum", plateNum);
        bundle.putString("factoryId", factoryId);
        RxActivityTool.skipActivity(context, CarStopTimeActivity.class, bundle);
    }


    @Override
    public void setStone(List<SelectStoneVo> list) {
        stoneList.clear();
        stoneList.addAll(list);
        if (outStoneId != null) {
            for (int i = 0; i < stoneList.size(); i++) {
                // outStoneId is parsed on each pass, so a non-numeric preset throws here as in
                // init.
                if (stoneList.get(i).getStone_id() == Integer.parseInt(outStoneId)) {
                    stoneList.get(i).setSelect(true);
                    break;
                }
            }

        }
        stoneAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFactory(List<CustomerChooseVo> factoryList) {
        this.factoryList.clear();
        this.factoryList.addAll(factoryList);

        if (outFacId != null) {
            for (int i = 0; i < this.factoryList.size(); i++) {
                if (this.factoryList.get(i).getFactoryId().equals(outFacId)) {
                    this.factoryList.get(i).setSelect(true);
                    break;
                }
            }
        }

        // Levels 0 and 4 can choose every entry; other levels only the first entries up to their
        // limit, the binding limit for "ZHU" and the child account count otherwise. With 7 entries
        // and a limit of 3, entries 0 to 2 can be chosen and taps on 3 to 6 are ignored.
        if (seleZhangHu.equals("ZHU")) {
            if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0 || AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 4) {
                for (int i = 0; i < this.factoryList.size(); i++) {
                    this.factoryList.get(i).setCanChose(true);
                }
            } else {
                int t = this.factoryList.size() > AppConstant.USER_VO.getMemberLevel().getBindingCustomer() ? AppConstant.USER_VO.getMemberLevel().getBindingCustomer() : this.factoryList.size();
                for (int i = 0; i < t; i++) {
                    this.factoryList.get(i).setCanChose(true);
                }
            }
        } else {
            if (AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 0 || AppConstant.USER_VO.getMemberLevel().getConfigInfoId() == 4) {
                for (int i = 0; i < this.factoryList.size(); i++) {
                    this.factoryList.get(i).setCanChose(true);
                }
            } else {
                // getChildAccount is a string and is parsed here, so it must hold an integer.
                int t = this.factoryList.size() > Integer.parseInt(AppConstant.USER_VO.getMemberLevel().getChildAccount()) ? Integer.parseInt(AppConstant.USER_VO.getMemberLevel().getChildAccount()) : this.factoryList.size();
                for (int i = 0; i < t; i++) {
                    this.factoryList.get(i).setCanChose(true);
                }
            }
        }


        // Rebuilt with the current seleZhangHu so the adapter matches the account tab that
        // requested this list.
        notifyFactoryApter(seleZhangHu);

    }

    @Override
    public void setOrder(MyOrderVo vo) {
        if (page == 1) {
            orderList.clear();
            orderList.addAll(vo.getData());
        } else {
            for (int i = 0; i < vo.getData().size(); i++) {
                if (!isContains(vo.getData().get(i))) {
                    orderList.add(vo.getData().get(i));
                }
            }
        }


        orderAdapter.notifyDataSetChanged();
    }


    /**
     * Linear scan by order number with equals, so each appended order costs one pass over
     * orderList.
     */
    private boolean isContains(MyOrderVo.DataBean item) {
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrderNo().equals(item.getOrderNo())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void vipError() {
        showVipUpDia();
    }

    /**
     * Builds the full-screen upgrade dialog on the first call and keeps it in dialog; later calls
     * just show the same instance.
     */
    private void showVipUpDia() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.fullscreen_dialog);
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false);
            ImageView ivPopClose = dialogView.findViewById(R.id.ivPopClose);
            Button btnGoon = dialogView.findViewById(R.id.btnGoon);
            dialog.setContentView(dialogView);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // 设置dialog宽度和高度,横向和竖向铺满
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(attributes);
            ivPopClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the member page; the dialog is left as it is.
                    RxActivityTool.skipActivity(context, OpenVipActivity.class);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }
    }

    /**
     * Joins the ids of selected factory rows with commas and drops the trailing comma, so ids 12
     * and 15 give 12,15. With nothing selected it returns outFacId, which may be null.
     */
    private String getSelectFactory() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < factoryList.size(); i++) {
            if (factoryList.get(i).isSelect()) {
                stringBuilder.append(factoryList.get(i).getFactoryId());
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString().length() == 0 ? outFacId : stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    private String getSelectStone() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stoneList.size(); i++) {
            if (stoneList.get(i).isSelect()) {
                stringBuilder.append(stoneList.get(i).getStone_id());
                stringBuilder.append(",");
            }
        }
        // Same rule for stones: selected ids are comma-joined, otherwise outStoneId (or "" without
        // one) is returned.
        return stringBuilder.toString().length() == 0 ? (outStoneId == null ? "" : outStoneId) : stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * Content view of the cached upgrade dialog, set when the dialog is first built.
     */
    private View dialogView;

    /**
     * Spaces the two-column stone grid. Each item gets half of 5dp on the side facing the other
     * column: even positions (left column) on the right, odd positions on the left. At a density
     * where 5dp is 10px, each side gets 5px and the gap is 10px.
     */
    private class GridDivider extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int offset = RxImageTool.dip2px(5) / 2;
            //parent.getChildAdapterPosition(view) 获取view的position
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.set(0, 0, offset, 0);
            } else {
                outRect.set(offset, 0, 0, 0);
            }
        }
    }

}
