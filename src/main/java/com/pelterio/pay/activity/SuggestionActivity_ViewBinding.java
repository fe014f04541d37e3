/*
 * Binds SuggestionActivity's three views from a root view and wires the submit button's click to
 * onViewClicked. unbind reverses this by clearing the activity's fields and the listener. It can
 * run only once per binding.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * Keeps the submit view so unbind can detach its click listener.
   */
  private View view2131297867;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or has a different type,
    // so a layout mismatch shows up at bind time.
    target.suggestionPhoneEt = Utils.findRequiredViewAsType(source, R.id.suggestionPhoneEt, "field 'suggestionPhoneEt'", EditText.class);
    target.suggestionMsgEt = Utils.findRequiredViewAsType(source, R.id.suggestionMsgEt, "field 'suggestionMsgEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
    view2131297867 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionPhoneEt = null;
    target.suggestionMsgEt = null;
    target.submitTv = null;

    view2131297867.setOnClickListener(null);
    view2131297867 = null;
  }
}
