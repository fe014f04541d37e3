/*
 * Connects PayZJDialogFragment's annotated view fields to the inflated layout and later releases
 * them. The constructor looks up each id in the source view, failing if a view is missing or has
 * the wrong type, and attaches a debouncing click listener on pay_ll that calls onViewClicked.
 * unbind nulls each field, detaches that listener and can run only once.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class PayZJDialogFragment_ViewBinding implements Unbinder {
  private PayZJDialogFragment target;

  /**
   * The pay_ll view is kept here so unbind can remove its click listener after the target's payLl
   * field has been cleared.
   */
  private View payLlView;

  public PayZJDialogFragment_ViewBinding(final PayZJDialogFragment target, View source) {
    this.target = target;

    View view;
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    // pay_ll is looked up once and used for both the payLl field and the click listener;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick burst does not start
    // several payments.
    view = Utils.findRequiredView(source, R.id.pay_ll, "field 'payLl' and method 'onViewClicked'");
    target.payLl = Utils.castView(view, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    payLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.rootRv = Utils.findRequiredViewAsType(source, R.id.rootRv, "field 'rootRv'", RelativeLayout.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.bankNumTv = Utils.findRequiredViewAsType(source, R.id.bank_num_tv, "field 'bankNumTv'", TextView.class);
    target.selectBankLv = Utils.findRequiredViewAsType(source, R.id.selectBankLv, "field 'selectBankLv'", LinearLayout.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bankLogoIv = Utils.findRequiredViewAsType(source, R.id.bank_logo_iv, "field 'bankLogoIv'", ImageView.class);
    target.tv_noCardChoose = Utils.findRequiredViewAsType(source, R.id.tv_noCardChoose, "field 'tv_noCardChoose'", TextView.class);
    target.ll_bankcardImg = Utils.findRequiredViewAsType(source, R.id.ll_bankcardImg, "field 'll_bankcardImg'", LinearLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayZJDialogFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.payLl = null;
    target.closeIv = null;
    target.rootRv = null;
    target.bankNameTv = null;
    target.bankNumTv = null;
    target.selectBankLv = null;
    target.sureTv = null;
    target.recyclerView = null;
    target.bankLogoIv = null;
    target.tv_noCardChoose = null;
    target.ll_bankcardImg = null;
    target.cardName = null;

    // Detaching the listener stops the view from calling into the fragment once its fields are
    // null.
    payLlView.setOnClickListener(null);
    payLlView = null;
  }
}
