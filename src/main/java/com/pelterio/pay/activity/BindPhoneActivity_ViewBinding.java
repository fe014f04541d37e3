/*
 * Binds BindPhoneActivity's annotated fields to views in its layout and routes clicks on the code
 * and submit views to onViewClicked. unbind undoes every field assignment and both click
 * listeners.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View vertifyTvView;

  private View submitTvView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The one-argument form uses the window's decor view as the root, so each lookup searches the
    // whole activity.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type. The text names
    // the field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.vertifyEt = Utils.findRequiredViewAsType(source, R.id.vertify_et, "field 'vertifyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vertify_tv, "field 'vertifyTv' and method 'onViewClicked'");
    target.vertifyTv = Utils.castView(view, R.id.vertify_tv, "field 'vertifyTv'", TextView.class);
    // The view is kept so that unbind can detach its listener later.
    vertifyTvView = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.vertifyEt = null;
    target.vertifyTv = null;
    target.submitTv = null;

    // Removing the listeners stops the views from holding the activity through the inner classes.
    vertifyTvView.setOnClickListener(null);
    vertifyTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
