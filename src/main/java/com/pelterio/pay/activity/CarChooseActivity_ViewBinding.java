/*
 * Binds CarChooseActivity's list, search field and clear icon, and wires the clear icon to the
 * no-argument onViewClicked. unbind clears the fields and the listener.
 */
package com.pelterio.pay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelterio.pay.R;

public class CarChooseActivity_ViewBinding implements Unbinder {
  private CarChooseActivity target;

  private View clearSearchView;

  public CarChooseActivity_ViewBinding(CarChooseActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  public CarChooseActivity_ViewBinding(final CarChooseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and names the
    // field in the message.
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.searchTruckEt = Utils.findRequiredViewAsType(source, R.id.search_truck_et, "field 'searchTruckEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_search_iv, "field 'clearSearchIv' and method 'onViewClicked'");
    target.clearSearchIv = Utils.castView(view, R.id.clear_search_iv, "field 'clearSearchIv'", ImageView.class);
    clearSearchView = view;
    // The debounced click calls onViewClicked without the view, because the target method takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarChooseActivity target = this.target;
    // The first unbind clears the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCar = null;
    target.searchTruckEt = null;
    target.clearSearchIv = null;

    // Detaching the listener stops the view from keeping the activity reachable.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
