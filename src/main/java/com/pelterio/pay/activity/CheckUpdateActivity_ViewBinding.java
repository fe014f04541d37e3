/*
 * Binds CheckUpdateActivity's three TextView fields to their layout views and routes clicks on
 * checkUpdateTv and serverTv to onViewClicked. unbind reverses all of this.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class CheckUpdateActivity_ViewBinding implements Unbinder {
  private CheckUpdateActivity target;

  private View checkUpdateTvView;

  private View serverTvView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public CheckUpdateActivity_ViewBinding(CheckUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckUpdateActivity_ViewBinding(final CheckUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error. The raw view is kept so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.checkUpdateTv, "field 'checkUpdateTv' and method 'onViewClicked'");
    target.checkUpdateTv = Utils.castView(view, R.id.checkUpdateTv, "field 'checkUpdateTv'", TextView.class);
    checkUpdateTvView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serverTv, "field 'serverTv' and method 'onViewClicked'");
    target.serverTv = Utils.castView(view, R.id.serverTv, "field 'serverTv'", TextView.class);
    serverTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionNumTv = Utils.findRequiredViewAsType(source, R.id.versionNumTv, "field 'versionNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckUpdateActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkUpdateTv = null;
    target.serverTv = null;
    target.versionNumTv = null;

    checkUpdateTvView.setOnClickListener(null);
    checkUpdateTvView = null;
    serverTvView.setOnClickListener(null);
    serverTvView = null;
  }
}
