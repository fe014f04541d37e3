/*
 * Binds SelectOrderActivity to its layout with ButterKnife. The two-argument constructor looks up
 * each id under source and stores the typed view in the activity's field. For the eight clickable
 * views it also sets a debounced listener that forwards to target.onClick and keeps the view in
 * clickViews. unbind runs once, later, and reverses both steps using the state the constructor
 * left behind.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelterio.pay.R;

/**
 * Binds SelectOrderActivity's filter panel and order list, and sends the clicks of the account
 * tabs, time fields, reset, sure, backdrop and plate field to onClick; unbind undoes both.
 */
public class SelectOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private SelectOrderActivity target;

  /**
   * The clickable views, kept so unbind can detach their listeners.
   */
  private View[] clickViews = new View[8];

  /**
   * Used when the activity itself is the owner: the whole window's decor view is searched, so any
   * view in the content layout can be found.
   */
  public SelectOrderActivity_ViewBinding(SelectOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with its quoted description when the id is absent from source, so
   * every bound id must exist in the inflated layout.
   */
  public SelectOrderActivity_ViewBinding(final SelectOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rvFactory = Utils.findRequiredViewAsType(source, R.id.rv_factory, "field 'rvFactory'", RecyclerView.class);
    // view_bg is kept as a plain View: it is only needed for its clicks and visibility, so no cast
    // is done.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg' and method 'onClick'");
    target.view_bg = view;
    // Slot numbers run 0 to 7 in binding order (backdrop, start time, end time, reset, sure,
    // plate, then the two account tabs); the array size must equal the number of clickable views.
    clickViews[0] = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    // findRequiredView is called first because the same view is both stored and made clickable.
    // castView then checks the type against the field.
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    clickViews[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    clickViews[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    clickViews[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvStone = Utils.findRequiredViewAsType(source, R.id.rv_stone, "field 'rvStone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.plateNumTv, "field 'plateNumTv' and method 'onClick'");
    target.plateNumTv = Utils.castView(view, R.id.plateNumTv, "field 'plateNumTv'", TextView.class);
    clickViews[5] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain fields are only read by the activity (weights, amounts, lists, status and the
    // account labels), so they get no listener.
    target.etMinWeight = Utils.findRequiredViewAsType(source, R.id.et_min_weight, "field 'etMinWeight'", EditText.class);
    target.etMaxWeight = Utils.findRequiredViewAsType(source, R.id.et_max_weight, "field 'etMaxWeight'", EditText.class);
    target.etMinMoney = Utils.findRequiredViewAsType(source, R.id.et_min_money, "field 'etMinMoney'", EditText.class);
    target.etMaxMoney = Utils.findRequiredViewAsType(source, R.id.et_max_money, "field 'etMaxMoney'", EditText.class);
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rclView, "field 'rclView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlVipGo = Utils.findRequiredViewAsType(source, R.id.rlVipGo, "field 'rlVipGo'", RelativeLayout.class);
    target.rlVipGo1 = Utils.findRequiredViewAsType(source, R.id.rlVipGo1, "field 'rlVipGo1'", RelativeLayout.class);
    target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tvVipTag, "field 'tvVipTag'", TextView.class);
    target.tvVipTag1 = Utils.findRequiredViewAsType(source, R.id.tvVipTag1, "field 'tvVipTag1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvZhuZhangHao, "field 'tvZhuZhangHao' and method 'onClick'");
    target.tvZhuZhangHao = Utils.castView(view, R.id.tvZhuZhangHao, "field 'tvZhuZhangHao'", TextView.class);
    clickViews[6] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZiZhangHao, "field 'tvZiZhangHao' and method 'onClick'");
    target.tvZiZhangHao = Utils.castView(view, R.id.tvZiZhangHao, "field 'tvZiZhangHao'", TextView.class);
    clickViews[7] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCanBindUser = Utils.findRequiredViewAsType(source, R.id.tvCanBindUser, "field 'tvCanBindUser'", TextView.class);
    target.tvCanBindUser1 = Utils.findRequiredViewAsType(source, R.id.tvCanBindUser1, "field 'tvCanBindUser1'", TextView.class);
    target.tvCanUp = Utils.findRequiredViewAsType(source, R.id.tvCanUp, "field 'tvCanUp'", TextView.class);
    target.tvCanUp1 = Utils.findRequiredViewAsType(source, R.id.tvCanUp1, "field 'tvCanUp1'", TextView.class);
    target.llChooseUser = Utils.findRequiredViewAsType(source, R.id.llChooseUser, "field 'llChooseUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectOrderActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.rvFactory = null;
    target.view_bg = null;
    target.ll_select = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvReset = null;
    target.tvSure = null;
    target.rvStone = null;
    target.plateNumTv = null;
    target.etMinWeight = null;
    target.etMaxWeight = null;
    target.etMinMoney = null;
    target.etMaxMoney = null;
    target.rclView = null;
    target.multipleStatusView = null;
    target.refreshLayout = null;
    target.rlVipGo = null;
    target.rlVipGo1 = null;
    target.tvVipTag = null;
    target.tvVipTag1 = null;
    target.tvZhuZhangHao = null;
    target.tvZiZhangHao = null;
    target.tvCanBindUser = null;
    target.tvCanBindUser1 = null;
    target.tvCanUp = null;
    target.tvCanUp1 = null;
    target.llChooseUser = null;

    // Every slot was filled in the constructor, so each view's listener is removed; a slot left
    // null would throw here.
    for (View view : clickViews) view.setOnClickListener(null);
    // Dropping the array releases the last references this binding holds to the views.
    clickViews = null;
  }
}
