/*
 * Looks up each bound view of BalanceInfoActivity by id in a source view and writes it into the
 * matching field. The one-argument constructor uses the window's decor view as that source, so the
 * activity's content view must already be set. unbind clears every field and the target, and it
 * can succeed only once.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelterio.pay.R;

public class BalanceInfoActivity_ViewBinding implements Unbinder {
  private BalanceInfoActivity target;

  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target, View source) {
    this.target = target;

    // With Butterknife's findRequiredViewAsType, a missing id or a view of another class throws
    // IllegalStateException, and the message names the field given here.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.facCountTv = Utils.findRequiredViewAsType(source, R.id.facCountTv, "field 'facCountTv'", TextView.class);
    target.orderByTv = Utils.findRequiredViewAsType(source, R.id.orderByTv, "field 'orderByTv'", TextView.class);
    target.screenLv = Utils.findRequiredViewAsType(source, R.id.screenLv, "field 'screenLv'", RelativeLayout.class);
    target.orderByRcyView = Utils.findRequiredViewAsType(source, R.id.orderByRcyView, "field 'orderByRcyView'", RecyclerView.class);
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rclView'", RecyclerView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.selectStartTimeLv = Utils.findRequiredViewAsType(source, R.id.selectStartTimeLv, "field 'selectStartTimeLv'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    target.selectEndTimeLv = Utils.findRequiredViewAsType(source, R.id.selectEndTimeLv, "field 'selectEndTimeLv'", LinearLayout.class);
    target.selectTimeSureTv = Utils.findRequiredViewAsType(source, R.id.selectTimeSureTv, "field 'selectTimeSureTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BalanceInfoActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fields are null, so any activity code that runs afterwards and touches a
    // view fails with a NullPointerException.
    target.mTabLayout = null;
    target.viewpager = null;
    target.facCountTv = null;
    target.orderByTv = null;
    target.screenLv = null;
    target.orderByRcyView = null;
    target.rclView = null;
    target.startTimeTv = null;
    target.selectStartTimeLv = null;
    target.endTimeTv = null;
    target.selectEndTimeLv = null;
    target.selectTimeSureTv = null;
    target.ll = null;
  }
}
