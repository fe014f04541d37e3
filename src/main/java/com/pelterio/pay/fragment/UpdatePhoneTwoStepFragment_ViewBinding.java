/*
 * Binds UpdatePhoneTwoStepFragment's four view fields and sends taps on the countdown text to
 * onViewClicked. unbind reverses both.
 */
package com.pelterio.pay.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cjh.authnumberviewlibrary.AuthNumberView;

import com.pelterio.pay.R;

public class UpdatePhoneTwoStepFragment_ViewBinding implements Unbinder {
  private UpdatePhoneTwoStepFragment target;

  private View view7f0901bd;

  /**
   * All four ids are required lookups. cutdown_tv is also kept in a field so its listener can be
   * removed later.
   */
  public UpdatePhoneTwoStepFragment_ViewBinding(final UpdatePhoneTwoStepFragment target,
      View source) {
    this.target = target;

    View view;
    target.text2Tv = Utils.findRequiredViewAsType(source, R.id.text2_tv, "field 'text2Tv'", TextView.class);
    target.codeNumView = Utils.findRequiredViewAsType(source, R.id.code_num_view, "field 'codeNumView'", AuthNumberView.class);
    view = Utils.findRequiredView(source, R.id.cutdown_tv, "field 'cutdownTv' and method 'onViewClicked'");
    target.cutdownTv = Utils.castView(view, R.id.cutdown_tv, "field 'cutdownTv'", TextView.class);
    view7f0901bd = view;
    // Debounced, so taps that land before the listener re-enables itself never reach
    // onViewClicked.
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
    UpdatePhoneTwoStepFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text2Tv = null;
    target.codeNumView = null;
    target.cutdownTv = null;
    target.phoneTv = null;

    // Drops the listener, which had captured the fragment.
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
