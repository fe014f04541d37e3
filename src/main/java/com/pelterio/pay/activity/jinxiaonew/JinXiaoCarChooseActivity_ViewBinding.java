/*
 * Binds the activity's RecyclerView, search EditText and clear ImageView by id. Clicks on the
 * clear icon go to onViewClicked through a DebouncingOnClickListener. The clicked view is kept in
 * a field, so unbind can remove the listener as well as null the three view fields. A second
 * unbind throws IllegalStateException.
 */
package com.pelterio.pay.activity.jinxiaonew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class JinXiaoCarChooseActivity_ViewBinding implements Unbinder {
  private JinXiaoCarChooseActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View view2131296615;

  public JinXiaoCarChooseActivity_ViewBinding(JinXiaoCarChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JinXiaoCarChooseActivity_ViewBinding(final JinXiaoCarChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.searchTruckEt = Utils.findRequiredViewAsType(source, R.id.search_truck_et, "field 'searchTruckEt'", EditText.class);
    // Fetched as a plain View first, so the same view can be cast into clearSearchIv, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.clear_search_iv, "field 'clearSearchIv' and method 'onViewClicked'");
    target.clearSearchIv = Utils.castView(view, R.id.clear_search_iv, "field 'clearSearchIv'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JinXiaoCarChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCar = null;
    target.searchTruckEt = null;
    target.clearSearchIv = null;

    // Removing the listener stops later clicks from calling into the unbound activity.
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
  }
}
