/*
 * Builds the signed-in user's account page: profile and membership badge, identity and driver
 * verification states, balances with a hide/show toggle, the first linked bank card, followed-shop
 * and followed-goods counts, the sub-account, a boss entry and a credit-line entry. init registers
 * RxBus handlers and fires the first round of presenter requests. The presenter answers through
 * the MyFragmentView callbacks further down, which fill the bound views and also write shared
 * static state in AppConstant and values in shared preferences. onClick then routes taps to other
 * activities, reading that shared state and the fields loanState, loanStateErr and moneyInfoVo
 * that the callbacks keep current. Every bus subscription is tied to this instance and released
 * together in onDestroy.
 */
package com.pelterio.pay.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxBarTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;
import com.pelterio.pay.R;
import com.pelterio.pay.activity.AddBankActivity;
import com.pelterio.pay.activity.AttentionBusinessActivity;
import com.pelterio.pay.activity.AttentionGoodsActivity;
import com.pelterio.pay.activity.MyAcountDetailActivity;
import com.pelterio.pay.activity.MyBalanceActivity;
import com.pelterio.pay.activity.MyBankCardActivity;
import com.pelterio.pay.activity.MyOrderActivity;
import com.pelterio.pay.activity.OpenAcountActivity;
import com.pelterio.pay.activity.OpenVipActivity;
import com.pelterio.pay.activity.QuesActivity;
import com.pelterio.pay.activity.RePayMentHomeActivity;
import com.pelterio.pay.activity.RealNameActivity;
import com.pelterio.pay.activity.SettingActivity;
import com.pelterio.pay.activity.ShareAboutInvitationActivity;
import com.pelterio.pay.activity.TruckListActivity;
import com.pelterio.pay.activity.VerifyDriverActivity;
import com.pelterio.pay.activity.VerifyIDCardActivity;
import com.pelterio.pay.activity.ZiZhangHuActivity;
import com.pelterio.pay.activity.jinxiaonew.JinXiaoTruckListActivity;
import com.pelterio.pay.api.ServiceManager;
import com.pelterio.pay.base.AppConstant;
import com.pelterio.pay.base.BaseFragment;
import com.pelterio.pay.bean.AttentionInfoVo;
import com.pelterio.pay.bean.GetInfoEasyBean;
import com.pelterio.pay.bean.MoneyInfoVo;
import com.pelterio.pay.bean.RePayMentOpenBean;
import com.pelterio.pay.bean.RealNameReFreBean;
import com.pelterio.pay.bean.UserVo;
import com.pelterio.pay.eventmsg.ChangeAttentionMsg;
import com.pelterio.pay.eventmsg.ChangeBalanceMsg;
import com.pelterio.pay.eventmsg.HomeRecordMsg;
import com.pelterio.pay.eventmsg.RefreBankMsg;
import com.pelterio.pay.eventmsg.RefreZiZhangHuMsg;
import com.pelterio.pay.eventmsg.RefreshMyInfoMsg;
import com.pelterio.pay.eventmsg.ShowMyGuidMsg;
import com.pelterio.pay.eventmsg.UpdateMyInfoSuccessMsg;
import com.pelterio.pay.presenter.MyFragmentPresenter;
import com.pelterio.pay.util.MyUtilJava;
import com.pelterio.pay.view.MyFragmentView;
import com.pelterio.pay.widget.BindMobileTipDialog;

/**
 * The fragment is its own MyFragmentView, so each presenter callback below writes straight into
 * the views that Butter Knife binds by id from the layout returned by getLayout.
 */
public class MyFragment extends BaseFragment<MyFragmentView, MyFragmentPresenter> implements MyFragmentView {


