/*
 * Binds a fragment's layout to that fragment. The constructor looks up each required view by id
 * under source, casts it to the declared widget type and stores it in a field of the target
 * fragment. For clickable views it also installs a debouncing listener that forwards every click
 * to the fragment's one onClick(View) method. Views that carry a listener are kept in this
 * object's own fields, so unbind can null the fragment's view fields and then detach each of those
 * listeners. The constructor must complete before unbind is called, and unbind may run only once
 * per instance, since a second call throws.
 */
package com.pelterio.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelterio.pay.R;

/**
 * Implements Unbinder so whoever holds the binding can release it through that interface alone,
 * without knowing the fragment's fields.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is set in the constructor and nulled by unbind, so a null
   * here means the bindings are already cleared.
   */
  private MyFragment target;

  /**
   * Each ...View field holds a view that got a click listener, kept so unbind can remove that
   * listener later. By the time the constructor returns, every one of these 29 fields is set,
   * because a missing view makes the constructor throw first.
   */
  private View ivMySettingView;

  private View llChargeView;

  private View llWaitView;

  private View llOverView;

  private View llAppointmentView;

  private View llOrderView;

  private View ivBalanceShowView;

  private View haveBankCardLlView;

  private View bankCardLvView;

  private View addBankCardLvView;

  private View bossIvView;

  private View llCompanyView;

  private View llGoodsView;

  private View llMycarsView;

  private View myAcountLvView;

  private View llMoneyTotalView;

  private View llMoneyUseView;

  private View llMoneyNouseView;

  private View balanceLvView;

  private View llWaitExamineView;

  private View ivShareView;

  private View ivVipTagView;

  private View jifenIvView;

  private View baiTiaoLvView;

  private View baiTiaoEDuLvView;

  private View llZizhanghuView;

  /**
   * The last three fields back views that are bound only for clicks and have no field on the
   * fragment, so this object is the only place they are held.
   */
  private View goToLoanBtnView;

  private View nowGoToBtnView;

  private View btnBossView;

  /**
   * target is final because each anonymous listener below captures this parameter directly.
   * Nulling this.target later does not reach those listeners, which is why unbind detaches them
   * one by one.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup and overwritten at the start of each block. Each block
    // must therefore cast it and attach its listener right after its own findRequiredView.
    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source.
    // The string is only used to name the binding in that error message.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    // castView throws IllegalStateException if the found view is not an instance of the given
    // class. For example, if ll_top were a FrameLayout in the layout, binding fails here instead
    // of with a ClassCastException later in the fragment.
    target.ll_top = Utils.castView(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead'");
    target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone'");
    target.tvMyPhone = Utils.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
    // The description names both the field and the click method, so the error for a missing id
    // reports that both bindings depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_my_setting, "field 'ivMySetting' and method 'onClick'");
    target.ivMySetting = Utils.castView(view, R.id.iv_my_setting, "field 'ivMySetting'", ImageView.class);
    // Kept for unbind rather than read back from the fragment, because unbind nulls the fragment's
    // fields before it detaches the listeners.
    ivMySettingView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
    // earlier click has run. Its enabled flag is shared by all instances, so a tap on one bound
    // view also blocks a near-simultaneous tap on any other.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick, so the fragment must tell
        // clicks apart by p0, the view that was clicked (here the ivMySetting view).
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mycars, "field 'tvMycars'");
    target.tvMycars = Utils.castView(view, R.id.tv_mycars, "field 'tvMycars'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_total, "field 'tvMoneyTotal'");
    target.tvMoneyTotal = Utils.castView(view, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_use, "field 'tvMoneyUse'");
    target.tvMoneyUse = Utils.castView(view, R.id.tv_money_use, "field 'tvMoneyUse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_nouse, "field 'tvMoneyNouse'");
    target.tvMoneyNouse = Utils.castView(view, R.id.tv_money_nouse, "field 'tvMoneyNouse'", TextView.class);
    // From here on, each clickable view follows the same three steps: cast into the fragment
    // field, keep the view, attach the forwarding listener. Adding a clickable view needs all
    // three steps plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_charge, "field 'llCharge' and method 'onClick'");
    target.llCharge = Utils.castView(view, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait, "field 'llWait' and method 'onClick'");
    target.llWait = Utils.castView(view, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    llWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onClick'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    llOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment' and method 'onClick'");
    target.llAppointment = Utils.castView(view, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    llAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields, with no listener, need nothing in unbind beyond clearing their
    // fragment field.
    view = Utils.findRequiredView(source, R.id.ll_add_name, "field 'llAddName'");
    target.llAddName = Utils.castView(view, R.id.ll_add_name, "field 'llAddName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_driver, "field 'llAddDriver'");
    target.llAddDriver = Utils.castView(view, R.id.ll_add_driver, "field 'llAddDriver'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_unit_total, "field 'tvUnitTotal'");
    target.tvUnitTotal = Utils.castView(view, R.id.tv_unit_total, "field 'tvUnitTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unit_use, "field 'tvUnitUse'");
    target.tvUnitUse = Utils.castView(view, R.id.tv_unit_use, "field 'tvUnitUse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unit_nouse, "field 'tvUnitNouse'");
    target.tvUnitNouse = Utils.castView(view, R.id.tv_unit_nouse, "field 'tvUnitNouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_name, "field 'ivAddName'");
    target.ivAddName = Utils.castView(view, R.id.iv_add_name, "field 'ivAddName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_name, "field 'tvAddName'");
    target.tvAddName = Utils.castView(view, R.id.tv_add_name, "field 'tvAddName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_driver, "field 'ivAddDriver'");
    target.ivAddDriver = Utils.castView(view, R.id.iv_add_driver, "field 'ivAddDriver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_driver, "field 'tvAddDriver'");
    target.tvAddDriver = Utils.castView(view, R.id.tv_add_driver, "field 'tvAddDriver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_balance_show, "field 'iv_balance_show' and method 'onClick'");
    target.iv_balance_show = Utils.castView(view, R.id.iv_balance_show, "field 'iv_balance_show'", ImageView.class);
    ivBalanceShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is haveBankCardLl but the fragment field is haveBankCardLv, while the kept view is
    // named after the id. unbind therefore clears haveBankCardLv and detaches haveBankCardLlView.
    view = Utils.findRequiredView(source, R.id.haveBankCardLl, "field 'haveBankCardLv' and method 'onClick'");
    target.haveBankCardLv = Utils.castView(view, R.id.haveBankCardLl, "field 'haveBankCardLv'", LinearLayout.class);
    haveBankCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_lv, "field 'bankCardLv' and method 'onClick'");
    target.bankCardLv = Utils.castView(view, R.id.bank_card_lv, "field 'bankCardLv'", LinearLayout.class);
    bankCardLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_card_lv, "field 'addBankCardLv' and method 'onClick'");
    target.addBankCardLv = Utils.castView(view, R.id.add_bank_card_lv, "field 'addBankCardLv'", LinearLayout.class);
    addBankCardLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankLogoIv, "field 'bankLogoIv'");
    target.bankLogoIv = Utils.castView(view, R.id.bankLogoIv, "field 'bankLogoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bankNameTv, "field 'bankNameTv'");
    target.bankNameTv = Utils.castView(view, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankNumTv, "field 'bankNumTv'");
    target.bankNumTv = Utils.castView(view, R.id.bankNumTv, "field 'bankNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unOpenAcountLv, "field 'unOpenAcountLv'");
    target.unOpenAcountLv = Utils.castView(view, R.id.unOpenAcountLv, "field 'unOpenAcountLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bossIv, "field 'bossIv' and method 'onClick'");
    target.bossIv = Utils.castView(view, R.id.bossIv, "field 'bossIv'", ImageView.class);
    bossIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onClick'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    llCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onClick'");
    target.llGoods = Utils.castView(view, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycars, "field 'llMycars' and method 'onClick'");
    target.llMycars = Utils.castView(view, R.id.ll_mycars, "field 'llMycars'", LinearLayout.class);
    llMycarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myAcountLv, "field 'myAcountLv' and method 'onClick'");
    target.myAcountLv = Utils.castView(view, R.id.myAcountLv, "field 'myAcountLv'", LinearLayout.class);
    myAcountLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three money containers each forward to onClick, while the tv_money_* texts inside them
    // were bound earlier as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_money_total, "field 'llMoneyTotal' and method 'onClick'");
    target.llMoneyTotal = Utils.castView(view, R.id.ll_money_total, "field 'llMoneyTotal'", LinearLayout.class);
    llMoneyTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_use, "field 'llMoneyUse' and method 'onClick'");
    target.llMoneyUse = Utils.castView(view, R.id.ll_money_use, "field 'llMoneyUse'", LinearLayout.class);
    llMoneyUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_nouse, "field 'llMoneyNouse' and method 'onClick'");
    target.llMoneyNouse = Utils.castView(view, R.id.ll_money_nouse, "field 'llMoneyNouse'", LinearLayout.class);
    llMoneyNouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceLv, "field 'balanceLv' and method 'onClick'");
    target.balanceLv = Utils.castView(view, R.id.balanceLv, "field 'balanceLv'", LinearLayout.class);
    balanceLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_examine, "field 'llWaitExamine' and method 'onClick'");
    target.llWaitExamine = Utils.castView(view, R.id.ll_wait_examine, "field 'llWaitExamine'", LinearLayout.class);
    llWaitExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to SmartRefreshLayout from the smartrefresh library. Changing the layout to another
    // container type fails this cast when binding.
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVipTag, "field 'ivVipTag' and method 'onClick'");
    target.ivVipTag = Utils.castView(view, R.id.ivVipTag, "field 'ivVipTag'", ImageView.class);
    ivVipTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifenIv, "field 'jifenIv' and method 'onClick'");
    target.jifenIv = Utils.castView(view, R.id.jifenIv, "field 'jifenIv'", ImageView.class);
    jifenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baiTiaoLv, "field 'baiTiaoLv' and method 'onClick'");
    target.baiTiaoLv = Utils.castView(view, R.id.baiTiaoLv, "field 'baiTiaoLv'", LinearLayout.class);
    baiTiaoLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baiTiaoEDuLv, "field 'baiTiaoEDuLv' and method 'onClick'");
    target.baiTiaoEDuLv = Utils.castView(view, R.id.baiTiaoEDuLv, "field 'baiTiaoEDuLv'", LinearLayout.class);
    baiTiaoEDuLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.canUseTv, "field 'canUseTv'");
    target.canUseTv = Utils.castView(view, R.id.canUseTv, "field 'canUseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allQuotaTv, "field 'allQuotaTv'");
    target.allQuotaTv = Utils.castView(view, R.id.allQuotaTv, "field 'allQuotaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usedQuotaTv, "field 'usedQuotaTv'");
    target.usedQuotaTv = Utils.castView(view, R.id.usedQuotaTv, "field 'usedQuotaTv'", TextView.class);
    // tv_zizhanghu is bound for display only, while its container ll_zizhanghu below takes the
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_zizhanghu, "field 'tv_zizhanghu'");
    target.tv_zizhanghu = Utils.castView(view, R.id.tv_zizhanghu, "field 'tv_zizhanghu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zizhanghu, "field 'll_zizhanghu' and method 'onClick'");
    target.ll_zizhanghu = Utils.castView(view, R.id.ll_zizhanghu, "field 'll_zizhanghu'", LinearLayout.class);
    llZizhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBoss is bound as a field only. The btnBoss click target further down is the reverse: it
    // has a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.llBoss, "field 'llBoss'");
    target.llBoss = Utils.castView(view, R.id.llBoss, "field 'llBoss'", LinearLayout.class);
    // The description mentions only the method. There is no fragment field for goToLoanBtn, so
    // there is no castView step, and the view is reachable only through goToLoanBtnView.
    view = Utils.findRequiredView(source, R.id.goToLoanBtn, "method 'onClick'");
    goToLoanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nowGoToBtn, "method 'onClick'");
    nowGoToBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Only after it succeeds does the constructor return, so a caller never sees a
    // partly bound fragment.
    view = Utils.findRequiredView(source, R.id.btnBoss, "method 'onClick'");
    btnBossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: take and clear this.target, null every view field on
   * the fragment, then remove each listener and drop the kept views.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment stays reachable for the steps below after this.target is
    // nulled.
    MyFragment target = this.target;
    // Throws instead of repeating the work, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields stay null until a new binding runs, so
    // fragment code that still reads them gets a NullPointerException.
    target.ll_top = null;
    target.ivMyHead = null;
    target.tvMyName = null;
    target.tvMyPhone = null;
    target.ivMySetting = null;
    target.tvCompany = null;
    target.tvGoods = null;
    target.tvMycars = null;
    target.tvMoneyTotal = null;
    target.tvMoneyUse = null;
    target.tvMoneyNouse = null;
    target.llCharge = null;
    target.llWait = null;
    target.llOver = null;
    target.llAppointment = null;
    target.llOrder = null;
    target.llAddName = null;
    target.llAddDriver = null;
    target.tvUnitTotal = null;
    target.tvUnitUse = null;
    target.tvUnitNouse = null;
    target.ivAddName = null;
    target.tvAddName = null;
    target.ivAddDriver = null;
    target.tvAddDriver = null;
    target.iv_balance_show = null;
    target.haveBankCardLv = null;
    target.bankCardLv = null;
    target.addBankCardLv = null;
    target.bankLogoIv = null;
    target.bankNameTv = null;
    target.bankNumTv = null;
    target.unOpenAcountLv = null;
    target.bossIv = null;
    target.llCompany = null;
    target.llGoods = null;
    target.llMycars = null;
    target.myAcountLv = null;
    target.llMoneyTotal = null;
    target.llMoneyUse = null;
    target.llMoneyNouse = null;
    target.balanceLv = null;
    target.llWaitExamine = null;
    target.refreshLayout = null;
    target.ivShare = null;
    target.ivVipTag = null;
    target.jifenIv = null;
    target.baiTiaoLv = null;
    target.baiTiaoEDuLv = null;
    target.canUseTv = null;
    target.allQuotaTv = null;
    target.usedQuotaTv = null;
    target.tv_zizhanghu = null;
    target.ll_zizhanghu = null;
    target.llBoss = null;

    // Passing null detaches the forwarding listener. Otherwise its captured fragment reference
    // would stay reachable from the view, and a late click could still reach onClick after unbind.
    ivMySettingView.setOnClickListener(null);
    ivMySettingView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    llWaitView.setOnClickListener(null);
    llWaitView = null;
    llOverView.setOnClickListener(null);
    llOverView = null;
    llAppointmentView.setOnClickListener(null);
    llAppointmentView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    ivBalanceShowView.setOnClickListener(null);
    ivBalanceShowView = null;
    haveBankCardLlView.setOnClickListener(null);
    haveBankCardLlView = null;
    bankCardLvView.setOnClickListener(null);
    bankCardLvView = null;
    addBankCardLvView.setOnClickListener(null);
    addBankCardLvView = null;
    bossIvView.setOnClickListener(null);
    bossIvView = null;
    llCompanyView.setOnClickListener(null);
    llCompanyView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llMycarsView.setOnClickListener(null);
    llMycarsView = null;
    myAcountLvView.setOnClickListener(null);
    myAcountLvView = null;
    llMoneyTotalView.setOnClickListener(null);
    llMoneyTotalView = null;
    llMoneyUseView.setOnClickListener(null);
    llMoneyUseView = null;
    llMoneyNouseView.setOnClickListener(null);
    llMoneyNouseView = null;
    balanceLvView.setOnClickListener(null);
    balanceLvView = null;
    llWaitExamineView.setOnClickListener(null);
    llWaitExamineView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivVipTagView.setOnClickListener(null);
    ivVipTagView = null;
    jifenIvView.setOnClickListener(null);
    jifenIvView = null;
    baiTiaoLvView.setOnClickListener(null);
    baiTiaoLvView = null;
    baiTiaoEDuLvView.setOnClickListener(null);
    baiTiaoEDuLvView = null;
    llZizhanghuView.setOnClickListener(null);
    llZizhanghuView = null;
    // These three views have no fragment field, so the kept references are the only way to reach
    // them for detaching.
    goToLoanBtnView.setOnClickListener(null);
    goToLoanBtnView = null;
    nowGoToBtnView.setOnClickListener(null);
    nowGoToBtnView = null;
    btnBossView.setOnClickListener(null);
    // After this the object holds no references and can only be discarded. The fragment needs a
    // new binding to get its views back.
    btnBossView = null;
  }
}
