/*
 * Connects MyBalanceActivity's annotated view fields to views found under the given root and sends
 * clicks on the detail and back views to its onClick; unbind undoes all of it. The views the
 * activity looks up itself in init are not touched here.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelterio.pay.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  private View viewTvDetail;

  private View viewIvBack;

  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rclView, "field 'rclView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_totalMine, "field 'tvMoneyTotal'", TextView.class);
    target.tvMoneyUse = Utils.findRequiredViewAsType(source, R.id.tv_money_use, "field 'tvMoneyUse'", TextView.class);
    target.tvMoneyNouse = Utils.findRequiredViewAsType(source, R.id.tv_money_nouse, "field 'tvMoneyNouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view only gets a listener; it is not stored in an activity field.
    view = Utils.findRequiredView(source, com.vondear.rxui.R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.rclView = null;
    target.refreshLayout = null;
    target.tvMoneyTotal = null;
    target.tvMoneyUse = null;
    target.tvMoneyNouse = null;
    target.tvDetail = null;

    // Detaching the listeners removes their references to the activity once the fields are
    // cleared.
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
