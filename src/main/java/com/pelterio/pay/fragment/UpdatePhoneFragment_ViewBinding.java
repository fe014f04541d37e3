/*
 * Connects UpdatePhoneFragment's fields to the views of its layout and routes Next-button clicks
 * to onViewClicked. unbind undoes both.
 */
package com.pelterio.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class UpdatePhoneFragment_ViewBinding implements Unbinder {
  private UpdatePhoneFragment target;

  private View view7f09049c;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here with an exception
   * naming the field.
   */
  public UpdatePhoneFragment_ViewBinding(final UpdatePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.updatePhoneRl = Utils.findRequiredViewAsType(source, R.id.update_phone_Rl, "field 'updatePhoneRl'", RelativeLayout.class);
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.new_phone_et, "field 'newPhoneEt'", EditText.class);
    target.updatePwdRl = Utils.findRequiredViewAsType(source, R.id.update_pwd_Rl, "field 'updatePwdRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    view7f09049c = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a fast double
    // tap does not start two checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePhoneFragment target = this.target;
    // Unbinding works once: the target reference is cleared first, so a second call throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatePhoneRl = null;
    target.newPhoneEt = null;
    target.updatePwdRl = null;
    target.nextBtn = null;
    target.phoneTv = null;

    // Removing the listener means the button no longer holds this binding or the fragment.
    view7f09049c.setOnClickListener(null);
    view7f09049c = null;
  }
}