    @BindView(R.id.ivVipTag)
    ImageView ivVipTag;
    @BindView(R.id.tv_add_name)
    TextView tvAddName;
    @BindView(R.id.iv_add_name)
    ImageView ivAddName;
    @BindView(R.id.ll_add_name)
    LinearLayout llAddName;
    @BindView(R.id.tv_add_driver)
    TextView tvAddDriver;
    @BindView(R.id.iv_add_driver)
    ImageView ivAddDriver;
    @BindView(R.id.ll_add_driver)
    LinearLayout llAddDriver;
    /**
     * Shown when AppConstant.BankList is empty; setDefaultBank always gives this view and
     * haveBankCardLv opposite visibilities.
     */
    @BindView(R.id.add_bank_card_lv)
    LinearLayout addBankCardLv;
    /**
     * The field name differs from its id haveBankCardLl; taps on it and on bank_card_lv both open
     * MyBankCardActivity.
     */
    @BindView(R.id.haveBankCardLl)
    LinearLayout haveBankCardLv;
    @BindView(R.id.bank_card_lv)
    LinearLayout bankCardLv;
    @BindView(R.id.unOpenAcountLv)
    LinearLayout unOpenAcountLv;
    @BindView(R.id.myAcountLv)
    LinearLayout myAcountLv;
    /**
     * Entry for applying for the credit line. findLoanSuccess shows it only while no credit has
     * been applied for, and getInfoEasy hides it together with baiTiaoEDuLv when the config value
     * is "true".
     */
    @BindView(R.id.baiTiaoLv)
    LinearLayout baiTiaoLv;
    /**
     * Quota panel that replaces baiTiaoLv once findLoanSuccess receives a non-empty applied
     * credit.
     */
    @BindView(R.id.baiTiaoEDuLv)
    LinearLayout baiTiaoEDuLv;
    @BindView(R.id.bossIv)
    ImageView bossIv;
    /**
     * Made visible or gone only by setYgBoss.
     */
    @BindView(R.id.llBoss)
    LinearLayout llBoss;
    /**
     * Result of the loan-conditions check. While it is false, every credit tap shows loanStateErr
     * as a toast instead of opening a screen. It starts false, so taps made before
     * getLoanConditions answers are refused.
     */
    private boolean loanState = false;
    /**
     * Message from the same check. It stays empty until setLoanConditionsState runs, so an early
     * tap toasts an empty string.
     */
    private String loanStateErr = "";

