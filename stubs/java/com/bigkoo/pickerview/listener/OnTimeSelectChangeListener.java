// Stand-in for Android-PickerView (com.bigkoo.pickerview): callback while the time wheels move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
