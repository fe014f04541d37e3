// Stand-in for CityPicker 2.x (com.zaaach.citypicker): the picker's callbacks.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
