/*
 * Shows a paged list of balance records in a RecyclerView, filtered by status, factory id, offline
 * id, a sale-version string and optional start and end times. init reads the filters from the
 * arguments, sets the title, builds the default adapter and requests page 1. refreData and
 * loadMore reset or advance page and send the same request again. The presenter answers through
 * setData or setJinXiaoData, which replace the rows on page 1 and append them otherwise. Time
 * filter changes arrive as RxBus CreateTimeBean events while the fragment is resumed, and vipError
 * opens a full-screen upgrade dialog.
 */
package com.pelterio.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.siberiadante.customdialoglib.EnsureDialog;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialog;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.BalanceInfoActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.adapter.BalanceInfoAdapter;
import com.pelterio.pay.adapter.JinXiaoBalanceInfoAdapter;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.BalanceInfoVo;
import com.pelterio.pay.bean.BalancePowerBean;
import com.pelterio.pay.bean.BlanceFacVo;
import com.pelterio.pay.bean.CreateTimeBean;
import com.pelterio.pay.bean.JinXiaoBalanceInfoVo;
import com.pelterio.pay.presenter.BalanceInfoActivityPresenter;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.view.BalanceInfoActivityView;

import java.util.ArrayList;
import java.util.List;

public class BalanceInfoFragment extends BaseFragment<BalanceInfoActivityView, BalanceInfoActivityPresenter>
        implements BalanceInfoActivityView {


    /**
     * Assigned in init and null until then; setUserVisibleHint checks it so it does not request
     * data before init has run.
     */
    private BalanceInfoActivity activity;
    @BindView(R.id.rclView)
    RecyclerView rclView;
    private BalanceInfoAdapter mAdapter;
    /**
     * Rows for the default adapter. The same list object is handed to BalanceInfoAdapter, so it is
     * only cleared and refilled in place.
     */
    private final List<BalanceInfoVo> infoData = new ArrayList<>();
    /**
     * Rows for the second adapter. setJinXiaoData fills them, and they appear only once
     * setJinXiaoApter has attached that adapter.
     */
    private final List<JinXiaoBalanceInfoVo.JinXiaoBalanceBeanData> jinXiaoinfoData = new ArrayList<>();//进销数据
    private JinXiaoBalanceInfoAdapter jinXiaomAdapter;
    /**
     * 1-based page sent with every getBalance call. Responses for page 1 replace the rows, and
     * responses for any other page append.
     */
    private int page = 1;
    private final  int list_rows = 10;//每页多少条
    /**
     * Time filter bounds, empty until a CreateTimeBean event arrives; every later request sends
     * the latest pair.
     */
    private String start = "", end = "";

    /**
     * Both default to -1, but init overwrites them from the arguments before the first request.
     */
    int status = -1, facId = -1;
    private boolean isShow=false;//是否正在显示dialog
    /**
     * Upgrade dialog and its view, built on the first vipError and reused on later calls.
     */
    private Dialog dialog;
    private View dialogView;

    /**
     * @param status -1全部 0充值 1退款 2消费 3回退
     */
    public static BalanceInfoFragment newInstance(int status, int facId, String offline_id, String newSaleVersion) {

        // The values go into the argument Bundle so init can read them, and Android keeps the
        // arguments when it re-creates the fragment.
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("facId", facId);
        args.putString("offline_id", offline_id);
        args.putString("newSaleVersion", newSaleVersion);

        BalanceInfoFragment fragment = new BalanceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BalanceInfoActivityPresenter initPresenter() {
        return new BalanceInfoActivityPresenter();
    }

    private String offline_id;
    String newSaleVersion;

    @Override
    public void init(Bundle savedInstanceState) {
        //根据status设置显示标题
        switch (getArguments().getInt("status")) {
            case -1:
                setTitle("全部");
                break;
            case 0:
                setTitle("充值");
                break;
            case 1:
                setTitle("退款");
                break;
            case 2:
                setTitle("消费");
                break;
            case 3:
                setTitle("回退");
                break;
        }
        activity= (BalanceInfoActivity) getActivity();

        status = getArguments().getInt("status");
        facId = getArguments().getInt("facId");
        offline_id = getArguments().getString("offline_id");
        newSaleVersion = getArguments().getString("newSaleVersion");
        // The adapter and its listeners are created once. If init runs again it reuses them and
        // only repeats the data request.
        if (mAdapter == null) {
            mAdapter = new BalanceInfoAdapter(R.layout.item_balance_info, infoData);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rclView.setLayoutManager(manager);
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
                    switch (view.getId()) {
                        case R.id.tv_money_back:
                            // A tap on a row's refund button opens this confirmation. Confirming
                            // shows the loading indicator and closes the dialog; backMoneySuccess
                            // and backMoneyErr are the callbacks that hide the indicator.
                            final EnsureDialog ensureDialog = new EnsureDialog(getContext()).builder();
                            ensureDialog.setTitle("退款");
                            ensureDialog.setSubTitle("预计24小时之内到账");
                            ensureDialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    ensureDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ensureDialog.dismiss();
                                }
                            }).show();
                            break;
                    }
                }
            });
        }

        // The first request uses page 1 and the argument filters, with empty time bounds unless a
        // time event has already set them.
        mPresenter.getBalance(page, list_rows, status, facId, start, end,offline_id,newSaleVersion);

    }

    @Override
    public int getLayout() {
        return R.layout.layout_ptr;
    }

    /**
     * The first call replaces the default adapter on the RecyclerView with a
     * JinXiaoBalanceInfoAdapter over jinXiaoinfoData, with its own row listeners. Later calls only
     * notify it, because setJinXiaoData has already changed the list in place.
     */
    private void setJinXiaoApter() {
        if (jinXiaomAdapter == null) {
            jinXiaomAdapter = new JinXiaoBalanceInfoAdapter(R.layout.item_balance_info, jinXiaoinfoData);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rclView.setLayoutManager(manager);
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
                    switch (view.getId()) {
                        case R.id.tv_money_back:
                            final EnsureDialog ensureDialog = new EnsureDialog(getContext()).builder();
                            ensureDialog.setTitle("退款");
                            ensureDialog.setSubTitle("预计24小时之内到账");
                            ensureDialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    ensureDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ensureDialog.dismiss();
                                }
                            }).show();
                            break;
                    }
                }
            });
        } else {
            jinXiaomAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadMore() {
        // Incremented before the request, so the page 2 response is appended to the rows already
        // shown.
        page++;
        mPresenter.getBalance(page, list_rows, status, facId, start, end,offline_id,newSaleVersion);
    }

    @Override
    public void refreData() {
        // Resetting to 1 makes the response clear the list. For example, after three loadMore
        // calls page goes from 4 back to 1.
        page = 1;
        mPresenter.getBalance(page, list_rows, status, facId, start, end,offline_id,newSaleVersion);
    }

    @Override
    public void setBalancePower(BalancePowerBean data) {

    }

    @Override
    public void setMsgFacList(List<BlanceFacVo> list) {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes each time the page becomes visible, but only after init has set activity;
        // calls before that request nothing.
        if (isVisibleToUser) {
            //页面显示 刷新数据
            if (activity != null) {
                refreData();
            }
        }
    }

    @Override
    public void setData(ArrayList<BalanceInfoVo> data) {

        // Page 1 replaces the rows and later pages append, so two full pages of 10 give 20 rows.
        if (page == 1) {
            infoData.clear();
        }
        infoData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void backMoneySuccess() {
        hideLoading();
        // Notice shown after a refund succeeds. Touching outside does not close it; its tv_sure
        // button dismisses it.
        final RxDialog mRxDialog = new RxDialog(getContext());
        View mRxDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_backmoney_warn, null);
        TextView tv_yes = mRxDialogView.findViewById(R.id.tv_sure);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialog.dismiss();
            }
        });
        mRxDialog.setCanceledOnTouchOutside(false);
        mRxDialog.setContentView(mRxDialogView);
        mRxDialog.show();

    }

    @Override
    public void backMoneyErr() {
        hideLoading();

    }

    @Override
    public void vipError() {
        showVipUpDia();
    }

    @Override
    public void setJinXiaoData(JinXiaoBalanceInfoVo vo) {
        // Same replace-or-append rule as setData, applied to the second list, after which the
        // second adapter is attached or notified.
        if (page == 1) {
            jinXiaoinfoData.clear();
        }
        jinXiaoinfoData.addAll(vo.getRecords());
        setJinXiaoApter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes this fragment on each resume. The new bounds are stored at once, but the
        // reload runs only when MyUtilJava.isFastClick() returns true.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<CreateTimeBean>() {
            @Override
            public void onEvent(final CreateTimeBean timeBean) {
                //筛选时间变化
                start = timeBean.getStartTime();
                end = timeBean.getEndTime();
                if (MyUtilJava.isFastClick()) {
                    refreData();
                }
            }
        });
    }
    private void showVipUpDia() {

        // The dialog and its listeners are built once, and the first call shows it if it is not
        // already showing. Later calls show the cached dialog again.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.fullscreen_dialog);
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_up, null, false);

            ImageView imageView = dialogView.findViewById(R.id.ivPopClose);
            Button button = dialogView.findViewById(R.id.btnGoon);

            dialog.setContentView(dialogView);
            dialog.getWindow().setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置为居中
            dialog.setCanceledOnTouchOutside(false);//点击外围不消失
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度铺满全屏
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;//高度铺满全屏
            dialog.getWindow().setAttributes(lp);//设置生效
            // The close icon dismisses the dialog and clears isShow. The continue button opens
            // OpenVipActivity and leaves the dialog as it is.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isShow=false;
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转开通会员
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
