/*
 * Wires UpdatePwdFragment's eight view fields to its layout and forwards Save clicks to
 * onViewClicked. unbind clears the fields and that listener.
 */
package com.pelterio.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class UpdatePwdFragment_ViewBinding implements Unbinder {
  private UpdatePwdFragment target;

  private View view7f0905ba;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails with an exception
   * naming the field.
   */
  public UpdatePwdFragment_ViewBinding(final UpdatePwdFragment target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'oldPwdEt'", EditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", EditText.class);
    target.newPwdAginEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_agin_et, "field 'newPwdAginEt'", EditText.class);
    // save_btn is first looked up as a plain View so the same object can be cast for the field,
    // kept for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view7f0905ba = view;
    // Debounced, so a second tap landing before the listener re-enables itself does not send
    // another updatePwd request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.showOldPwdRb = Utils.findRequiredViewAsType(source, R.id.show_old_pwd_rb, "field 'showOldPwdRb'", CheckBox.class);
    target.showPwdRb = Utils.findRequiredViewAsType(source, R.id.show_pwd_rb, "field 'showPwdRb'", CheckBox.class);
    target.showPwdAginRb = Utils.findRequiredViewAsType(source, R.id.show_pwd_agin_rb, "field 'showPwdAginRb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UpdatePwdFragment target = this.target;
    // Works once: target is nulled before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwdAginEt = null;
    target.saveBtn = null;
    target.showOldPwdRb = null;
    target.showPwdRb = null;
    target.showPwdAginRb = null;

    // Detaching the listener stops the button from keeping the fragment reachable.
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
  }
}
