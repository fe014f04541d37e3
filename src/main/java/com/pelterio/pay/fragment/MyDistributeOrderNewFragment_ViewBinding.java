/*
 * Looks up the RecyclerView with id rclView under source and stores it in the fragment's rclView
 * field. unbind later clears that field, and it can do so only once for each instance.
 */
package com.pelterio.pay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class MyDistributeOrderNewFragment_ViewBinding implements Unbinder {
  private MyDistributeOrderNewFragment target;

  public MyDistributeOrderNewFragment_ViewBinding(MyDistributeOrderNewFragment target,
      View source) {
    this.target = target;

    // Throws if rclView is missing from source or is not a RecyclerView.
    target.rclView = Utils.findRequiredViewAsType(source, R.id.rclView, "field 'rclView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDistributeOrderNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any later unbind call fail the check above.
    this.target = null;

    target.rclView = null;
  }
}
