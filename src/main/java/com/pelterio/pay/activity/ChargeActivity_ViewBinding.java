/*
 * Binds ChargeActivity's amount field, factory name, both account panels and the balance text, and
 * routes clicks on the confirm button and the factory row to onClick. unbind clears the five
 * fields and both listeners.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View sureView;

  private View facView;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // The decor view is the lookup root, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the type differs, naming the field in
    // the error.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.ll_account = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'll_account'", LinearLayout.class);
    target.ll_noaccount = Utils.findRequiredViewAsType(source, R.id.ll_noaccount, "field 'll_noaccount'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // The confirm view has no matching field, so it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    // The debounced listener ignores a second tap that arrives before the first is handled. The
    // view id tells onClick which branch to run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The factory row also goes to onClick, where its branch does nothing.
    view = Utils.findRequiredView(source, R.id.ll_fac, "method 'onClick'");
    facView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_money = null;
    target.tvFactoryName = null;
    target.ll_account = null;
    target.ll_noaccount = null;
    target.tv_balance = null;

    // Removing both listeners stops the views from holding a reference to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    facView.setOnClickListener(null);
    facView = null;
  }
}
