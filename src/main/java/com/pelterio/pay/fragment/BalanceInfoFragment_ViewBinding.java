/*
 * Looks up the RecyclerView with id rclView in the given root view and stores it in
 * BalanceInfoFragment's rclView field; the lookup fails if the view is missing or of another type.
 * unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.pelterio.pay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class BalanceInfoFragment_ViewBinding implements Unbinder {
  private BalanceInfoFragment target;

  public BalanceInfoFragment_ViewBinding(BalanceInfoFragment target, View source) {
    this.target = target;

    target.rclView = Utils.findRequiredViewAsType(source, R.id.rclView, "field 'rclView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BalanceInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclView = null;
  }
}
