/*
 * Links ScanCodeActivity's status view, refresh layout, scroll view and blue toolbar parts to
 * their layout views, and clears all six references on unbind.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelterio.pay.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content layout must be
    // in place first.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view's type
    // differs from the declared one.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.blueLeftLv = Utils.findRequiredViewAsType(source, R.id.blueLeftLv, "field 'blueLeftLv'", LinearLayout.class);
    target.blueTitleTv = Utils.findRequiredViewAsType(source, R.id.blueTitleTv, "field 'blueTitleTv'", TextView.class);
    target.blueToolbar = Utils.findRequiredViewAsType(source, R.id.blueToolbar, "field 'blueToolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // Guards against double unbinding: after the first call target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released along with the activity.
    target.multipleStatusView = null;
    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.blueLeftLv = null;
    target.blueTitleTv = null;
    target.blueToolbar = null;
  }
}
