/*
 * Looks up the RecyclerView with id rclView in the given root view and stores it in
 * MyDistributeOrderFragment's rclView field; the lookup fails if the view is missing or of another
 * type. unbind clears the field, and calling it twice throws IllegalStateException.
 */
package com.pelterio.pay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class MyDistributeOrderFragment_ViewBinding implements Unbinder {
  private MyDistributeOrderFragment target;

  public MyDistributeOrderFragment_ViewBinding(MyDistributeOrderFragment target, View source) {
    this.target = target;

    target.rclView = Utils.findRequiredViewAsType(source, R.id.rclView, "field 'rclView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDistributeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclView = null;
  }
}