    /**
     * Called by the base class to create the presenter that every request below reaches through
     * mPresenter.
     */
    @Override
    protected MyFragmentPresenter initPresenter() {
        return new MyFragmentPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // getContext returns null while the fragment is detached, so the padding is only applied
        // when a context exists.
        if (getContext() != null) {
//            为状态栏留出高度
            ll_top.setPadding(0, RxBarTool.getStatusBarHeight(getContext()), 0, 0);
        }

        // Applies profile edits made elsewhere without a network round trip. A non-empty nickname
        // updates the name label and the cached AppConstant.USER_VO. A non-empty head URL reloads
        // the avatar cropped to a circle, falling back to the app logo on error.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<UpdateMyInfoSuccessMsg>() {
            @Override
            public void onEvent(UpdateMyInfoSuccessMsg s) {
                if (!RxDataTool.isEmpty(s.getNickname())) {
                    tvMyName.setText(s.getNickname());
                    if (AppConstant.USER_VO != null) {
                        AppConstant.USER_VO.setUser_name(s.getNickname());
                    }
                }
                if (!RxDataTool.isEmpty(s.getHeadurl())) {
                    if (getContext() != null) {
                        Glide.with(getContext())
                                .load(s.getHeadurl())
                                .apply(new RequestOptions().error(R.mipmap.ic_logo).circleCrop())
                                .into(ivMyHead);
                    }

                }
            }
        });

        // A follow or unfollow elsewhere re-queries only the followed counts, which arrive in
        // setAttentionInfo.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<ChangeAttentionMsg>() {
            @Override
            public void onEvent(ChangeAttentionMsg s) {
                mPresenter.getAttentionInfo();
            }
        });

        // Re-queries balances; the answer goes through setMoneyInfo and keeps the current
        // hide/show preference.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<ChangeBalanceMsg>() {
            @Override
            public void onEvent(ChangeBalanceMsg s) {
                mPresenter.getMoneyInfo();
            }
        });

        // Sticky subscription: RxBus delivers the last RefreBankMsg posted before this fragment
        // subscribed right away. The cached default bank is dropped before the list is reloaded,
        // and setDefaultBank clears it again if the new list turns out empty.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<RefreBankMsg>() {
            @Override
            public void onEvent(RefreBankMsg e) {
                AppConstant.DefaultBankVo = null;
                mPresenter.getBankList();
            }
        });

        // Full profile reload, answered by setUserInfo.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<RefreshMyInfoMsg>() {
            @Override
            public void onEvent(RefreshMyInfoMsg refreshMyInfoMsg) {
                mPresenter.getUserInfo(getContext());
            }
        });

        // Sticky like the bank handler, so a real-name result posted while this page did not exist
        // still triggers a fresh loan lookup, answered by findLoanSuccess.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<RealNameReFreBean>() {
            @Override
            public void onEvent(RealNameReFreBean s) {
                mPresenter.findLoanByUserId();
            }
        });
        // Sticky; re-reads the sub-account, answered by getSubSuccess.
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<RefreZiZhangHuMsg>() {
            @Override
            public void onEvent(RefreZiZhangHuMsg e) {
                mPresenter.getSelectSubAccountCount();
            }
        });

        // Initial load of every section. The credit views depend on two of these requests:
        // findLoanByUserId chooses between the apply entry and the quota panel, and getInfoEasy
        // either hides both or, for any config value other than "true", asks for the loan lookup
        // again.
        mPresenter.findLoanByUserId();
        mPresenter.getUserInfo(getContext());
        mPresenter.getAttentionInfo();
        mPresenter.getMoneyInfo();
        mPresenter.getBankList();
        mPresenter.getLoanConditions();
        mPresenter.getSelectSubAccountCount();
        mPresenter.selectCustomerType();
        mPresenter.getGetYgBossEntrance();
        mPresenter.getInfoEasy();
        // Pull-to-refresh repeats only part of the initial load. User info, bank list, sub-account
        // and customer type are not re-requested here; they reload through their bus events.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    mPresenter.getAttentionInfo();
                    mPresenter.getMoneyInfo();
                    mPresenter.getLoanConditions();
                    mPresenter.getGetYgBossEntrance();
                    mPresenter.getInfoEasy();
                    // finishRefresh(2000) ends the spinner after a fixed 2000 ms delay, whether or
                    // not the requests above have answered.
                    refreshLayout.finishRefresh(2000);
                }
            });
        }

        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<ShowMyGuidMsg>() {
            @Override
            public void onEvent(ShowMyGuidMsg showMyGuidMsg) {
            }
        });

    }

    /**
     * Whatever is passed, it re-runs the loan lookup, so findLoanSuccess decides which of the two
     * credit views is visible.
     */
    private void showBaitiao(boolean show) {
        mPresenter.findLoanByUserId();
    }


    private void guid() {
        NewbieGuide.with(this)
                .setLabel("my")//设置引导层标示区分多个引导层,不设置无法显示多个引导层
                .addGuidePage(GuidePage.newInstance()
                        //添加一页引导页
                        .addHighLight(baiTiaoLv)//添加高亮的view
                        .setLayoutRes(R.layout.layout_guide_mye)//自定义的提示layout
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // The guide only closes when nextTv in the inflated layout is
                                // tapped, which calls controller.remove().
                                view.findViewById(R.id.nextTv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        controller.remove();
                                    }
                                });
                            }
                        }).setEverywhereCancelable(false)//是否点击任意区域关闭引导层

                ).show();  //设置完成后显示

    }

    /**
     * 界面可见时刷新数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter may not exist yet if this is called before the base class creates it, and
        // the null check covers that case. The four requests here also fire each time the page
        // becomes visible again.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getAttentionInfo();
            mPresenter.getMoneyInfo();
            mPresenter.getInfoEasy();
            mPresenter.getGetYgBossEntrance();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getInfoEasy also runs on every start, so returning from another activity re-evaluates
        // whether the credit views are shown.
        mPresenter.getInfoEasy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every RxBus subscription registered with this fragment as subscriber, the sticky
        // ones included, so none of the handlers from init outlive the fragment.
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }


    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.jifenIv)
    ImageView jifenIv;
    @BindView(R.id.balanceLv)
    LinearLayout balanceLv;
    @BindView(R.id.ll_charge)
    LinearLayout llCharge;

    @BindView(R.id.tv_zizhanghu)
    TextView tv_zizhanghu;
    @BindView(R.id.ll_zizhanghu)
    LinearLayout ll_zizhanghu;


    @BindView(R.id.iv_my_head)
    ImageView ivMyHead;
    @BindView(R.id.iv_my_setting)
    ImageView ivMySetting;

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_money_use)
    TextView tvMoneyUse;
    @BindView(R.id.tv_money_nouse)
    TextView tvMoneyNouse;
    @BindView(R.id.ll_money_total)
    LinearLayout llMoneyTotal;
    @BindView(R.id.ll_money_use)
    LinearLayout llMoneyUse;
    @BindView(R.id.ll_money_nouse)
    LinearLayout llMoneyNouse;

    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.ll_wait_examine)
    LinearLayout llWaitExamine;
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.ll_over)
    LinearLayout llOver;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.tv_mycars)
    TextView tvMycars;
    @BindView(R.id.ll_mycars)
    LinearLayout llMycars;

    @BindView(R.id.tv_unit_total)
    TextView tvUnitTotal;
    @BindView(R.id.tv_unit_use)
    TextView tvUnitUse;
    @BindView(R.id.tv_unit_nouse)
    TextView tvUnitNouse;
    @BindView(R.id.iv_balance_show)
    ImageView iv_balance_show;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    Unbinder unbinder;
    /**
     * Last balances received by setMoneyInfo, kept so the eye toggle can re-render the amounts
     * without a new request. It stays null until the first answer.
     */
    private MoneyInfoVo moneyInfoVo;

    @OnClick({R.id.ll_zizhanghu, R.id.iv_my_setting, R.id.ll_company, R.id.ll_goods,
            R.id.ll_money_total, R.id.ll_money_use, R.id.ll_money_nouse, R.id.ll_over, R.id.ll_order, R.id.ll_wait, R.id.balanceLv, R.id.bank_card_lv,
            R.id.ll_appointment, R.id.ll_wait_examine, R.id.ll_mycars, R.id.add_bank_card_lv, R.id.iv_balance_show, R.id.iv_share, R.id.ivVipTag,
            R.id.faImg, R.id.jifenIv, R.id.ll_charge, R.id.haveBankCardLl, R.id.myAcountLv, R.id.nowGoToBtn, R.id.goToLoanBtn, R.id.baiTiaoEDuLv,
            R.id.baiTiaoLv, R.id.btnBoss})
    public void onClick(View view) {
        // One Bundle is made per tap. Only the settings and order cases fill it; the others start
        // activities without extras or build their own.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.add_bank_card_lv:
//                添加银行卡
                RxActivityTool.skipActivity(getContext(), AddBankActivity.class);

                break;
            case R.id.btnBoss:
                // Passes the boss URL from ServiceManager to QuesActivity under the key "url".
                Bundle bb = new Bundle();
                bb.putString("url", ServiceManager.INSTANCE.getBossUrl());
                RxActivityTool.skipActivity(getActivity(), QuesActivity.class, bb);
                break;
            case R.id.bank_card_lv:
            case R.id.haveBankCardLl:
                //                我的银行卡
                RxActivityTool.skipActivity(getContext(), MyBankCardActivity.class);

                break;
            // All five balance areas lead to the same balance screen.
            case R.id.ll_charge:
            case R.id.balanceLv:
            case R.id.ll_money_total:
            case R.id.ll_money_use:
            case R.id.ll_money_nouse:
//                我的余额
                RxActivityTool.skipActivity(getActivity(), MyBalanceActivity.class);
                break;
            case R.id.myAcountLv:
                // Relies on setUserInfo having stored AppConstant.USER_VO. An empty sub-account
                // number sends the user to account opening, and any other value sends them to the
                // account details.
                if (AppConstant.USER_VO.getAccount_info().getCltaccSubno().isEmpty()) {
//                    子账户开户
                    RxActivityTool.skipActivity(getContext(), OpenAcountActivity.class);

                } else {
//                    我的子账户
                    RxActivityTool.skipActivity(getContext(), MyAcountDetailActivity.class);

                }

                break;

            case R.id.ivVipTag:
                RxActivityTool.skipActivity(getContext(), OpenVipActivity.class);
                break;
            case R.id.iv_balance_show:
                // Flips the stored "balanceshow" preference. If it was true, isShow becomes false
                // and all three amounts are masked as "****" with their units hidden. If it was
                // false, isShow becomes true and the cached amounts are shown. The new value is
                // written back at the end of the case, so the next tap flips it again.
                boolean isShow = !RxSPTool.getBoolean(getActivity(), "balanceshow");
                if (!isShow) {
                    iv_balance_show.setSelected(false);
                    tvMoneyTotal.setText("****");
                    tvUnitTotal.setVisibility(View.GONE);
                    tvMoneyUse.setText("****");
                    tvUnitUse.setVisibility(View.GONE);
                    tvMoneyNouse.setText("****");
                    tvUnitNouse.setVisibility(View.GONE);
                } else {
                    // Amounts are filled only when a balance has arrived. With no cached data or
                    // an empty balance, the units are still made visible below while the labels
                    // keep their previous text. A balance equal to "-168" is matched exactly and
                    // shows masks in place of amounts.
                    if (moneyInfoVo != null && !moneyInfoVo.getBalance().isEmpty()) {
                        if (moneyInfoVo.getBalance().equals("-168")) {
                            tvMoneyNouse.setText("****");
                            tvMoneyUse.setText("****");
                            tvMoneyTotal.setText("****");
                        } else {
                            iv_balance_show.setSelected(true);
                            // formatMoney returns a pair: index 0 is the amount text and index 1
                            // the unit text placed in the tvUnit view beside it. Frozen and
                            // available funds follow the same pattern.
                            String[] totalMoney = MyUtilJava.formatMoney(moneyInfoVo.getBalance());
                            tvMoneyTotal.setText(totalMoney[0]);
                            tvUnitTotal.setText(totalMoney[1]);

                            String[] NouserMoney = MyUtilJava.formatMoney(moneyInfoVo.getFrozenFunds());
                            tvMoneyNouse.setText(NouserMoney[0]);
                            tvUnitNouse.setText(NouserMoney[1]);

                            String[] userMoney = MyUtilJava.formatMoney(moneyInfoVo.getAvailable());
                            tvMoneyUse.setText(userMoney[0]);
                            tvUnitUse.setText(userMoney[1]);


                        }


                    }
                    tvUnitTotal.setVisibility(View.VISIBLE);
                    tvUnitUse.setVisibility(View.VISIBLE);
                    tvUnitNouse.setVisibility(View.VISIBLE);
                }
                RxSPTool.putBoolean(getActivity(), "balanceshow", isShow);
                break;
            case R.id.iv_share:
                //                分享邀请有惊喜的活动
                RxActivityTool.skipActivity(getContext(), ShareAboutInvitationActivity.class);
                break;
            case R.id.jifenIv:
                //                查看积分详情
                mPresenter.jumpJifen(getContext());

                break;
            case R.id.iv_my_setting:
//                我的设置
                if (tvMyPhone.getText().toString().trim().contains("微信")) {
                    bundle.putString("phonetitle", "绑定手机号");

                } else {
                    bundle.putString("phonetitle", "修改手机号");
                }

                RxActivityTool.skipActivity(getActivity(), SettingActivity.class, bundle);
                break;
            case R.id.ll_company:
                //                  关注的商家
                RxActivityTool.skipActivity(getActivity(), AttentionBusinessActivity.class);
                break;
            case R.id.ll_goods:
                //                  关注的商品
                RxActivityTool.skipActivity(getActivity(), AttentionGoodsActivity.class);
                break;
            case R.id.ll_mycars:
                // Only the first entry of AppConstant.CustomerChooseList decides. A newSaleVersion
                // of "1" opens TruckListActivity; an empty list or any other value opens
                // JinXiaoTruckListActivity.
                if (AppConstant.CustomerChooseList.size() > 0
                        && AppConstant.CustomerChooseList.get(0).getNewSaleVersion().equals("1")) {
                    //新销售
                    RxActivityTool.skipActivity(getActivity(), TruckListActivity.class);
                } else {
                    //进销存
                    RxActivityTool.skipActivity(getActivity(), JinXiaoTruckListActivity.class);
                }


                break;
            case R.id.ll_wait:
//                待支付
                bundle.putInt("current", 2);
                RxActivityTool.skipActivity(getActivity(), MyOrderActivity.class, bundle);
                break;
            case R.id.ll_appointment:
//                待提货
                bundle.putInt("current", 3);
                RxActivityTool.skipActivity(getActivity(), MyOrderActivity.class, bundle);
                break;
            case R.id.ll_over:
//                完成
                bundle.putInt("current", 4);
                RxActivityTool.skipActivity(getActivity(), MyOrderActivity.class, bundle);
                break;
            case R.id.ll_wait_examine:
//                待审核
                bundle.putInt("current", 0);
                RxActivityTool.skipActivity(getActivity(), MyOrderActivity.class, bundle);
                break;
            case R.id.ll_order:
//                我的订单
                bundle.putInt("current", 2);
                RxActivityTool.skipActivity(getActivity(), MyOrderActivity.class, bundle);
                break;
            case R.id.ll_zizhanghu:
                //                子账户
                RxActivityTool.skipActivity(getContext(), ZiZhangHuActivity.class);

                break;


            // nowGoToBtn falls through to baiTiaoLv, so both go to real-name verification, and
            // only when loanState is true.
            case R.id.nowGoToBtn://立即申请

            case R.id.baiTiaoLv:
                if (loanState) {
                    RxActivityTool.skipActivity(getActivity(), RealNameActivity.class);

                } else {
                    RxToast.info(loanStateErr);
                }
                break;
            // goToLoanBtn and baiTiaoEDuLv share the same loanState gate but open the repayment
            // home.
            case R.id.goToLoanBtn://立即申请
            case R.id.baiTiaoEDuLv:
                if (loanState) {
                    RxActivityTool.skipActivity(getActivity(), RePayMentHomeActivity.class);
                } else {
                    RxToast.info(loanStateErr);

                }
                break;
        }
    }


    @Override
    public void setNeedRealName() {
        // Presenter-driven redirect to real-name verification, without the loanState gate that
        // taps go through.
        RxActivityTool.skipActivity(getContext(), RealNameActivity.class);
    }

    @Override
    public void findLoanSuccess(RePayMentOpenBean bean) {
        // An applied credit that is null or "" counts as not opened: the apply entry shows and the
        // quota panel hides. Otherwise the three amounts are copied as text, totalAmount into
        // canUseTv, canCredit into allQuotaTv and appliedCredit into usedQuotaTv, and the two
        // views swap.
        if (TextUtils.isEmpty(bean.getAppliedCredit())) {//未开通
            baiTiaoLv.setVisibility(View.VISIBLE);
            baiTiaoEDuLv.setVisibility(View.GONE);
        } else {
            canUseTv.setText(bean.getTotalAmount());
            allQuotaTv.setText(bean.getCanCredit());
            usedQuotaTv.setText(bean.getAppliedCredit());
            baiTiaoLv.setVisibility(View.GONE);
            baiTiaoEDuLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoanConditionsState(boolean is, String err) {
        // Only stores the result and redraws nothing; the values take effect on the next credit
        // tap.
        loanState = is;
        loanStateErr = err;
    }

    @Override
    public void getSubSuccess(String subId) {
        // Stores the sub-account id globally in AppConstant.BINDCHILD as well as showing it.
        AppConstant.BINDCHILD = subId;
        tv_zizhanghu.setText(subId);
    }

    @Override
    public void selectCustomerType(String customerType) {
        // Only the exact string "2" sets the global ISZIZHANGHU flag; any other value clears it.
        AppConstant.ISZIZHANGHU = customerType.equals("2");
    }

    @Override
    public void getInfoEasy(GetInfoEasyBean bean) {

        // "true" hides both credit views outright. Any other value asks for the loan lookup again
        // through showBaitiao, and findLoanSuccess then shows one of the two views.
        if (bean.getConfigValue().equals("true")) {
            baiTiaoLv.setVisibility(View.GONE);
            baiTiaoEDuLv.setVisibility(View.GONE);
        } else {
            showBaitiao(false);
        }
    }

    @Override
    public void setYgBoss(Boolean x) {
        // x is unboxed, so the presenter must pass a non-null Boolean.
        if (x) {
            llBoss.setVisibility(View.VISIBLE);
        } else {
            llBoss.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserInfo(UserVo data) {
//       保存 用户信息
        AppConstant.USER_VO = data;
        // Order matters: AppConstant.USER_VO is set before the switches below, which read the
        // verification states from it rather than from data. The member level id is also kept in
        // preferences under SP_VIP_TAG.
        RxSPTool.putInt(getContext(), AppConstant.SP_VIP_TAG, data.getMemberLevel().getConfigInfoId());

        // Announces the refreshed profile to HomeRecordMsg subscribers.
        RxBus.getDefault().post(new HomeRecordMsg());

        // Identity and the My flag are written to preferences as strings. AppConstant.My is true
        // only for the exact value "1", and that flag also decides whether the sub-account row is
        // shown.
        RxSPTool.putString(getContext(), "SP_BUYER", data.getIdentity() + "");
        AppConstant.My = "1".equals(data.getMy());

        if (AppConstant.My) {
            ll_zizhanghu.setVisibility(View.VISIBLE);
        } else {
            ll_zizhanghu.setVisibility(View.GONE);
        }

        RxSPTool.putString(getContext(), "SP_MY", data.getMy());

//        加载头像
        RequestOptions options = new RequestOptions();
        //        将头像设置为环形装载
        options.error(R.mipmap.ic_user).placeholder(R.mipmap.ic_user);
        // The circle-cropped default icon is loaded as a thumbnail and also serves as placeholder
        // and error image. As a result, a default icon fills the avatar while the head image loads
        // or if it fails.
        if (getContext() != null) {
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(getContext())
                    .load(R.mipmap.ic_user).apply(new RequestOptions().circleCrop());

            Glide.with(getContext())
                    .load(data.getHead_img())
                    .apply(options.circleCrop())
                    .thumbnail(thumbnailRequest)
                    .into(ivMyHead);
        }

//         会员logo显示 0不是会员 1标准 2银牌 3金牌 4钻石
        if (data.getMemberLevel().getConfigInfoId() == 0) {
            ivVipTag.setVisibility(View.GONE);
        } else {
            ivVipTag.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                switch (data.getMemberLevel().getConfigInfoId()) {
                    case 1:
                        Glide.with(getContext())
                                .load(R.mipmap.icon_vip)
                                .into(ivVipTag);
                        break;
                    case 2:
                        Glide.with(getContext())
                                .load(R.mipmap.icon_yin_vip)
                                .into(ivVipTag);
                        break;
                    case 3:
                        Glide.with(getContext())
                                .load(R.mipmap.icon_jin_vip)
                                .into(ivVipTag);
                        break;
                    case 4:
                        Glide.with(getContext())
                                .load(R.mipmap.icon_zuan_vip)
                                .into(ivVipTag);
                        break;
                }
            }
        }


        tvMyName.setText(data.getUser_name());
        // A user name containing "微信" shows the bind-mobile dialog on every call of this method
        // and is displayed unmasked. Any other name is treated as a phone number and masked by
        // hideMobilePhone4.
        if (data.getUsername().contains("微信")) {
            new BindMobileTipDialog(getContext()).show();
            tvMyPhone.setText(data.getUsername());
        } else {
            tvMyPhone.setText(RxDataTool.hideMobilePhone4(data.getUsername()));

        }


        // Only states 0 and 3 install a click listener on the identity row; states 1 and 2 change
        // only the text and icon. State 3 shows the failed part of the label in #FF8989 through
        // HTML.
        switch (AppConstant.USER_VO.getIs_ident()) {
            case 0:
                //                 是否完成个人认证 0未认证，1正在审核  2审核通过  3审核失败
                tvAddName.setText("点击拍摄添加");
                ivAddName.setImageResource(R.mipmap.icon_add_blue);
                llAddName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        实名认证界面
                        RxActivityTool.skipActivity(getActivity(), VerifyIDCardActivity.class);
                    }
                });
                break;
            case 1:
                tvAddName.setText("正在审核");
                ivAddName.setImageResource(R.mipmap.icon_name_verifying);
                break;
            case 2:
                tvAddName.setText("审核通过");
                ivAddName.setImageResource(R.mipmap.icon_name_over);
                break;
            case 3:
                tvAddName.setText(Html.fromHtml("<font color=\"#FF8989\">审核失败 </font>" + "继续添加"));
                ivAddName.setImageResource(R.mipmap.icon_add_blue);
                llAddName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxActivityTool.skipActivity(getActivity(), VerifyIDCardActivity.class);
                    }
                });
                break;
        }

        // The driver licence row uses the same four states; in state 0 a tap opens
        // VerifyDriverActivity.
        switch (AppConstant.USER_VO.getIs_driver()) {
            case 0:
                //                 是否完成驾驶证认证 0未认证，1正在审核  2审核通过  3审核失败
                tvAddDriver.setText("点击拍摄添加");
                ivAddDriver.setImageResource(R.mipmap.icon_add_green);
                llAddDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                       驾驶证认证
                        RxActivityTool.skipActivity(getActivity(), VerifyDriverActivity.class);

                    }
                });
                break;
            case 1:
                tvAddDriver.setText("正在审核");
                ivAddDriver.setImageResource(R.mipmap.icon_driver_verifying);
                break;
            case 2:
                tvAddDriver.setText("审核通过");
                ivAddDriver.setImageResource(R.mipmap.icon_driver_over);
                break;
            case 3:
                tvAddDriver.setText(Html.fromHtml("<font color=\"#FF8989\">审核失败 </font>" + "继续添加"));
                ivAddDriver.setImageResource(R.mipmap.icon_add_green);
                llAddDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }

    }

    @Override
    public void setAttentionInfo(AttentionInfoVo data) {

        // The three values go straight to setText without formatting.
        tvCompany.setText(data.getFavoriteFactoryCount());
        tvGoods.setText(data.getFavoriteStoneCount());
        tvMycars.setText(data.getMyCar());

    }

    @Override
    public void setMoneyInfo(MoneyInfoVo data) {
        // The data is cached before the context check, so the eye toggle can use it even if this
        // answer arrives while detached.
        moneyInfoVo = data;
        if (getContext() != null) {
            // Reads and then writes back the same "balanceshow" value, so this method renders the
            // current choice without changing it; only the eye tap flips it. Unlike the tap, it
            // makes no "-168" check.
            boolean isShow = RxSPTool.getBoolean(getContext(), "balanceshow");
            if (!isShow) {
                iv_balance_show.setSelected(false);
                tvMoneyTotal.setText("****");
                tvUnitTotal.setVisibility(View.GONE);
                tvMoneyUse.setText("****");
                tvUnitUse.setVisibility(View.GONE);
                tvMoneyNouse.setText("****");
                tvUnitNouse.setVisibility(View.GONE);

            } else {
                iv_balance_show.setSelected(true);
                // Each value is formatted twice, once for the amount and once for the unit.
                tvMoneyTotal.setText(MyUtilJava.formatMoney(moneyInfoVo.getBalance())[0]);
                tvUnitTotal.setText(MyUtilJava.formatMoney(moneyInfoVo.getBalance())[1]);
                tvMoneyUse.setText(MyUtilJava.formatMoney(moneyInfoVo.getAvailable())[0]);
                tvUnitUse.setText(MyUtilJava.formatMoney(moneyInfoVo.getAvailable())[1]);
                tvMoneyNouse.setText(MyUtilJava.formatMoney(moneyInfoVo.getFrozenFunds())[0]);
                tvUnitNouse.setText(MyUtilJava.formatMoney(moneyInfoVo.getFrozenFunds())[1]);

            }
            RxSPTool.putBoolean(getContext(), "balanceshow", isShow);


        }
    }

    @Override
    public void setDefaultBank() {
        // Only the first card of AppConstant.BankList is shown. Its logo URL joins the base
        // bank-logo URL, the bank type and ".png", so a type "X" loads "<base>X.png".
        if (AppConstant.BankList.size() > 0) {
            addBankCardLv.setVisibility(View.GONE);
            haveBankCardLv.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                Glide.with(getContext())
                        .load(ServiceManager.INSTANCE.getBaseBankLogoUrl() + AppConstant.BankList.get(0).getBankType() + ".png")
                        .into(bankLogoIv);
            }
            // BankInfoMap (filled when AppConstant loads) must contain the first card's bank type,
            // otherwise toString is called on null.
            bankNameTv.setText(AppConstant.BankInfoMap.get(AppConstant.BankList.get(0).getBankType()).toString());
            // The account number is displayed through RxDataTool.formatCard.
            bankNumTv.setText(RxDataTool.formatCard(AppConstant.BankList.get(0).getAccountNo()));

        } else {
            // With an empty list the cached default bank is cleared and the add-card entry
            // replaces the card panel.
            AppConstant.DefaultBankVo = null;
            addBankCardLv.setVisibility(View.VISIBLE);
            haveBankCardLv.setVisibility(View.GONE);
        }

    }

    /**
     * These three views show the first card in AppConstant.BankList and are written only by
     * setDefaultBank.
     */
    @BindView(R.id.bankLogoIv)
    ImageView bankLogoIv;
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;
    @BindView(R.id.bankNumTv)
    TextView bankNumTv;

    /**
     * Written only by findLoanSuccess, and only when credit has been applied for.
     */
    @BindView(R.id.allQuotaTv)
    TextView allQuotaTv;
    @BindView(R.id.canUseTv)
    TextView canUseTv;
    @BindView(R.id.usedQuotaTv)
    TextView usedQuotaTv;
}
