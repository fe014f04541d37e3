/*
 * Connects MyOrderActivity's pager, tab layout, factory selector row and factory name label to
 * their layout views, and clears them again on unbind.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelterio.pay.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // With no root given, lookups run against the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.frame_vp, "field 'viewPager'", ViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tl_5, "field 'tableLayout'", TabLayout.class);
    target.selectFacRv = Utils.findRequiredViewAsType(source, R.id.layout_selectFactory, "field 'selectFacRv'", LinearLayout.class);
    target.facNameTv = Utils.findRequiredViewAsType(source, R.id.tv_facName, "field 'facNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Unbinding works only once; a second call throws. Nulling the fields stops the activity from
    // holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tableLayout = null;
    target.selectFacRv = null;
    target.facNameTv = null;
  }
}
