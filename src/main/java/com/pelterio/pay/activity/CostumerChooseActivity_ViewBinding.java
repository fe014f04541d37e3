/*
 * Binds CostumerChooseActivity's status view, refresh layout and RecyclerView to their layout ids.
 * Each view is looked up and cast in one step, and unbind clears them again.
 */
package com.pelterio.pay.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelterio.pay.R;

public class CostumerChooseActivity_ViewBinding implements Unbinder {
  private CostumerChooseActivity target;

  /**
   * Searches from the decor view, so setContentView must already have run.
   */
  public CostumerChooseActivity_ViewBinding(CostumerChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CostumerChooseActivity_ViewBinding(CostumerChooseActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rclView, "field 'rclView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CostumerChooseActivity target = this.target;
    // A second unbind throws. No click listeners were set here, so only the three fields need
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.refreshLayout = null;
    target.rclView = null;
  }
}
