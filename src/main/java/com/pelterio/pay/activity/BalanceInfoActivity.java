/*
 * Shows a paged list of balance records for one station, filtered by a record-kind tab, a
 * start/end time range and a station picker. init reads the launch extras and asks the presenter
 * for the balance permission. setBalancePower builds three or five tabs, links each tab to a
 * status code and loads the first page. refreData restarts at page 1 and loadMore asks for the
 * next page. Both send the current page, status, facId, the two time labels, offline_id and
 * newSaleVersion to the presenter. setData and setJinXiaoData then replace the rows on page 1 or
 * append them on any later page.
 */
package com.pelterio.pay.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.siberiadante.customdialoglib.EnsureDialog;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;
import com.pelterio.pay.R;
import com.pelterio.pay.adapter.BalanceInfoAdapter;
import com.pelterio.pay.adapter.JinXiaoBalanceInfoAdapter;
import com.pelterio.pay.adapter.OrderByBalanceFacAdapter;
import com.pelterio.pay.base.BaseActivity;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.base.MyUtil;
import com.pelterio.pay.bean.BalanceInfoVo;
import com.pelterio.pay.bean.BalancePowerBean;
import com.pelterio.pay.bean.BlanceFacVo;
import com.pelterio.pay.bean.JinXiaoBalanceInfoVo;
import com.pelterio.pay.fragment.BalanceInfoFragment;
import com.pelterio.pay.presenter.BalanceInfoActivityPresenter;
import com.pelterio.pay.util.TimeUtil;
import com.pelterio.pay.view.BalanceInfoActivityView;
import com.pelterio.pay.widget.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the view that BalanceInfoActivityPresenter reports back to, through
 * setBalancePower, setData, setJinXiaoData, setMsgFacList and the refund callbacks.
 */
