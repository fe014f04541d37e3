/*
 * Connects PayDialogFragment's annotated fields to the views of an inflated layout and wires the
 * pay row to onViewClicked; ButterKnife.bind creates it, and unbind clears it in onDestroyView.
 */
package com.pelterio.pay.widget.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class PayDialogFragment_ViewBinding implements Unbinder {
  private PayDialogFragment target;

  /**
   * Holds the pay row so unbind can remove the click listener set on it.
   */
  private View view7f090291;

  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.remainingTimeTv = Utils.findRequiredViewAsType(source, R.id.remaining_time_tv, "field 'remainingTimeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.matericalClassTv = Utils.findRequiredViewAsType(source, R.id.materical_class_tv, "field 'matericalClassTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.money1Tv = Utils.findRequiredViewAsType(source, R.id.money1_tv, "field 'money1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_ll, "field 'payLl' and method 'onViewClicked'");
    target.payLl = Utils.castView(view, R.id.pay_ll, "field 'payLl'", LinearLayout.class);
    view7f090291 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // sends one pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayDialogFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views after onDestroyView.
    target.remainingTimeTv = null;
    target.moneyTv = null;
    target.matericalClassTv = null;
    target.listView = null;
    target.money1Tv = null;
    target.payLl = null;
    target.closeIv = null;

    // Removing the listener keeps a later click from reaching the fragment.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
  }
}
