// Stand-in for Android-PickerView (com.bigkoo.pickerview): confirmed-time callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * The app's copy of this interface also declares onTimeSelect(String); the picker never calls it.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);

    default void onTimeSelect(String data) {
    }
}