public class BalanceInfoActivity extends BaseActivity<BalanceInfoActivityView, BalanceInfoActivityPresenter> implements BalanceInfoActivityView {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.facCountTv)
    TextView facCountTv;
    @BindView(R.id.orderByTv)
    TextView orderByTv;
    @BindView(R.id.screenLv)
    RelativeLayout screenLv;
    @BindView(R.id.orderByRcyView)
    RecyclerView orderByRcyView;
    @BindView(R.id.rcl_view)
    RecyclerView rclView;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.selectStartTimeLv)
    LinearLayout selectStartTimeLv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.selectEndTimeLv)
    LinearLayout selectEndTimeLv;
    @BindView(R.id.selectTimeSureTv)
    TextView selectTimeSureTv;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Read from the launch extras and passed unchanged, together with offline_id, to every
     * getBalance call; null when the extra is absent.
     */
    String newSaleVersion;
    private List<BlanceFacVo> facList = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Tab positions index this array, so it also fixes the order of the status mapping in
     * setBalancePower.
     */
    String[] tabTitles = {"全部", "充值", "消费", "退款", "回退"};
    int type = 0;
    /**
     * Every getBalance call sends this id; it keeps the value from the extras, or 0 when none was
     * given.
     */
    int facId = 0;
    private Dialog dialog;
    private View dialogView;
    private List<BalanceInfoVo> infoData=new ArrayList<>();
    private List<JinXiaoBalanceInfoVo.JinXiaoBalanceBeanData> jinXiaoinfoData=new ArrayList<>();
    private BalanceInfoAdapter mAdapter;
    private JinXiaoBalanceInfoAdapter jinXiaomAdapter;
    private String offline_id;

    @Override
    public BalanceInfoActivityPresenter initPresenter() {
        return new BalanceInfoActivityPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Bundle.getInt gives 0 and getString gives null for missing keys, so a launch without
        // extras still runs with type 0, facId 0 and null strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            facId = extras.getInt("facId");
            offline_id = extras.getString("offline_id");
            newSaleVersion = extras.getString("newSaleVersion");
        }

        // The tabs and the first page load wait for the presenter to call setBalancePower; nothing
        // is requested for the list before that.
        mPresenter.getBalancePower(facId);

        startTimeTv.setOnClickListener(view -> {
            // The picker gets the label whose text is later read as the start time, and its
            // callback only records that a choice was made.
            DateTimePicker dateTimePicker = new DateTimePicker(context, true, startTimeTv);
            dateTimePicker.setTimerSelectClickListener(() -> isSelectStart = true);
        });
        endTimeTv.setOnClickListener(view -> {
            DateTimePicker dateTimePicker = new DateTimePicker(context, true, endTimeTv);
            dateTimePicker.setTimerSelectClickListener(() -> isSelectEnd = true);
        });

        // Both flags must have been set by a picker callback before the range is checked; they
        // never return to false, so one pick of each is enough for every later confirm.
        selectTimeSureTv.setOnClickListener(view -> {
            if (!isSelectStart) {
                RxToast.info("请选择开始时间");
                return;
            }
            if (!isSelectEnd) {
                RxToast.info("请选择结束时间");
                return;
            }
            notifyData(startTimeTv.getText().toString(), endTimeTv.getText().toString());
        });
        // init runs once per activity, so this adapter is built once over infoData; setData
        // changes that same list in place and then only notifies.
        if (mAdapter == null) {
            mAdapter = new BalanceInfoAdapter(R.layout.item_balance_info, infoData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rclView.setLayoutManager(linearLayoutManager);
            rclView.setAdapter(mAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }

            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the refund child view open the confirm dialog; confirming shows
                    // the loading state, which backMoneySuccess and backMoneyErr hide.
                    if (view.getId() == R.id.tv_money_back) {
                        EnsureDialog ensureDialog = new EnsureDialog(context).builder();
                        ensureDialog.setTitle("退款");
                        ensureDialog.setSubTitle("预计24小时之内到账");
                        ensureDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoading();
                                ensureDialog.dismiss();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ensureDialog.dismiss();
                            }
                        }).show();
                    }
                }
            });
        }
    }

    /**
     * 数据改变
     */
    private void notifyData(String startTime, String endTime) {
        // Both labels are parsed with the same pattern, and the check below rejects equal times as
        // well as reversed ones, so the end must be at least one minute later.
        Long startL, endL;
        startL = TimeUtil.getLongFromStr(startTime, "yyyy-MM-dd HH:mm");
        endL = TimeUtil.getLongFromStr(endTime, "yyyy-MM-dd HH:mm");
        // 时间判断
        if (startL >= endL) {
            RxToast.info("结束时间需大于开始时间");
            return;
        }
        Log.e("time", startTime + "----" + endTime);
        // refreData reads the labels again instead of using these arguments, so it sends the same
        // text that was just checked.
        refreData();
    }


    /**
     * Created on the first initOrderLv call and reused afterwards; orderSelectTag keeps the last
     * tapped position in the station list.
     */
    OrderByBalanceFacAdapter orderByAdapter = null;
    int orderSelectTag = 0;
    public BlanceFacVo selectFactoryVo = null;

    // 设置已绑定电站
    private void initOrderLv() {
        // Adds the "all stations" entry with factory id -1 and makes it the current selection.
        // setMsgFacList clears facList before calling this, so each call leaves exactly one such
        // entry, at position 0.
        BlanceFacVo allFac = new BlanceFacVo();
        allFac.setFac_name("全部");
        allFac.setFactory_id(-1);
        selectFactoryVo = allFac;
        facList.add(0, allFac);

        // 设置服务数据
        if (null == orderByAdapter) {
            orderByAdapter = new OrderByBalanceFacAdapter(R.layout.adapter_order_by_msg_fac, facList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            orderByRcyView.setLayoutManager(linearLayoutManager);
            orderByRcyView.setAdapter(orderByAdapter);
            orderByAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    orderSelectTag = position;
                    orderByAdapter.setSelect(position);
                    orderByRcyView.setVisibility(View.GONE);
                    // Positions index facList directly, including the prepended entry. The list
                    // below is then reloaded from page 1.
                    selectFactoryVo = facList.get(position);
                    orderByTv.setText(selectFactoryVo.getFac_name());
                    refreData();
                }
            });
        } else {
            // The adapter already holds a reference to facList, so after the list is replaced a
            // notify is enough.
            orderByAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initEventAndData() {
        // 电站筛选
        orderByTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: a tap runs the show animation when the station list is hidden
                // and the hide animation otherwise, and then sets the visibility to match.
                if (orderByRcyView.getVisibility() == View.GONE) {
                    MyUtil.INSTANCE.showAnimor(context, orderByRcyView);
                    orderByRcyView.setVisibility(View.VISIBLE);
                } else {
                    MyUtil.INSTANCE.hideAnimor(context, orderByRcyView);
                    orderByRcyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * page is 1-based, status -1 matches the first tab, and each request asks for 10 rows.
     */
    private int page = 1;
    private int status = -1;
    private int list_rows = 10;

    @Override
    public void loadMore() {
        // page is raised before the request, so setData appends the rows; for example, after a
        // refresh and two loadMore calls, pages 1 to 3 have been requested, up to 30 rows.
        page++;
        mPresenter.getBalance(page, list_rows, status, facId, startTimeTv.getText().toString(), endTimeTv.getText().toString(),offline_id,newSaleVersion);
    }

    @Override
    public void refreData() {
        // Going back to page 1 makes setData or setJinXiaoData clear the old rows before the new
        // ones are added.
        page = 1;
        mPresenter.getBalance(page, list_rows, status, facId, startTimeTv.getText().toString(), endTimeTv.getText().toString(),offline_id,newSaleVersion);
    }

    @Override
    public void setData(ArrayList<BalanceInfoVo> data) {
        // page is read when the response arrives: on page 1 the list is replaced, on any other
        // page the rows are appended.
        if (page == 1) {
            infoData.clear();
        }
        infoData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void backMoneySuccess() {
        hideLoading();
        // Built anew on each success; outside touches are ignored, so only the confirm button in
        // the layout closes it.
        RxDialog rxDialog = new RxDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_backmoney_warn, null);
        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_sure);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rxDialog.dismiss();
            }
        });
        rxDialog.setCanceledOnTouchOutside(false);
        rxDialog.setContentView(inflate);
        rxDialog.show();
    }

    @Override
    public void backMoneyErr() {
        hideLoading();
    }

    @Override
    public void setBalancePower(BalancePowerBean bean) {
        // A result of "1" gives only the first three tabs; any other result gives all five. The
        // first tab is added as selected in both cases.
        if (bean.getResult().equals("1")) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]), true);
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]), false);
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[2]), false);
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[0]), true);
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[1]), false);
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[2]), false);
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[3]), false);
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[4]), false);
        }
        // The listener is added after the tabs, so the initial selection does not fire it; the
        // first page is instead requested explicitly at the end of this method.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The position maps to the status code that is sent: 0→-1, 1→0, 2→2, 3→1, 4→3. For
                // example, choosing tab 3 sends status 1. Positions 3 and 4 exist only in the
                // five-tab layout.
                switch (position) {
                    case 0:
                        status = -1;
                        break;
                    case 1:
                        status = 0;
                        break;
                    case 2:
                        status = 2;
                        break;
                    case 3:
                        status = 1;
                        break;
                    case 4:
                        status = 3;
                        break;
                }
                // A tab change always restarts at page 1 with the new status, and keeps the
                // current time labels and facId.
                refreData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs once per setBalancePower call with page 1 and status -1, unless a refresh or a load
        // of another page came first.
        mPresenter.getBalance(page, list_rows, status, facId, startTimeTv.getText().toString(), endTimeTv.getText().toString(),offline_id,newSaleVersion);
    }

    @Override
    public void setMsgFacList(List<BlanceFacVo> blanceFacVos) {
        // The station list is replaced completely rather than merged, and initOrderLv then puts
        // the "all" entry back in front.
        facList.clear();
        facList.addAll(blanceFacVos);
        initOrderLv();
    }

    @Override
    public void vipError() {
        showVipUpDia();
    }

    @Override
    public void setJinXiaoData(JinXiaoBalanceInfoVo jinXiaoBalanceInfoVo) {
        // Uses the same page rule as setData, but for the other record type, kept in its own list.
        if (page==1){
            jinXiaoinfoData.clear();
        }
        jinXiaoinfoData.addAll(jinXiaoBalanceInfoVo.getRecords());
        setJinXiaoApter();
    }

    private void setJinXiaoApter() {
        // The first call puts this adapter on the same rclView in place of mAdapter; later calls
        // only notify, because it is bound to jinXiaoinfoData.
        if (jinXiaomAdapter == null) {
            jinXiaomAdapter = new JinXiaoBalanceInfoAdapter(R.layout.item_balance_info, jinXiaoinfoData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rclView.setLayoutManager(linearLayoutManager);
            rclView.setAdapter(jinXiaomAdapter);
            rclView.setHasFixedSize(true);
            rclView.setNestedScrollingEnabled(false);

            jinXiaomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }

            });
            jinXiaomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_money_back) {
                        EnsureDialog ensureDialog = new EnsureDialog(context).builder();
                        ensureDialog.setTitle("退款");
                        ensureDialog.setSubTitle("预计24小时之内到账");
                        ensureDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoading();
                                ensureDialog.dismiss();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ensureDialog.dismiss();
                            }
                        }).show();
                    }
                }
            });
        } else {
            jinXiaomAdapter.notifyDataSetChanged();
        }
    }

    private void showVipUpDia() {
        // The dialog and its listeners are built once and kept in fields; later calls only show
        // the existing dialog again.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.fullscreen_dialog);
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_up, null, false);
            ImageView ivPopClose = (ImageView) dialogView.findViewById(R.id.ivPopClose);
            Button btnGoon = (Button) dialogView.findViewById(R.id.btnGoon);
            dialog.setContentView(dialogView);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            // Outside touches do not close it, but the back key does; the close icon also
            // dismisses it.
            dialog.setCancelable(true);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(layoutParams);
            ivPopClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The continue button leaves the dialog open and hands off to OpenVipActivity
                    // through RxActivityTool.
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
     * Pages come from fragmentList, and titles come from tabTitles at the same position, so the
     * two must stay equal in length and order.
     */
    private class MyFragmentPageAdapter extends FragmentStatePagerAdapter {
        public MyFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Set only by the picker callbacks in init and checked by the confirm button.
     */
    private boolean isSelectStart;
    private boolean isSelectEnd;

    /**
     * The layout must contain every id in the binding class, because each one is looked up as
     * required.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_balance_info;
    }

    @Override
    public String getTitleStr() {
        return "明细";
    }
}
