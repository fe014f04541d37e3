/*
 * Finds the RecyclerView of SupportBankActivity in a root view and assigns it to the activity's
 * field. unbind clears that field, and it can run only once per binding.
 */
package com.pelterio.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class SupportBankActivity_ViewBinding implements Unbinder {
  private SupportBankActivity target;

  @UiThread
  public SupportBankActivity_ViewBinding(SupportBankActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportBankActivity_ViewBinding(SupportBankActivity target, View source) {
    this.target = target;

    target.rv_bank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rv_bank'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field so the activity no longer references the view after unbinding.
    target.rv_bank = null;
  }
}
