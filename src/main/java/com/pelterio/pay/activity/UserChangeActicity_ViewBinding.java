/*
 * Binds the activity's RecyclerView and LinearLayout fields to the views with those ids, and
 * clears them again on unbind. The one-argument constructor finds them in the window's decor view.
 * Unbind works once; a second call throws IllegalStateException.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class UserChangeActicity_ViewBinding implements Unbinder {
  private UserChangeActicity target;

  public UserChangeActicity_ViewBinding(UserChangeActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangeActicity_ViewBinding(UserChangeActicity target, View source) {
    this.target = target;

    target.rclView = Utils.findRequiredViewAsType(source, R.id.rvNewUser, "field 'rclView'", RecyclerView.class);
    target.llAddUser = Utils.findRequiredViewAsType(source, R.id.llAddUser, "field 'llAddUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserChangeActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above.
    this.target = null;

    target.rclView = null;
    target.llAddUser = null;
  }
}
