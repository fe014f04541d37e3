/*
 * Binds the RecyclerView of MyWaitGetOrderFragment from its inflated view and sets it back to null
 * on unbind.
 */
package com.pelterio.pay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class MyWaitGetOrderFragment_ViewBinding implements Unbinder {
  private MyWaitGetOrderFragment target;

  public MyWaitGetOrderFragment_ViewBinding(MyWaitGetOrderFragment target, View source) {
    this.target = target;

    // Butter Knife throws if rcl_view is missing or is not a RecyclerView.
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rcl_view, "field 'rclView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyWaitGetOrderFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclView = null;
  }
}
