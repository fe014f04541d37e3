/*
 * Binds AttentionBusinessActivity's annotated fields to views found under a root view, and sends
 * clicks on the select-all and delete views to its onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. unbind clears the fields and listeners, and
 * may run only once.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelterio.pay.R;

public class AttentionBusinessActivity_ViewBinding implements Unbinder {
  private AttentionBusinessActivity target;

  /**
   * Holds the select-all view so unbind can detach its click listener.
   */
  private View view7f0905ee;

  /**
   * Holds the delete view for the same reason.
   */
  private View view7f0901cb;

  public AttentionBusinessActivity_ViewBinding(AttentionBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionBusinessActivity_ViewBinding(final AttentionBusinessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rclView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onViewClicked'");
    target.selectAllTv = Utils.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
    view7f0905ee = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionBusinessActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclView = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
    target.selectAllTv = null;
    target.deleteTv = null;
    target.bottomLayout = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
  }
}
